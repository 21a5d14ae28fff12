// Stand-in for Minecraft's Shearable: a mob that can be sheared.
package net.minecraft.world.entity;

public interface Shearable {
    boolean readyForShearing();
}
