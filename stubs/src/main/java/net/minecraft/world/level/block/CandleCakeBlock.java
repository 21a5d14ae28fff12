// Stand-in for Minecraft's CandleCakeBlock: a block that can be lit while its "lit" value is not set.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class CandleCakeBlock extends Block {
    public CandleCakeBlock(String name, Properties properties) {
        super(name, properties);
    }

    public static boolean canLight(BlockState state) {
        return state.getBlock() instanceof CandleCakeBlock && !Boolean.TRUE.equals(state.getValue("lit"));
    }
}
