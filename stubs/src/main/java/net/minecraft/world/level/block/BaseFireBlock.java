// Stand-in for Minecraft's BaseFireBlock: fire, placeable in air above a full face.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class BaseFireBlock extends Block {
    public BaseFireBlock(String name, Properties properties) {
        super(name, properties);
    }

    /**
     * Ignores direction, unlike Minecraft.
     */
    public static boolean canBePlacedAt(Level level, BlockPos pos, Direction direction) {
        return level.isEmptyBlock(pos) && level.getBlockState(pos.below()).getOcclusionShape().isFull();
    }
}
