// Stand-in for Minecraft's Block: a block type with its tags, shape, replaceability and tool-modified blocks.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.ItemAbility;

public class Block {
    private final String name;
    private final Properties properties;
    private final BlockState defaultState;

    public Block(String name, Properties properties) {
        this.name = name;
        this.properties = properties;
        this.defaultState = new BlockState(this, Map.of());
    }

    public static boolean isFaceFull(VoxelShape shape, Direction face) {
        // Ignores the face: a full cube counts as full on every face, where Minecraft checks the
        // given face.
        return shape.isFull();
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Properties properties() {
        return properties;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class Properties {
        /**
         * Tags are set in code here, where Minecraft loads block tags from data packs.
         */
        final Set<TagKey<Block>> tags = new HashSet<>();
        final Map<ItemAbility, Supplier<Block>> toolModified = new HashMap<>();
        boolean solid = true;
        boolean replaceable;
        boolean requiresCorrectTool;
        boolean needsSupport;

        @SafeVarargs
        public final Properties tags(TagKey<Block>... blockTags) {
            tags.addAll(List.of(blockTags));
            return this;
        }

        public Properties replaceable() {
            solid = false;
            replaceable = true;
            return this;
        }

        public Properties noOcclusion() {
            solid = false;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            requiresCorrectTool = true;
            return this;
        }

        public Properties needsSupport() {
            needsSupport = true;
            return this;
        }

        public Properties modifiedBy(ItemAbility ability, Supplier<Block> result) {
            toolModified.put(ability, result);
            return this;
        }

        public boolean hasTag(TagKey<Block> tag) {
            return tags.contains(tag);
        }

        public boolean solid() {
            return solid;
        }

        public boolean isReplaceable() {
            return replaceable;
        }

        public boolean requiresCorrectTool() {
            return requiresCorrectTool;
        }

        public boolean needsSupportBelow() {
            return needsSupport;
        }

        public Block modified(ItemAbility ability) {
            Supplier<Block> result = toolModified.get(ability);
            return result == null ? null : result.get();
        }
    }
}
