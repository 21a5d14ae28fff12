// Stand-in for Tinkers' FlamewakeModifier: boots that leave fire behind, its own boot-walk hook.
package slimeknights.tconstruct.tools.modifiers.ability.armor;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.modifiers.hook.armor.ArmorWalkModifierHook;

public class FlamewakeModifier extends Modifier implements ArmorWalkModifierHook {
    public FlamewakeModifier(ModifierId id) {
        super(id);
        withHook(ModifierHooks.BOOT_WALK, this);
    }
}
