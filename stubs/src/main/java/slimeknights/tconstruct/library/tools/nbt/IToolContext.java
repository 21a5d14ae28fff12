// Stand-in for Tinkers' IToolContext: what a tool is, read while its stats are built.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public interface IToolContext {
    Item getItem();

    default boolean hasTag(TagKey<Item> tag) {
        return getItem().is(tag);
    }

    IModDataView getPersistentData();
}
