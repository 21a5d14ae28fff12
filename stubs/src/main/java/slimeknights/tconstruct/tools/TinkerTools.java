// Stand-in for Tinkers' TinkerTools: a few Tinkers items with their tags, abilities, base stats and slots.
package slimeknights.tconstruct.tools;

import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.ItemAbilities;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.item.ModifiableItem;
import slimeknights.tconstruct.library.tools.item.armor.ModifiableArmorItem;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public final class TinkerTools {
    private static final Map<SlotType, Integer> TOOL_SLOTS = Map.of(SlotType.UPGRADE, 3, SlotType.ABILITY, 1);
    private static final Map<SlotType, Integer> ARMOR_SLOTS = Map.of(SlotType.UPGRADE, 1, SlotType.DEFENSE, 2);

    public static final ModifiableItem pickaxe = tool("Pickaxe", new Item.Properties()
            .tags(TinkerTags.Items.HARVEST, TinkerTags.Items.MELEE).mineable(BlockTags.MINEABLE_WITH_PICKAXE));
    public static final ModifiableItem sledgeHammer = tool("Sledge Hammer", new Item.Properties()
            .tags(TinkerTags.Items.HARVEST, TinkerTags.Items.MELEE, TinkerTags.Items.BROAD_TOOLS).mineable(BlockTags.MINEABLE_WITH_PICKAXE));
    public static final ModifiableItem handAxe = tool("Hand Axe", new Item.Properties()
            .tags(TinkerTags.Items.HARVEST, TinkerTags.Items.MELEE).mineable(BlockTags.MINEABLE_WITH_AXE)
            .abilities(ItemAbilities.AXE_STRIP, ItemAbilities.AXE_SCRAPE, ItemAbilities.AXE_WAX_OFF));
    public static final ModifiableItem mattock = tool("Mattock", new Item.Properties()
            .tags(TinkerTags.Items.HARVEST, TinkerTags.Items.MELEE).abilities(ItemAbilities.SHOVEL_FLATTEN, ItemAbilities.AXE_STRIP));
    public static final ModifiableItem kama = tool("Kama", new Item.Properties()
            .tags(TinkerTags.Items.HARVEST, TinkerTags.Items.MELEE).abilities(ItemAbilities.HOE_TILL, ItemAbilities.SHEARS_DIG));
    public static final ModifiableItem longbow = tool("Longbow", new Item.Properties().tags(TinkerTags.Items.RANGED));
    public static final ModifiableItem fishingRod = tool("Fishing Rod", new Item.Properties());
    public static final ModifiableItem skyStaff = tool("Sky Staff", new Item.Properties()
            .tags(TinkerTags.Items.STAFFS, TinkerTags.Items.INTERACTABLE_LEFT));
    public static final ModifiableItem travelersShield = tool("Traveler's Shield", new Item.Properties());
    public static final ModifiableItem throwingAxe = tool("Throwing Axe", new Item.Properties().tags(TinkerTags.Items.SINGLE_USE));
    public static final ModifiableArmorItem plateBoots = armor("Plate Boots", new Item.Properties().tags(TinkerTags.Items.BOOTS), false);
    public static final ModifiableArmorItem plateChestplate = armor("Plate Chestplate", new Item.Properties(), false);
    public static final ModifiableArmorItem slimeChestplate = armor("Slime Chestplate", new Item.Properties(), true);

    private TinkerTools() {
    }

    private static ModifiableItem tool(String name, Item.Properties properties) {
        return new ModifiableItem(name, properties, stats(250), TOOL_SLOTS);
    }

    private static ModifiableArmorItem armor(String name, Item.Properties properties, boolean elytra) {
        return new ModifiableArmorItem(name, properties, stats(200), ARMOR_SLOTS, elytra);
    }

    /**
     * Fixed base stats for every item here, for example durability 250 for tools and 200 for
     * armour; Tinkers builds stats and slots from each tool's definition and materials.
     */
    private static Map<FloatToolStat, Float> stats(float durability) {
        return Map.of(ToolStats.DURABILITY, durability, ToolStats.ATTACK_DAMAGE, 2f, ToolStats.MINING_SPEED, 4f, ToolStats.ARMOR, 2f);
    }
}
