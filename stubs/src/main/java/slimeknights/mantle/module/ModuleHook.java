// Stand-in for Mantle's ModuleHook: names a hook and holds what it does when nothing provides it.
package slimeknights.mantle.module;

import net.minecraft.resources.Identifier;

public record ModuleHook<T>(Identifier name, T defaultInstance) {
}
