/*
 * Stores a tool's leveling progress in its persistent mod data under five namespaced keys and
 * feeds that progress back into tool building. Experience is kept as a decimal string so it can
 * grow past the range of a long, and reads cope with numeric or malformed tags. Once registerHooks
 * has run, the volatile-data and stats hooks read the recorded slot and stat histories and add
 * their bonuses. They do so only for tools that carry at least one leveling key. Callers create,
 * reset or query that state through the public helpers.
 */
package fenritix.continuumtoolgrowth;

import java.math.BigInteger;
import java.util.List;

import fenritix.continuumtoolgrowth.util.ModUtil;
import fenritix.continuumtoolgrowth.util.ToolLevelingUtil;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolStatsHook;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolStatsHooks;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolVolatileDataHook;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolVolatileDataHooks;
import slimeknights.tconstruct.library.tools.item.IModifiableDisplay;
import slimeknights.tconstruct.library.tools.nbt.IModDataView;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;

public final class LevelingStateManager {
    public static final TextColor LEVELING_COLOR = TextColor.fromRgb(0x8E79FC);
    public static final Identifier EXPERIENCE_KEY = ModUtil.getResource("experience");
    public static final Identifier LEVEL_KEY = ModUtil.getResource("level");
    public static final Identifier SLOT_HISTORY_KEY = ModUtil.getResource("slot_history");
    public static final Identifier STAT_HISTORY_KEY = ModUtil.getResource("stat_history");
    public static final Identifier MODIFIER_REWARD_PENDING_KEY = ModUtil.getResource("modifier_reward_pending");
    /**
     * The hooks are held in fields so registerHooks registers these same instances.
     */
    private static final ToolVolatileDataHook VOLATILE_HOOK = LevelingStateManager::addVolatileData;
    private static final ToolStatsHook STATS_HOOK = LevelingStateManager::addToolStats;
    /**
     * Read and set only inside the synchronized registerHooks, so repeated calls register each
     * hook once.
     */
    private static boolean hooksRegistered;

    private LevelingStateManager() {}

    public static synchronized void registerHooks() {
        if (!hooksRegistered) {
            ToolVolatileDataHooks.register(VOLATILE_HOOK);
            ToolStatsHooks.register(STATS_HOOK);
            hooksRegistered = true;
        }
    }

    public static boolean hasLevelingState(IToolStackView tool) {
        return tool != null && hasLevelingData(tool.getPersistentData());
    }

    public static boolean hasLevelingState(IToolContext tool) {
        return tool != null && hasLevelingData(tool.getPersistentData());
    }

    /**
     * A stack qualifies when it is non-empty, its item is a modifiable display item and it is not
     * tagged single use; null or empty stacks give false.
     */
    public static boolean isLevelableStack(ItemStack stack) {
        return stack != null && !stack.isEmpty()
                && stack.getItem() instanceof IModifiableDisplay
                && !stack.is(TinkerTags.Items.SINGLE_USE);
    }

    /**
     * Any one key is enough, so a tool holding only a level entry still counts as having leveling
     * state.
     */
    private static boolean hasLevelingData(IModDataView data) {
        return data.contains(EXPERIENCE_KEY)
                || data.contains(LEVEL_KEY)
                || data.contains(SLOT_HISTORY_KEY)
                || data.contains(STAT_HISTORY_KEY)
                || data.contains(MODIFIER_REWARD_PENDING_KEY);
    }

    /**
     * Reports whether any key existed before removal, so a tool without leveling data returns
     * false and is left unchanged.
     */
    public static boolean clearLevelingState(ToolStack tool) {
        if (tool == null) return false;
        ModDataNBT data = tool.getPersistentData();
        boolean changed = hasLevelingData(data);
        data.remove(EXPERIENCE_KEY);
        data.remove(LEVEL_KEY);
        data.remove(SLOT_HISTORY_KEY);
        data.remove(STAT_HISTORY_KEY);
        data.remove(MODIFIER_REWARD_PENDING_KEY);
        return changed;
    }

