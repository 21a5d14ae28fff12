/*
 * Tests the one-point rewards for interactions that change something. These cover right-clicking
 * blocks and mobs, shooting, fishing, flying, walking with tilling boots, and releasing staff
 * interaction modifiers, plus the same actions giving 0 when nothing changes. The helpers set up
 * the world, post the NeoForge event or run the Tinkers' hook, and return the stack's stored
 * experience.
 */
package fenritix.continuumtoolgrowth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.modifiers.hook.interaction.GeneralInteractionModifierHook;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolElytraHooks;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolFishingHooks;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.TinkerModifiers;
import slimeknights.tconstruct.tools.TinkerTools;
import slimeknights.tconstruct.tools.data.ModifierIds;

class InteractionLevelingTest extends TestHost {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Equips the item in the main hand and adds each listed modifier at level 1.
     */
    private static ItemStack hold(ServerPlayer p, Item item, ModifierId... mods) {
        ItemStack stack = equip(p, EquipmentSlot.MAINHAND, item);
        for (ModifierId mod : mods) {
            ToolStack.from(stack).addModifier(mod, 1);
        }
        return stack;
    }

    /**
     * Places the block at a fixed position, then posts a right-click on its top face.
     */
    private static long click(ServerPlayer p, ItemStack stack, Block block) {
        BlockPos pos = new BlockPos(0, 63, 2);
        p.level().setBlockAndUpdate(pos, block.defaultBlockState());
        post(new PlayerInteractEvent.RightClickBlock(p, MAIN, pos, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
        return xp(stack);
    }

    private static long interact(ServerPlayer p, ItemStack stack, Entity target) {
        post(new PlayerInteractEvent.EntityInteract(p, MAIN, target));
        return xp(stack);
    }

    /**
     * Holds a sky staff with the modifier, starts using it, then posts the stop event that
     * releases it.
     */
    private static long release(ServerPlayer p, ModifierId mod) {
        ItemStack stack = hold(p, TinkerTools.skyStaff, mod);
        GeneralInteractionModifierHook.startUsing(ToolStack.from(stack), mod, p, MAIN);
        post(new LivingEntityUseItemEvent.Stop(p, stack));
        return xp(stack);
    }

    /**
     * Lays a 3 by 5 patch of ground, ticks once at the start position, moves to z = toZ and ticks
     * again, so the boots see the move between the two ticks.
     */
    private static long walk(Block ground, double toZ) {
        ServerPlayer p = player();
        ItemStack boots = equip(p, EquipmentSlot.FEET, TinkerTools.plateBoots);
        ToolStack.from(boots).addModifier(ModifierIds.tilling, 1);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 3; z++) {
                p.level().setBlockAndUpdate(new BlockPos(x, 63, z), ground.defaultBlockState());
            }
        }
        p.tick();
        p.setPos(0.5, 64, toZ);
        p.tick();
        return xp(boots);
    }

    @Test
    void blockAndMobInteractionsGiveOne() {
        ServerPlayer p = player();
        assertEquals(1, click(p, hold(p, TinkerTools.handAxe), Blocks.OAK_LOG));
        // Uses a fresh, unsheared sheep, unlike the sheared one in nothingWhenNothingChanges.
        assertEquals(1, interact(p, hold(p, TinkerTools.kama), new Sheep(p.level())));
    }

    @Test
    void shootingFishingAndFlyingGiveOne() {
        ServerPlayer p = player();
        ItemStack bow = hold(p, TinkerTools.longbow);
        post(new LivingEntityUseItemEvent.Stop(p, bow));
        assertEquals(1, xp(bow));
        ItemStack rod = hold(p, TinkerTools.fishingRod);
        ToolFishingHooks.run(p, ToolStack.from(rod));
        assertEquals(1, xp(rod));
        ItemStack chest = equip(p, EquipmentSlot.CHEST, TinkerTools.plateChestplate);
        // Flight is turned on and ticked before the elytra hook runs.
        p.setFallFlying(true);
        p.tick();
        ToolElytraHooks.run(ToolStack.from(chest), chest, p, 1);
        assertEquals(1, xp(chest));
    }

    @Test
    void tillingBootsGiveOneWhenWalking() {
        // Walking to z 1.5 over grass gives 1.
        assertEquals(1, walk(Blocks.GRASS_BLOCK, 1.5));
    }

    @Test
    void interactionModifiersGiveOne() {
        assertEquals(1, release(player(), TinkerModifiers.springing.getId()));
        ServerPlayer p = player();
        // The creeper is positioned at 0.5, 64, 2.5 before this bonking release; the bonking zero
        // case has no creeper.
        new Creeper(p.level()).setPos(0.5, 64, 2.5);
        assertEquals(1, release(p, TinkerModifiers.bonking.getId()));
        assertEquals(1, click(p, hold(p, TinkerTools.skyStaff, ModifierIds.glowing), Blocks.STONE));
        ItemStack staff = hold(p, TinkerTools.skyStaff, TinkerModifiers.firestarter.getId());
        assertEquals(1, interact(p, staff, new Creeper(p.level())));
    }

    @Test
    void nothingWhenNothingChanges() {
        ServerPlayer a = player();
        // A hand axe on stone changes nothing, unlike on an oak log.
        assertEquals(0, click(a, hold(a, TinkerTools.handAxe), Blocks.STONE));
        ServerPlayer b = player();
        Sheep sheep = new Sheep(b.level());
        sheep.setSheared(true);
        assertEquals(0, interact(b, hold(b, TinkerTools.kama), sheep));
        ServerPlayer c = player();
        // Springing while already flying must give nothing.
        c.setFallFlying(true);
        assertEquals(0, release(c, TinkerModifiers.springing.getId()));
        assertEquals(0, release(player(), TinkerModifiers.bonking.getId()));
        assertEquals(0, release(player(), TinkerModifiers.flinging.getId()));
        // Stone ground, or grass with only the move to z 0.5, must give nothing.
        assertEquals(0, walk(Blocks.STONE, 1.5));
        assertEquals(0, walk(Blocks.GRASS_BLOCK, 0.5));
    }
}
