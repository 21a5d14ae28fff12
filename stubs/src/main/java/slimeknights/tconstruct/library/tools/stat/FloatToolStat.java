// Stand-in for Tinkers' FloatToolStat: a numeric tool stat that modifiers add to.
package slimeknights.tconstruct.library.tools.stat;

public final class FloatToolStat {
    private final String name;

    FloatToolStat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void add(ModifierStatsBuilder builder, double amount) {
        builder.add(this, (float) amount);
    }
}
