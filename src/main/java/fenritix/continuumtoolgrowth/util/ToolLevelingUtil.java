/*
 * Drives tool leveling: it sorts a tool into a category by its tags, computes the experience each
 * level needs, and applies experience with any resulting level-ups. addExperience spends the
 * stored experience level by level. For each gained level it picks a slot reward and a stat reward
 * by the category's configured gaining method, then appends their names to semicolon-separated
 * history strings in the tool's persistent data, rebuilds stats and sends one LevelUpPacket per
 * level. parseSlotsHistory and parseStatsHistory map those history names back to types through
 * SLOT_TYPES and STAT_TYPES. Config values are read through suppliers at each call.
 */
package fenritix.continuumtoolgrowth.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

import fenritix.continuumtoolgrowth.LevelingStateManager;
import fenritix.continuumtoolgrowth.config.Config;
import fenritix.continuumtoolgrowth.config.Config.GainingMethod;
import fenritix.continuumtoolgrowth.network.LevelUpPacket;
import fenritix.continuumtoolgrowth.network.Messages;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public final class ToolLevelingUtil {

    /**
     * One shared generator serves every random reward pick.
     */
    private static final Random RANDOM = new Random();
    /**
     * appendHistory writes this separator and parseHistory splits on it, so the two must stay the
     * same.
     */
    private static final String HISTORY_SEPARATOR = ";";
    /**
     * Up to this level the required experience grows geometrically; above it, a linear increment
     * per extra level is added on top of the level-20 value.
     */
    private static final int LATE_LEVEL = 20;

    /**
     * Reward names serve as keys here, in the history strings and as suffixes of translation keys
     * in getRewardSummary.
     */
    private static final Map<String, SlotType> SLOT_TYPES = Map.of(
            "upgrade", SlotType.UPGRADE,
            "ability", SlotType.ABILITY,
            "defense", SlotType.DEFENSE
    );
    private static final Map<String, FloatToolStat> STAT_TYPES = Map.ofEntries(
            Map.entry("durability", ToolStats.DURABILITY),
            Map.entry("attackDamage", ToolStats.ATTACK_DAMAGE),
            Map.entry("attackSpeed", ToolStats.ATTACK_SPEED),
            Map.entry("miningSpeed", ToolStats.MINING_SPEED),
            Map.entry("drawSpeed", ToolStats.DRAW_SPEED),
            Map.entry("velocity", ToolStats.VELOCITY),
            Map.entry("accuracy", ToolStats.ACCURACY),
            Map.entry("projectileDamage", ToolStats.PROJECTILE_DAMAGE),
            Map.entry("armor", ToolStats.ARMOR),
            Map.entry("armorToughness", ToolStats.ARMOR_TOUGHNESS),
            Map.entry("knockbackResistance", ToolStats.KNOCKBACK_RESISTANCE)
    );

    /**
     * The ranged getter returns the tool slot list and the staff getter returns the armor slot
     * list; only the stat lists differ per category.
     */
    private static final List<String> TOOL_SLOT_TYPES = List.of("upgrade", "ability");
    private static final List<String> ARMOR_SLOT_TYPES = List.of("upgrade", "ability", "defense");
    private static final List<String> TOOL_STAT_TYPES = List.of("durability", "attackDamage", "attackSpeed", "miningSpeed");
    private static final List<String> RANGED_STAT_TYPES = List.of(
            "durability", "drawSpeed", "velocity", "accuracy", "projectileDamage", "attackDamage", "attackSpeed");
    private static final List<String> ARMOR_STAT_TYPES = List.of("durability", "armor", "armorToughness", "knockbackResistance");
    private static final List<String> STAFF_STAT_TYPES = List.of(
            "durability", "drawSpeed", "velocity", "accuracy", "projectileDamage", "armor");

    /**
     * Ties each category to its own config entries, stored as suppliers and method references so
     * current values are read at each use.
     */
    private enum Category {
        TOOLS(Config.toolsSlotGainingMethod, Config::getToolsSlotsOrder, Config::getToolsSlotsRandomPool,
                Config.toolsStatGainingMethod, Config::getToolsStatsOrder, Config::getToolsStatsRandomPool,
                Config::getToolStatValue),
        RANGED(Config.rangedSlotGainingMethod, Config::getRangedSlotsOrder, Config::getRangedSlotsRandomPool,
                Config.rangedStatGainingMethod, Config::getRangedStatsOrder, Config::getRangedStatsRandomPool,
                Config::getRangedStatValue),
        ARMOR(Config.armorSlotGainingMethod, Config::getArmorSlotsOrder, Config::getArmorSlotsRandomPool,
                Config.armorStatGainingMethod, Config::getArmorStatsOrder, Config::getArmorStatsRandomPool,
                Config::getArmorStatValue),
        STAFF(Config.staffSlotGainingMethod, Config::getStaffSlotsOrder, Config::getStaffSlotsRandomPool,
                Config.staffStatGainingMethod, Config::getStaffStatsOrder, Config::getStaffStatsRandomPool,
                Config::getStaffStatValue);

        private final Supplier<GainingMethod> slotGainingMethod;
        private final Supplier<List<String>> slotOrder;
        private final Supplier<List<String>> slotRandomPool;
        private final Supplier<GainingMethod> statGainingMethod;
        private final Supplier<List<String>> statOrder;
        private final Supplier<List<String>> statRandomPool;
        private final ToDoubleFunction<FloatToolStat> statValue;

        Category(Supplier<GainingMethod> slotGainingMethod, Supplier<List<String>> slotOrder, Supplier<List<String>> slotRandomPool,
                 Supplier<GainingMethod> statGainingMethod, Supplier<List<String>> statOrder, Supplier<List<String>> statRandomPool,
                 ToDoubleFunction<FloatToolStat> statValue) {
            this.slotGainingMethod = slotGainingMethod;
            this.slotOrder = slotOrder;
            this.slotRandomPool = slotRandomPool;
            this.statGainingMethod = statGainingMethod;
            this.statOrder = statOrder;
            this.statRandomPool = statRandomPool;
            this.statValue = statValue;
        }
    }

    private ToolLevelingUtil() {
    }

    public static List<String> getToolSlotTypes() {
        return TOOL_SLOT_TYPES;
    }

    public static List<String> getRangedSlotTypes() {
        return TOOL_SLOT_TYPES;
    }

    public static List<String> getArmorSlotTypes() {
        return ARMOR_SLOT_TYPES;
    }

    public static List<String> getStaffSlotTypes() {
        return ARMOR_SLOT_TYPES;
    }

    public static List<String> getToolStatTypes() {
        return TOOL_STAT_TYPES;
    }

    public static List<String> getRangedStatTypes() {
        return RANGED_STAT_TYPES;
    }

    public static List<String> getArmorStatTypes() {
        return ARMOR_STAT_TYPES;
    }

    public static List<String> getStaffStatTypes() {
        return STAFF_STAT_TYPES;
    }

    /**
     * The checks run in order: a tool carrying both the armor and the ranged tags counts as ARMOR.
     * Anything without one of the three tags is TOOLS.
     */
    private static Category getCategory(IToolContext tool) {
        if (tool.hasTag(TinkerTags.Items.ARMOR)) {
            return Category.ARMOR;
        }
        if (tool.hasTag(TinkerTags.Items.STAFFS)) {
            return Category.STAFF;
        }
        if (tool.hasTag(TinkerTags.Items.RANGED)) {
            return Category.RANGED;
        }
        return Category.TOOLS;
    }

    public static boolean isSlotsLevelingEnabled(IToolContext tool) {
        return getCategory(tool).slotGainingMethod.get() != GainingMethod.NONE;
    }

    public static boolean isStatsLevelingEnabled(IToolContext tool) {
        return getCategory(tool).statGainingMethod.get() != GainingMethod.NONE;
    }

    public static double getStatValue(IToolContext tool, FloatToolStat stat) {
        return getCategory(tool).statValue.applyAsDouble(stat);
    }

    public static List<SlotType> parseSlotsHistory(String history) {
        return parseHistory(history, SLOT_TYPES);
    }

    public static List<FloatToolStat> parseStatsHistory(String history) {
        return parseHistory(history, STAT_TYPES);
    }

    /**
     * Unknown names and empty segments are skipped, so an empty history string gives an empty
     * list.
     */
    private static <T> List<T> parseHistory(String history, Map<String, T> types) {
        List<T> parsed = new ArrayList<>();
        for (String name : history.split(HISTORY_SEPARATOR)) {
            T type = types.get(name);
            if (type != null) {
                parsed.add(type);
            }
        }
        return parsed;
    }

    /** Experience needed to go from {@code level - 1} to {@code level}. */
    public static BigInteger getRequiredExperience(IToolContext tool, int level) {
        // Example: base 100, multiplier 1.5, level 3 gives 100 × 1.5² = 225; level 1 gives the
        // base. The level must be at least 1, because BigDecimal.pow rejects the negative exponent
        // that level 0 would produce.
        BigDecimal required = BigDecimal.valueOf(Config.baseExperience.get())
                .multiply(BigDecimal.valueOf(Config.requiredXpMultiplier.get()).pow(Math.min(level, LATE_LEVEL) - 1));
        if (level > LATE_LEVEL) {
            // The cast to long comes before the multiplication, so a large increment times many
            // late levels does not overflow int. Example: level 25 with increment 50 adds 250.
            required = required.add(BigDecimal.valueOf((long) Config.lateLevelXpIncrement.get() * (level - LATE_LEVEL)));
        }
        if (tool.hasTag(TinkerTags.Items.BROAD_TOOLS)) {
            required = required.multiply(BigDecimal.valueOf(Config.broadToolRequiredXpMultiplier.get()));
        }
        // Any fractional part is truncated, not rounded.
        return required.toBigInteger();
    }

    /**
     * As in the command, a cap of 0 or less means no cap.
     */
    private static boolean isMaxLevel(int level) {
        int maxLevel = Config.maxLevel.get();
        return maxLevel > 0 && level >= maxLevel;
    }

    public static void addExperience(ToolStack tool, int amount, ServerPlayer player) {
        addExperience(tool, BigInteger.valueOf(amount), player);
    }

    public static void addExperience(ToolStack tool, BigInteger amount, ServerPlayer player) {
        ModDataNBT data = tool.getPersistentData();
        int startLevel = data.getInt(LevelingStateManager.LEVEL_KEY);
        // Amounts of zero or below, and tools already at the cap, leave the data untouched.
        if (amount.signum() <= 0 || isMaxLevel(startLevel)) {
            return;
        }

        Category category = getCategory(tool);
        BigInteger experience = LevelingStateManager.getExperience(data).add(amount);
        int level = startLevel;
        List<String> slotRewards = new ArrayList<>();
        List<String> statRewards = new ArrayList<>();
        BigInteger required = getRequiredExperience(tool, level + 1);
        // One call can gain several levels. Example: 0 stored, needs of 100 then 150, amount 300
        // gives two levels and 50 left over. Reaching the cap stops the loop, and any remaining
        // experience stays stored.
        while (experience.compareTo(required) >= 0 && !isMaxLevel(level)) {
            experience = experience.subtract(required);
            level++;
            // The two reward lists grow in step, so index i holds the rewards for level startLevel
            // + i + 1; a NONE method stores null.
            slotRewards.add(pickReward(category.slotGainingMethod.get(), category.slotOrder.get(), category.slotRandomPool.get(), level));
            statRewards.add(pickReward(category.statGainingMethod.get(), category.statOrder.get(), category.statRandomPool.get(), level));
            required = getRequiredExperience(tool, level + 1);
        }

        // Experience is saved even when no level was gained, so partial progress is kept.
        LevelingStateManager.putExperience(data, experience);
        if (level == startLevel) {
            return;
        }

        data.putInt(LevelingStateManager.LEVEL_KEY, level);
        data.putString(LevelingStateManager.SLOT_HISTORY_KEY, appendHistory(data.getString(LevelingStateManager.SLOT_HISTORY_KEY), slotRewards));
        data.putString(LevelingStateManager.STAT_HISTORY_KEY, appendHistory(data.getString(LevelingStateManager.STAT_HISTORY_KEY), statRewards));
        // Stats are rebuilt only after the level and both histories are written, so the rebuild
        // sees the new values.
        tool.rebuildStats();

        if (player != null) {
            // Sends one packet per gained level, in order, each carrying that level's number and
            // its own rewards; a null player gets no notifications.
            for (int gained = 0; gained < level - startLevel; gained++) {
                Component summary = getRewardSummary(tool, slotRewards.get(gained), statRewards.get(gained));
                Messages.sendToPlayer(new LevelUpPacket(startLevel + gained + 1, tool.getItem().getName(), summary), player);
            }
        }
    }

    private static String pickReward(GainingMethod method, List<String> order, List<String> randomPool, int level) {
        return switch (method) {
            // The predefined order cycles: with 3 entries, level 4 uses index 0 again. Whichever
            // list the method uses must be non-empty.
            case PREDEFINED_ORDER -> order.get((level - 1) % order.size());
            case RANDOM -> randomPool.get(RANDOM.nextInt(randomPool.size()));
            case NONE -> null;
        };
    }

    /**
     * Null rewards are skipped and the separator goes only between entries: "" plus [a, b] gives
     * "a;b", and "a" plus [b] gives "a;b".
     */
    private static String appendHistory(String history, List<String> rewards) {
        StringBuilder appended = new StringBuilder(history);
        for (String reward : rewards) {
            if (reward != null) {
                if (appended.length() > 0) {
                    appended.append(HISTORY_SEPARATOR);
                }
                appended.append(reward);
            }
        }
        return appended.toString();
    }

    /**
     * Joins the slot part and the stat part with a comma. A stat name missing from STAT_TYPES is
     * left out, and with neither part the result is an empty component.
     */
    private static Component getRewardSummary(IToolContext tool, String slot, String stat) {
        MutableComponent summary = Component.empty();
        if (slot != null) {
            summary.append(Component.translatable("message.continuum_tool_growth.reward.slot",
                    Component.translatable("slot.continuum_tool_growth." + slot)));
        }
        if (stat != null && STAT_TYPES.containsKey(stat)) {
            if (slot != null) {
                summary.append(", ");
            }
            // Trailing zeros are dropped before display, so 2.50 shows as "2.5" and 1.0 as "1".
            String value = BigDecimal.valueOf(getStatValue(tool, STAT_TYPES.get(stat))).stripTrailingZeros().toPlainString();
            summary.append(Component.translatable("message.continuum_tool_growth.reward.stat", value,
                    Component.translatable("stat.continuum_tool_growth." + stat)));
        }
        return summary;
    }
}
