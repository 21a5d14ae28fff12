// Stand-in for Tinkers' ModifierId: a modifier's name.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.resources.Identifier;

public record ModifierId(Identifier id) {
    public ModifierId(String namespace, String path) {
        this(Identifier.fromNamespaceAndPath(namespace, path));
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
