// Stand-in for Minecraft's LiquidBlock: a fluid block.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
    public LiquidBlock(String name, Properties properties) {
        super(name, properties);
    }
}
