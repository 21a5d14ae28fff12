// Stand-in for Tinkers' InteractionToolModule: which click may use a tool's interaction modifier.
package slimeknights.tconstruct.library.tools.definition.module.interaction;

import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.modifiers.hook.interaction.InteractionSource;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public interface InteractionToolModule {
    boolean canInteract(IToolStackView tool, ModifierId modifier, InteractionSource source);
}
