// Stand-in for Minecraft's Blocks: the few blocks this mod names and its jobs are run on.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.ItemAbilities;

public final class Blocks {
    public static final Block AIR = new Block("air", new Block.Properties().replaceable());
    public static final Block STONE = pickaxeBlock("stone");
    public static final Block FARMLAND = new Block("farmland", new Block.Properties().tags(BlockTags.MINEABLE_WITH_SHOVEL));
    public static final Block DIRT_PATH = new Block("dirt_path", new Block.Properties().tags(BlockTags.MINEABLE_WITH_SHOVEL));
    public static final Block GRASS_BLOCK = new Block("grass_block", new Block.Properties().tags(BlockTags.MINEABLE_WITH_SHOVEL)
            .modifiedBy(ItemAbilities.HOE_TILL, () -> FARMLAND).modifiedBy(ItemAbilities.SHOVEL_FLATTEN, () -> DIRT_PATH));
    public static final Block STRIPPED_OAK_LOG = new Block("stripped_oak_log", new Block.Properties().tags(BlockTags.MINEABLE_WITH_AXE));
    public static final Block OAK_LOG = new Block("oak_log", new Block.Properties().tags(BlockTags.MINEABLE_WITH_AXE)
            .modifiedBy(ItemAbilities.AXE_STRIP, () -> STRIPPED_OAK_LOG));
    public static final Block COPPER_BLOCK = pickaxeBlock("copper_block");
    public static final Block EXPOSED_COPPER = new Block("exposed_copper", pickaxe().modifiedBy(ItemAbilities.AXE_SCRAPE, () -> COPPER_BLOCK));
    public static final Block WAXED_COPPER_BLOCK = new Block("waxed_copper_block", pickaxe().modifiedBy(ItemAbilities.AXE_WAX_OFF, () -> COPPER_BLOCK));
    public static final Block COAL_ORE = new Block("coal_ore", pickaxe().tags(BlockTags.COAL_ORES));
    public static final Block COPPER_ORE = new Block("copper_ore", pickaxe().tags(BlockTags.COPPER_ORES));
    public static final Block IRON_ORE = new Block("iron_ore", pickaxe().tags(BlockTags.IRON_ORES));
    public static final Block GOLD_ORE = new Block("gold_ore", pickaxe().tags(BlockTags.GOLD_ORES));
    public static final Block REDSTONE_ORE = new Block("redstone_ore", pickaxe().tags(BlockTags.REDSTONE_ORES));
    public static final Block LAPIS_ORE = new Block("lapis_ore", pickaxe().tags(BlockTags.LAPIS_ORES));
    public static final Block DIAMOND_ORE = new Block("diamond_ore", pickaxe().tags(BlockTags.DIAMOND_ORES));
    public static final Block EMERALD_ORE = new Block("emerald_ore", pickaxe().tags(BlockTags.EMERALD_ORES));
    /**
     * Has no gold_ores tag here, though Minecraft's gold_ores tag includes nether gold ore.
     */
    public static final Block NETHER_GOLD_ORE = pickaxeBlock("nether_gold_ore");
    public static final Block NETHER_QUARTZ_ORE = pickaxeBlock("nether_quartz_ore");
    public static final Block ANCIENT_DEBRIS = pickaxeBlock("ancient_debris");
    public static final Block WATER = new LiquidBlock("water", new Block.Properties().replaceable());
    public static final Block FROSTED_ICE = new Block("frosted_ice", new Block.Properties());
    public static final Block SNOW = new Block("snow", new Block.Properties().replaceable().needsSupport());
    /**
     * needsSupport lets it stand on any full block, where Minecraft's wheat needs farmland below.
     */
    public static final Block WHEAT = new Block("wheat", new Block.Properties().noOcclusion().needsSupport());

    private Blocks() {
    }

    /**
     * No tool-level tag is given, so any item mineable with a pickaxe counts as the right tool,
     * unlike Minecraft, where ores such as iron and diamond need a better tier.
     */
    private static Block.Properties pickaxe() {
        return new Block.Properties().tags(BlockTags.MINEABLE_WITH_PICKAXE).requiresCorrectToolForDrops();
    }

    private static Block pickaxeBlock(String name) {
        return new Block(name, pickaxe());
    }
}
