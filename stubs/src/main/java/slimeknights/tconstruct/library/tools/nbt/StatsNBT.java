// Stand-in for Tinkers' StatsNBT: a tool's built stats.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.Map;

import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

public class StatsNBT {
    private final Map<FloatToolStat, Float> stats;

    public StatsNBT(Map<FloatToolStat, Float> stats) {
        this.stats = Map.copyOf(stats);
    }

    public float get(FloatToolStat stat) {
        // Missing stats give 0, not Tinkers' default.
        return stats.getOrDefault(stat, 0f);
    }
}
