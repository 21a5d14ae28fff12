// Stand-in for Minecraft's TntBlock: TNT.
package net.minecraft.world.level.block;

public class TntBlock extends Block {
    public TntBlock(String name, Properties properties) {
        super(name, properties);
    }
}
