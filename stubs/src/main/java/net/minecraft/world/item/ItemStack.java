// Stand-in for Minecraft's ItemStack: one item (tools do not stack).
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbility;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        // Returns null for EMPTY, where Minecraft returns the air item.
        return item;
    }

    public boolean is(TagKey<Item> tag) {
        return item != null && item.is(tag);
    }

    public boolean canPerformAction(ItemAbility ability) {
        return item != null && item.canPerformAction(this, ability);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return item != null && item.isCorrectToolForDrops(state);
    }
}
