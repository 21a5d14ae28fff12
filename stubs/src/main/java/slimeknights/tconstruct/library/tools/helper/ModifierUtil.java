// Stand-in for Tinkers' ModifierUtil: reads a flag from a tool's volatile data.
package slimeknights.tconstruct.library.tools.helper;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public final class ModifierUtil {
    private ModifierUtil() {
    }

    public static boolean checkVolatileFlag(ItemStack stack, Identifier flag) {
        return stack.is(TinkerTags.Items.MODIFIABLE) && ToolStack.from(stack).getVolatileData().getBoolean(flag);
    }
}
