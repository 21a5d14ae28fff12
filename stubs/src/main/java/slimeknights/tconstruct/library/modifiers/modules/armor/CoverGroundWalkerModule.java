// Stand-in for Tinkers' CoverGroundWalkerModule: boots that lay a block (snow) around the wearer.
package slimeknights.tconstruct.library.modifiers.modules.armor;

import net.minecraft.world.level.block.state.BlockState;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.hook.armor.ArmorWalkModifierHook;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public record CoverGroundWalkerModule(BlockState state, float radius) implements ArmorWalkModifierHook {
    public float getRadius(IToolStackView tool, ModifierEntry modifier) {
        return radius;
    }
}
