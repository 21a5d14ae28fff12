// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.ItemAbility;

public final class BlockState {
    private final Block block;
    private final Map<String, Object> values;

    public BlockState(Block block, Map<String, Object> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return block.properties().hasTag(tag);
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean canBeReplaced() {
        return block.properties().isReplaceable();
    }

    public VoxelShape getOcclusionShape() {
        return block.properties().solid() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public boolean canSurvive(Level level, BlockPos pos) {
        return !block.properties().needsSupportBelow()
                || level.getBlockState(pos.below()).getOcclusionShape().isFull();
    }

    public BlockState getToolModifiedState(UseOnContext context, ItemAbility ability, boolean simulate) {
        Block modified = block.properties().modified(ability);
        return modified == null || !context.getItemInHand().canPerformAction(ability) ? null : modified.defaultBlockState();
    }

    public boolean canHarvestBlock(Level level, BlockPos pos, Player player) {
        return !block.properties().requiresCorrectTool() || player.getMainHandItem().isCorrectToolForDrops(this);
    }

    public Object getValue(String property) {
        // An unknown name gives null here, where Minecraft throws IllegalArgumentException for a
        // property the state lacks.
        return values.get(property);
    }

    public BlockState setValue(String property, Object value) {
        // Any name is accepted and added, where Minecraft throws for a property the block does not
        // have.
        Map<String, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    @Override
    public boolean equals(Object other) {
        // Compared by value because each setValue builds a new object, while Minecraft reuses one
        // object per state.
        return other instanceof BlockState state && state.block == block && state.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }
}
