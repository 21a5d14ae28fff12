// Stand-in for Minecraft's Entity: a named thing with a position, a look direction and a box in a level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public int tickCount;
    private final Level level;
    private final String name;
    private final float width;
    private final float height;
    private double x;
    private double y;
    private double z;
    private Vec3 look = new Vec3(0, 0, 1);
    private boolean onGround = true;
    private boolean alive = true;

    public Entity(Level level, String name, float width, float height) {
        this.level = level;
        this.name = name;
        this.width = width;
        this.height = height;
        // Joins the level on construction; in Minecraft an entity exists only once added with
        // addFreshEntity.
        level.addFreshEntity(this);
    }

    public Level level() {
        return level;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public Vec3 getEyePosition(float partialTick) {
        // Eyes sit at 85% of height for every entity; Minecraft's players use 1.62, not the 1.53
        // this gives.
        return new Vec3(x, y + height * 0.85, z);
    }

    public void lookAlong(Vec3 direction) {
        look = direction.normalize();
    }

    public Vec3 getLookAngle() {
        return look;
    }

    public Direction getDirection() {
        if (Math.abs(look.x) > Math.abs(look.z)) {
            return look.x > 0 ? Direction.EAST : Direction.WEST;
        }
        return look.z >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isAlive() {
        return alive;
    }
}
