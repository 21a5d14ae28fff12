// Stand-in for Minecraft's Item: an item type with its tags, abilities and the blocks it is the right tool for.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbility;

public class Item {
    private final String name;
    private final Properties properties;

    public Item(String name, Properties properties) {
        this.name = name;
        this.properties = properties;
    }

    public Component getName() {
        // Gives the raw name as literal text, where Minecraft gives a translatable component.
        return Component.literal(name);
    }

    public boolean is(TagKey<Item> tag) {
        return properties.tags.contains(tag);
    }

    public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        // The stack argument is ignored; the answer comes only from the abilities set in
        // Properties.
        return properties.abilities.contains(ability);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return properties.mineable.stream().anyMatch(state::is);
    }

    public static class Properties {
        final Set<TagKey<Item>> tags = new HashSet<>();
        final Set<ItemAbility> abilities = new HashSet<>();
        final Set<TagKey<Block>> mineable = new HashSet<>();

        @SafeVarargs
        public final Properties tags(TagKey<Item>... itemTags) {
            tags.addAll(List.of(itemTags));
            return this;
        }

        public Properties abilities(ItemAbility... itemAbilities) {
            abilities.addAll(List.of(itemAbilities));
            return this;
        }

        @SafeVarargs
        public final Properties mineable(TagKey<Block>... blockTags) {
            mineable.addAll(List.of(blockTags));
            return this;
        }
    }
}