    public static void ensureLevelingState(ToolStack tool) {
        if (tool == null) return;
        ensureLevelingState(tool.getPersistentData());
    }

    /**
     * Fills in only missing keys with defaults (zero experience, level 0, empty history strings),
     * so existing progress is kept.
     */
    private static void ensureLevelingState(ModDataNBT data) {
        if (!data.contains(EXPERIENCE_KEY)) {
            data.putString(EXPERIENCE_KEY, BigInteger.ZERO.toString());
        } else {
            // When experience exists but is not a string tag, for example an int 42, it is
            // rewritten as the string "42" so the stored form becomes a string.
            CompoundTag copy = data.getCopy();
            Tag rawExperience = copy.get(EXPERIENCE_KEY.toString());
            if (rawExperience == null || rawExperience.getId() != Tag.TAG_STRING) {
                data.putString(EXPERIENCE_KEY, getExperience(data).toString());
            }
        }
        if (!data.contains(LEVEL_KEY)) {
            data.putInt(LEVEL_KEY, 0);
        }
        if (!data.contains(SLOT_HISTORY_KEY)) {
            data.putString(SLOT_HISTORY_KEY, "");
        }
        if (!data.contains(STAT_HISTORY_KEY)) {
            data.putString(STAT_HISTORY_KEY, "");
        }
        if (!data.contains(MODIFIER_REWARD_PENDING_KEY)) {
            data.putString(MODIFIER_REWARD_PENDING_KEY, "");
        }
    }

    /**
     * Never negative and never throws on bad data: string "150" gives 150, an unparsable string
     * gives zero, a numeric tag of 7 gives 7 and -5 is clamped to zero.
     */
    public static BigInteger getExperience(ModDataNBT data) {
        return data.get(EXPERIENCE_KEY, (tag, key) -> {
            Tag raw = tag.get(key);
            if (raw == null) {
                return BigInteger.ZERO;
            }
            if (raw.getId() == Tag.TAG_STRING) {
                try {
                    return new BigInteger(raw.asString().orElse("0"));
                } catch (NumberFormatException ignored) {
                    return BigInteger.ZERO;
                }
            }
            return raw.asNumber()
                    .map(number -> BigInteger.valueOf(Math.max(0L, number.longValue())))
                    .orElse(BigInteger.ZERO);
        });
    }

    /**
     * Negative amounts are stored as "0", so -3 becomes "0".
     */
    public static void putExperience(ModDataNBT data, BigInteger experience) {
        data.putString(EXPERIENCE_KEY, experience.max(BigInteger.ZERO).toString());
    }

    /**
     * Every entry in the parsed slot history adds one slot of its type, so a history listing the
     * same type twice yields two extra slots.
     */
    private static void addVolatileData(IToolContext context, ToolDataNBT volatileData) {
        if (!hasLevelingState(context)) return;
        if (ToolLevelingUtil.isSlotsLevelingEnabled(context)) {
            List<SlotType> slots = ToolLevelingUtil.parseSlotsHistory(context.getPersistentData()
                    .getString(SLOT_HISTORY_KEY));
            for (SlotType slot : slots) {
                volatileData.addSlots(slot, 1);
            }
        }
    }

    /**
     * Each entry in the parsed stat history adds that stat's value from getStatValue to the
     * builder, so repeated entries stack.
     */
    private static void addToolStats(IToolContext context, ModifierStatsBuilder builder) {
        if (!hasLevelingState(context)) return;
        if (ToolLevelingUtil.isStatsLevelingEnabled(context)) {
            List<FloatToolStat> stats = ToolLevelingUtil.parseStatsHistory(context.getPersistentData()
                    .getString(STAT_HISTORY_KEY));
            for (FloatToolStat stat : stats) {
                stat.add(builder, ToolLevelingUtil.getStatValue(context, stat));
            }
        }
    }
}
