/*
 * Builds identifiers in the mod's namespace from a path, for example the sound ids in Sounds.
 */
package fenritix.continuumtoolgrowth.util;

import fenritix.continuumtoolgrowth.ContinuumToolGrowth;

import net.minecraft.resources.Identifier;

public final class ModUtil {

    private ModUtil() {
    }

    public static Identifier getResource(String path) {
        return Identifier.fromNamespaceAndPath(ContinuumToolGrowth.MOD_ID, path);
    }
}
