// Stand-in for the Tinkers addon hooks ToolStatsHooks: the stats hooks the host runs while a tool's stats are built.
package slimeknights.tconstruct.library.tools.definition.module.build;

import java.util.ArrayList;
import java.util.List;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;

public final class ToolStatsHooks {
    private static final List<ToolStatsHook> HOOKS = new ArrayList<>();

    private ToolStatsHooks() {
    }

    public static void register(ToolStatsHook hook) {
        HOOKS.add(hook);
    }

    public static void addToolStats(IToolContext context, ModifierStatsBuilder builder) {
        for (ToolStatsHook hook : HOOKS) {
            hook.addToolStats(context, builder);
        }
    }
}
