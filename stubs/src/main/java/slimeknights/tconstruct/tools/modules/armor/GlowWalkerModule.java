// Stand-in for Tinkers' GlowWalkerModule: boots that place glows where it is darker than a light level.
package slimeknights.tconstruct.tools.modules.armor;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.hook.armor.ArmorWalkModifierHook;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public record GlowWalkerModule(int minLight, float radius) implements ArmorWalkModifierHook {
    public float getRadius(IToolStackView tool, ModifierEntry modifier) {
        return radius;
    }
}
