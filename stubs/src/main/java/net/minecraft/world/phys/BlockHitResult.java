// Stand-in for Minecraft's BlockHitResult: a ray meeting a block face, or missing.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final boolean miss;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        // Drops the block position and the inside flag, which Minecraft's BlockHitResult keeps and
        // exposes.
        this(location, direction, inside, false);
    }

    private BlockHitResult(Vec3 location, Direction direction, boolean inside, boolean miss) {
        super(location);
        this.direction = direction;
        this.miss = miss;
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos blockPos) {
        return new BlockHitResult(location, direction, false, true);
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    public Type getType() {
        return miss ? Type.MISS : Type.BLOCK;
    }
}
