// Stand-in for Tinkers' ToolActionWalkerTransformModule: boots that apply a tool action to the ground walked on.
package slimeknights.tconstruct.library.modifiers.modules.armor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbility;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.hook.armor.ArmorWalkModifierHook;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.utils.MutableUseOnContext;

public record ToolActionWalkerTransformModule(ItemAbility action, float radius) implements ArmorWalkModifierHook {
    public float getRadius(IToolStackView tool, ModifierEntry modifier) {
        // Tool and modifier are ignored here; Tinkers scales the radius with the modifier's level.
        return radius;
    }

    public MutableUseOnContext getContext(IToolStackView tool, ModifierEntry modifier, LivingEntity living, BlockPos prevPos, BlockPos newPos) {
        return new MutableUseOnContext(living.getItemBySlot(EquipmentSlot.FEET),
                new BlockHitResult(Vec3.atCenterOf(newPos), Direction.UP, newPos, false));
    }
}
