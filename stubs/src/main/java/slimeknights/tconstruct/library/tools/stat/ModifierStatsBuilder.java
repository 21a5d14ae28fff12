// Stand-in for Tinkers' ModifierStatsBuilder: sums the bonuses added to each stat.
package slimeknights.tconstruct.library.tools.stat;

import java.util.HashMap;
import java.util.Map;

import slimeknights.tconstruct.library.tools.nbt.StatsNBT;

public class ModifierStatsBuilder {
    private final Map<FloatToolStat, Float> bonuses = new HashMap<>();

    void add(FloatToolStat stat, float amount) {
        bonuses.merge(stat, amount, Float::sum);
    }

    /**
     * Only sums bonuses onto base stats; Tinkers also applies multipliers.
     */
    public StatsNBT build(Map<FloatToolStat, Float> baseStats) {
        Map<FloatToolStat, Float> stats = new HashMap<>(baseStats);
        bonuses.forEach((stat, bonus) -> stats.merge(stat, bonus, Float::sum));
        return new StatsNBT(stats);
    }
}
