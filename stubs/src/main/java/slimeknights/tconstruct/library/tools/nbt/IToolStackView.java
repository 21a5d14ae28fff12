// Stand-in for Tinkers' IToolStackView: a built tool's modifiers and data.
package slimeknights.tconstruct.library.tools.nbt;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierId;

public interface IToolStackView extends IToolContext {
    ModifierEntry getModifier(ModifierId modifier);

    int getModifierLevel(ModifierId modifier);

    boolean isBroken();
}
