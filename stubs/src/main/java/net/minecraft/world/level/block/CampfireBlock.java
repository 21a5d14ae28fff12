// Stand-in for Minecraft's CampfireBlock: a block that can be lit while its "lit" value is not set.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class CampfireBlock extends Block {
    public CampfireBlock(String name, Properties properties) {
        super(name, properties);
    }

    /**
     * Waterlogging is ignored, unlike Minecraft.
     */
    public static boolean canLight(BlockState state) {
        return state.getBlock() instanceof CampfireBlock && !Boolean.TRUE.equals(state.getValue("lit"));
    }
}
