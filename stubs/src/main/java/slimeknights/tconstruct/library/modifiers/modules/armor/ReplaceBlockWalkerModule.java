// Stand-in for Tinkers' ReplaceBlockWalkerModule: boots that replace blocks around the wearer (frost walker).
package slimeknights.tconstruct.library.modifiers.modules.armor;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.hook.armor.ArmorWalkModifierHook;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public record ReplaceBlockWalkerModule(float radius) implements ArmorWalkModifierHook {
    public float getRadius(IToolStackView tool, ModifierEntry modifier) {
        return radius;
    }
}
