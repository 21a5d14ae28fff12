// Stand-in for Tinkers' ToolHooks: the interaction hook; right click for any modifier, left click on left-interactable tools.
package slimeknights.tconstruct.library.tools.definition.module;

import net.minecraft.resources.Identifier;

import slimeknights.mantle.module.ModuleHook;
import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.modifiers.hook.interaction.InteractionSource;
import slimeknights.tconstruct.library.tools.definition.module.interaction.InteractionToolModule;

public final class ToolHooks {
    public static final ModuleHook<InteractionToolModule> INTERACTION = new ModuleHook<>(
            Identifier.fromNamespaceAndPath("tconstruct", "tool_interaction"),
            (tool, modifier, source) -> source == InteractionSource.RIGHT_CLICK
                    || source == InteractionSource.LEFT_CLICK && tool.hasTag(TinkerTags.Items.INTERACTABLE_LEFT));

    private ToolHooks() {
    }
}
