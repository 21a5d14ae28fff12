// Stand-in for Tinkers' TinkerCommons: the glow block.
package slimeknights.tconstruct.shared;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;

public final class TinkerCommons {
    private static final Block GLOW = new Block("glow", new Block.Properties().replaceable().needsSupport());

    public static final Supplier<Block> glow = () -> GLOW;

    private TinkerCommons() {
    }
}
