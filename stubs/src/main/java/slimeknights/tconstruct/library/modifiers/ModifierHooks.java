// Stand-in for Tinkers' ModifierHooks: the boot-walk hook.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.resources.Identifier;

import slimeknights.mantle.module.ModuleHook;
import slimeknights.tconstruct.library.modifiers.hook.armor.ArmorWalkModifierHook;

public final class ModifierHooks {
    public static final ModuleHook<ArmorWalkModifierHook> BOOT_WALK =
            new ModuleHook<>(Identifier.fromNamespaceAndPath("tconstruct", "boot_walk"), new ArmorWalkModifierHook() {
            });

    private ModifierHooks() {
    }
}
