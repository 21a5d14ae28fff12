// Stand-in for Tinkers' GeneralInteractionModifierHook: the modifier a tool is being used through.
package slimeknights.tconstruct.library.modifiers.hook.interaction;

import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public interface GeneralInteractionModifierHook {
    Identifier KEY_ACTIVE_MODIFIER = Identifier.fromNamespaceAndPath("tconstruct", "active_modifier");

    static void startUsing(ToolStack tool, ModifierId modifier, LivingEntity living, InteractionHand hand) {
        tool.getPersistentData().putString(KEY_ACTIVE_MODIFIER, modifier.toString());
        living.startUsingItem(hand);
    }

    static ModifierEntry getActiveModifier(IToolStackView tool) {
        String active = tool.getPersistentData().getString(KEY_ACTIVE_MODIFIER);
        return active.isEmpty() ? ModifierEntry.EMPTY : tool.getModifier(new ModifierId(Identifier.parse(active)));
    }
}
