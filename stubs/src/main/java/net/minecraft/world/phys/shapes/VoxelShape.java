// Stand-in for Minecraft's VoxelShape: a block's shape, either a full cube or nothing.
package net.minecraft.world.phys.shapes;

public final class VoxelShape {
    public static final VoxelShape BLOCK = new VoxelShape(true);
    public static final VoxelShape EMPTY = new VoxelShape(false);

    private final boolean full;

    private VoxelShape(boolean full) {
        this.full = full;
    }

    public boolean isFull() {
        return full;
    }
}
