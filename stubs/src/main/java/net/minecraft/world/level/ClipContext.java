// Stand-in for Minecraft's ClipContext: only its fluid mode.
package net.minecraft.world.level;

public class ClipContext {
    private ClipContext() {
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY
    }
}
