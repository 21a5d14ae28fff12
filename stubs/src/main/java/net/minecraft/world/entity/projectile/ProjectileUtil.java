// Stand-in for Minecraft's ProjectileUtil: the nearest entity a segment passes through.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 start, Vec3 end, AABB area,
                                                     Predicate<Entity> filter, double maxDistanceSqr) {
        EntityHitResult nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Entity entity : shooter.level().getEntities()) {
            if (entity == shooter || !filter.test(entity) || !area.intersects(entity.getBoundingBox())) {
                continue;
            }
            // Each entity's box is clipped as it is, while Minecraft first widens it by the
            // entity's pick radius.
            Optional<Vec3> hit = entity.getBoundingBox().clip(start, end);
            if (hit.isPresent()) {
                double distance = start.distanceToSqr(hit.get());
                if (distance < nearestDistance && (maxDistanceSqr == 0 || distance < maxDistanceSqr)) {
                    nearest = new EntityHitResult(entity, hit.get());
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }
}
