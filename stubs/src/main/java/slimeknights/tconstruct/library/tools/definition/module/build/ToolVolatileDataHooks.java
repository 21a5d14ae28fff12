// Stand-in for the Tinkers addon hooks ToolVolatileDataHooks: the volatile data hooks the host runs while a tool's volatile data is built.
package slimeknights.tconstruct.library.tools.definition.module.build;

import java.util.ArrayList;
import java.util.List;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;

public final class ToolVolatileDataHooks {
    private static final List<ToolVolatileDataHook> HOOKS = new ArrayList<>();

    private ToolVolatileDataHooks() {
    }

    public static void register(ToolVolatileDataHook hook) {
        HOOKS.add(hook);
    }

    public static void addVolatileData(IToolContext context, ToolDataNBT volatileData) {
        for (ToolVolatileDataHook hook : HOOKS) {
            hook.addVolatileData(context, volatileData);
        }
    }
}
