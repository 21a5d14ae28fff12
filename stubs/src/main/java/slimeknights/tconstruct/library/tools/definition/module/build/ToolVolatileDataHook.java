// Stand-in for the Tinkers addon hook that adds to a tool's volatile data (slots) while it is built.
package slimeknights.tconstruct.library.tools.definition.module.build;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;

@FunctionalInterface
public interface ToolVolatileDataHook {
    void addVolatileData(IToolContext context, ToolDataNBT volatileData);
}
