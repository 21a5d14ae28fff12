// Stand-in for the Tinkers addon hook that adds to a tool's stats while they are built.
package slimeknights.tconstruct.library.tools.definition.module.build;

import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;

@FunctionalInterface
public interface ToolStatsHook {
    void addToolStats(IToolContext context, ModifierStatsBuilder builder);
}
