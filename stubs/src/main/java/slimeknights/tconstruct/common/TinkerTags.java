// Stand-in for Tinkers' TinkerTags: the item and block tags this mod reads.
package slimeknights.tconstruct.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class TinkerTags {
    private TinkerTags() {
    }

    public static final class Items {
        public static final TagKey<Item> MODIFIABLE = tag("modifiable");
        public static final TagKey<Item> SINGLE_USE = tag("modifiable/single_use");
        public static final TagKey<Item> HARVEST = tag("modifiable/harvest");
        public static final TagKey<Item> MELEE = tag("modifiable/melee");
        public static final TagKey<Item> RANGED = tag("modifiable/ranged");
        public static final TagKey<Item> BROAD_TOOLS = tag("modifiable/broad");
        public static final TagKey<Item> STAFFS = tag("modifiable/staffs");
        public static final TagKey<Item> ARMOR = tag("modifiable/armor");
        public static final TagKey<Item> BOOTS = tag("modifiable/armor/boots");
        public static final TagKey<Item> INTERACTABLE_LEFT = tag("modifiable/interactable/left");

        private Items() {
        }

        private static TagKey<Item> tag(String name) {
            return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("tconstruct", name));
        }
    }

    public static final class Blocks {
        public static final TagKey<Block> ORES_COBALT =
                TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("tconstruct", "ores/cobalt"));

        private Blocks() {
        }
    }
}
