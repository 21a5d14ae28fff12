/*
 * Base class for the mod's tests: its static initializer loads the mod when the class is first
 * initialized, before any subclass test body runs. Its helpers build a server player named Steve,
 * put a new stack in an equipment slot, post events on the NeoForge bus and read a tool's
 * experience and level back from its Tinkers persistent data. The with helper scopes a config
 * change to one body, so a setting changed in one test does not carry into the next.
 */
package fenritix.continuumtoolgrowth;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;

/** Plays the host in tests: the mod loaded once, a fresh player in a fresh level for each test. */
public abstract class TestHost {
    static {
        ModLoader.load(ContinuumToolGrowth.class);
    }

    protected static ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), new ServerLevel(), "Steve");
        player.setPos(0.5, 64, 0.5);
        return player;
    }

    protected static ItemStack equip(LivingEntity entity, EquipmentSlot slot, Item item) {
        ItemStack stack = new ItemStack(item);
        entity.setItemSlot(slot, stack);
        return stack;
    }

    protected static void post(Event event) {
        NeoForge.EVENT_BUS.post(event);
    }

    protected static long xp(ItemStack stack) {
        // getExperience returns a BigInteger; longValue keeps only its low 64 bits, so an
        // experience beyond the long range comes back wrapped.
        return LevelingStateManager.getExperience(ToolStack.from(stack).getPersistentData()).longValue();
    }

    protected static int level(ItemStack stack) {
        return ToolStack.from(stack).getPersistentData().getInt(LevelingStateManager.LEVEL_KEY);
    }

    /** Runs the body with the config value set, then puts the value back. */
    protected static <T> void with(ModConfigSpec.ConfigValue<T> value, T setting, Runnable body) {
        T previous = value.get();
        value.set(setting);
        try {
            body.run();
        } finally {
            value.set(previous);
        }
    }
}
