// Stand-in for Tinkers' ModifiableItem: a Tinkers tool item with its base stats and slots.
package slimeknights.tconstruct.library.tools.item;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbility;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.modules.armor.ToolActionWalkerTransformModule;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

public class ModifiableItem extends Item implements IModifiableDisplay {
    private static final double REACH = 4.5;

    private final Map<FloatToolStat, Float> baseStats;
    private final Map<SlotType, Integer> baseSlots;

    public ModifiableItem(String name, Item.Properties properties, Map<FloatToolStat, Float> baseStats, Map<SlotType, Integer> baseSlots) {
        super(name, properties.tags(TinkerTags.Items.MODIFIABLE));
        this.baseStats = baseStats;
        this.baseSlots = baseSlots;
    }

    public Map<FloatToolStat, Float> getBaseStats() {
        return baseStats;
    }

    public void addVolatileData(ToolDataNBT volatileData) {
        baseSlots.forEach(volatileData::addSlots);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        return super.canPerformAction(stack, ability) || ToolStack.from(stack).getModifierList().stream()
                .anyMatch(entry -> entry.getHook(ModifierHooks.BOOT_WALK) instanceof ToolActionWalkerTransformModule walker && walker.action().equals(ability));
    }

    /**
     * Unlike Tinkers, whose ray trace honours fluidMode and returns the face actually hit, this
     * stub ignores fluidMode, samples the look ray every 0.05 blocks up to a fixed 4.5 and reports
     * the face opposite the player's horizontal facing.
     */
    public static BlockHitResult blockRayTrace(Level level, Player player, ClipContext.Fluid fluidMode) {
        Vec3 eye = player.getEyePosition(1.0f);
        Vec3 look = player.getLookAngle();
        for (double distance = 0; distance <= REACH; distance += 0.05) {
            Vec3 point = eye.add(look.x * distance, look.y * distance, look.z * distance);
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (!level.isEmptyBlock(pos)) {
                return new BlockHitResult(point, player.getDirection().getOpposite(), pos, false);
            }
        }
        Vec3 end = eye.add(look.x * REACH, look.y * REACH, look.z * REACH);
        return BlockHitResult.miss(end, player.getDirection(), BlockPos.containing(end.x, end.y, end.z));
    }
}
