// Stand-in for Tinkers' MutableUseOnContext: a use-on context whose clicked position can move.
package slimeknights.tconstruct.library.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class MutableUseOnContext extends UseOnContext {
    public MutableUseOnContext(ItemStack stack, BlockHitResult hit) {
        super(stack, hit);
    }

    public void setOffsetPos(BlockPos pos) {
        BlockPos target = pos.immutable();
        hitResult = new BlockHitResult(Vec3.atCenterOf(target), Direction.UP, target, false);
    }
}
