// Stand-in for Minecraft's DamageSource: who caused the damage, what dealt it, and its tags.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity directEntity;
    private final Entity causingEntity;
    private final Set<TagKey<DamageType>> tags;

    @SafeVarargs
    public DamageSource(Entity directEntity, Entity causingEntity, TagKey<DamageType>... tags) {
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        // Set.of throws on duplicate tags; Minecraft reads tags from the damage type.
        this.tags = Set.of(tags);
    }

    public Entity getEntity() {
        return causingEntity;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }

    public boolean is(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }
}
