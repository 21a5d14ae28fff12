// Stand-in for Tinkers' ToolStats: the stats this mod rewards.
package slimeknights.tconstruct.library.tools.stat;

/**
 * Plain names here; Tinkers' stats also carry defaults and bounds.
 */
public final class ToolStats {
    public static final FloatToolStat DURABILITY = new FloatToolStat("durability");
    public static final FloatToolStat ATTACK_DAMAGE = new FloatToolStat("attack_damage");
    public static final FloatToolStat ATTACK_SPEED = new FloatToolStat("attack_speed");
    public static final FloatToolStat MINING_SPEED = new FloatToolStat("mining_speed");
    public static final FloatToolStat DRAW_SPEED = new FloatToolStat("draw_speed");
    public static final FloatToolStat VELOCITY = new FloatToolStat("velocity");
    public static final FloatToolStat ACCURACY = new FloatToolStat("accuracy");
    public static final FloatToolStat PROJECTILE_DAMAGE = new FloatToolStat("projectile_damage");
    public static final FloatToolStat ARMOR = new FloatToolStat("armor");
    public static final FloatToolStat ARMOR_TOUGHNESS = new FloatToolStat("armor_toughness");
    public static final FloatToolStat KNOCKBACK_RESISTANCE = new FloatToolStat("knockback_resistance");

    private ToolStats() {
    }
}
