/*
 * Builds and registers the two NeoForge config specs for a Tinkers' Construct tool-leveling addon.
 * The server spec covers how slots and stats are gained, the experience curve, which actions give
 * experience and the bonus amounts; the client spec covers level-up feedback. A static initializer
 * fills every ModConfigSpec handle by running the section methods against a builder, and each
 * push/pop pair decides which TOML table a value lands in. init() then hands both built specs to
 * the active mod container. Other code reads values in one of three ways: directly through the
 * public handles, through getters that swap an empty list for its built-in default, or through
 * per-category lookups that map a Tinkers stat to its per-level increment.
 */
package fenritix.continuumtoolgrowth.config;

import com.electronwill.nightconfig.core.EnumGetMethod;

import java.util.List;

import fenritix.continuumtoolgrowth.setup.Sounds;
import fenritix.continuumtoolgrowth.util.ToolLevelingUtil;

import net.minecraft.sounds.SoundEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

/**
 * Holds only static state and is never instantiated. Every handle field stays null until the
 * static initializer runs on first use of the class, so the first access to any handle triggers
 * the build of both specs.
 */
public class Config {

  /**
   * Built-in tool slot lists serve two purposes: they are written to a fresh config file, and they
   * are the fallback when a user empties a list. Duplicates matter in the random pool: four of its
   * five entries are upgrade, which is the 80% upgrade, 20% ability split the config text
   * advertises. List.of makes these lists immutable, so callers that get a default back from a
   * getter cannot change it.
   */
  private static final List<String>
      DEFAULT_TOOLS_SLOTS_ORDER = List.of("upgrade", "upgrade", "upgrade", "ability", "upgrade"),
      DEFAULT_TOOLS_SLOTS_RANDOM_POOL = List.of("upgrade", "upgrade", "upgrade", "upgrade", "ability");

  /**
   * Ranged defaults copy the tool defaults entry for entry. Because they are separate constants,
   * editing one category's default leaves the other unchanged.
   */
  private static final List<String> DEFAULT_RANGED_SLOTS_ORDER = List.of("upgrade", "upgrade", "upgrade", "ability", "upgrade");
  /**
   * Same shape as the tool pool: five entries, one of them ability, so the ranged section's text
   * also states an 80/20 split.
   */
  private static final List<String> DEFAULT_RANGED_SLOTS_RANDOM_POOL = List.of("upgrade", "upgrade", "upgrade", "upgrade", "ability");
  /**
   * Armor defaults mix in defense slots. The order grants defense on the second and fifth steps
   * and ability on the fourth, and the pool holds two defense entries out of five.
   */
  private static final List<String>
      DEFAULT_ARMOR_SLOTS_ORDER = List.of("upgrade", "defense", "upgrade", "ability", "defense"),
      DEFAULT_ARMOR_SLOTS_RANDOM_POOL = List.of("upgrade", "upgrade", "defense", "defense", "ability");

  /**
   * Staff defaults put the single ability last in the order, after three upgrades and one defense.
   * The pool holds the same five entries as the order.
   */
  private static final List<String>
      DEFAULT_STAFF_SLOTS_ORDER = List.of("upgrade", "upgrade", "upgrade", "defense", "ability"),
      DEFAULT_STAFF_SLOTS_RANDOM_POOL = List.of("upgrade", "upgrade", "upgrade", "defense", "ability");

  /**
   * The tool stat order and pool each carry the same four stats exactly once. That is what makes
   * the "25% chance for every stat" text in the stats section hold for the pool.
   */
  private static final List<String>
      DEFAULT_TOOLS_STATS_ORDER = List.of(
      "durability", "attackDamage", "attackSpeed", "miningSpeed"
  ),
      DEFAULT_TOOLS_STATS_RANDOM_POOL = List.of(
      "durability", "attackDamage", "attackSpeed", "miningSpeed"
  );

  /**
   * Five ranged stats are listed here. The ranged value table also defines attack damage and
   * attack speed increments, but neither name appears in these lists.
   */
  private static final List<String>
      DEFAULT_RANGED_STATS_ORDER = List.of(
      "durability", "drawSpeed", "velocity", "accuracy", "projectileDamage"
  ),
      DEFAULT_RANGED_STATS_RANDOM_POOL = List.of(
      "durability", "drawSpeed", "velocity", "accuracy", "projectileDamage"
  );

  /**
   * These four names line up with the four values in armorStatsValuesConfig and with the four
   * ToolStats checked by getArmorStatValue.
   */
  private static final List<String>
      DEFAULT_ARMOR_STATS_ORDER = List.of(
      "durability", "armor", "armorToughness", "knockbackResistance"
  ),
      DEFAULT_ARMOR_STATS_RANDOM_POOL = List.of(
      "durability", "armor", "armorToughness", "knockbackResistance"
  );

  /**
   * Staff defaults combine the five ranged stats with armor, matching the six cases handled by
   * getStaffStatValue.
   */
  private static final List<String>
      DEFAULT_STAFF_STATS_ORDER = List.of(
      "durability", "drawSpeed", "velocity", "accuracy", "projectileDamage", "armor"
  ),
      DEFAULT_STAFF_STATS_RANDOM_POOL = List.of(
      "durability", "drawSpeed", "velocity", "accuracy", "projectileDamage", "armor"
  );

  // ======================================================================== //
  // General config

  public static final ModConfigSpec SERVER_CONFIG, CLIENT_CONFIG;

  /**
   * Each category gets a choice among NONE, PREDEFINED_ORDER and RANDOM, made separately for slots
   * and for stats. Slot methods default to PREDEFINED_ORDER and stat methods to NONE. Names are
   * matched ignoring case, so "random" written in the file parses as RANDOM.
   */
  public static ModConfigSpec.EnumValue<GainingMethod>
      toolsSlotGainingMethod,
      toolsStatGainingMethod,

      rangedSlotGainingMethod,
      rangedStatGainingMethod,

      armorSlotGainingMethod,
      armorStatGainingMethod,

      staffSlotGainingMethod,
      staffStatGainingMethod;

  /**
   * Defaults to 0, which its text defines as no cap. The range keeps the value from going
   * negative.
   */
  public static ModConfigSpec.IntValue maxLevel;

  /**
   * The minimum of 1 keeps the starting requirement above zero; the default is 250.
   */
  public static ModConfigSpec.IntValue baseExperience;
  /**
   * Range 1 to 10, so the per-level multiplication can never shrink the requirement. Read as its
   * text describes, a base of 250 with the default 1.1 gives 250 × 1.1 = 275 for the following
   * level.
   */
  public static ModConfigSpec.DoubleValue requiredXpMultiplier;
  /**
   * Per its text, this factor is applied on top of the normal requirement for broad tools. The
   * default 2 doubles the requirement, and 1 leaves it unchanged.
   */
  public static ModConfigSpec.DoubleValue broadToolRequiredXpMultiplier;
  /**
   * The default of 10,000 sits at the top of the 1,000 to 10,000 range, so it can only be lowered.
   * The text applies it only to levels beyond 20.
   */
  public static ModConfigSpec.IntValue lateLevelXpIncrement;

  // modifier slots types & order
  private static ModConfigSpec.ConfigValue<List<? extends String>>
      toolsSlotTypeRandomPool, toolsSlotTypeOrder,
      rangedSlotTypeRandomPool, rangedSlotTypeOrder,
      armorSlotTypeRandomPool, armorSlotTypeOrder,
      staffSlotTypeRandomPool, staffSlotTypeOrder;

  // stats types & order
  private static ModConfigSpec.ConfigValue<List<? extends String>>
      toolsStatTypeRandomPool, toolsStatTypeOrder,
      rangedStatTypeRandomPool, rangedStatTypeOrder,
      armorStatTypeRandomPool, armorStatTypeOrder,
      staffStatTypeRandomPool, staffStatTypeOrder;

  // stats values
  public static ModConfigSpec.IntValue
      toolDurabilityValue;
  /**
   * Tool increments, one for each stat in the tool lists. Durability is an IntValue while the rest
   * are doubles; getToolStatValue returns all of them as double.
   */
  public static ModConfigSpec.DoubleValue
      toolAttackDamageValue,
      toolAttackSpeedValue,
      toolMiningSpeedValue;

  /**
   * Ranged durability defaults to 30, lower than the 50 used for tools and armor.
   */
  public static ModConfigSpec.IntValue
      rangedDurabilityValue;
  /**
   * The two melee entries can be returned by getRangedStatValue even though the ranged stat lists
   * do not name them.
   */
  public static ModConfigSpec.DoubleValue
      rangedDrawSpeedValue,
      rangedVelocityValue,
      rangedAccuracyValue,
      rangedProjectileDamageValue,
      // melee stats
      rangedAttackDamageValue,
      rangedAttackSpeedValue;

  /**
   * Armor durability increment: default 50, range 1 to 1000, the same as tools.
   */
  public static ModConfigSpec.IntValue
      armorDurabilityValue;
  /**
   * Knockback resistance is capped at 1, while armor and toughness may go up to 10.
   */
  public static ModConfigSpec.DoubleValue
      armorArmorValue,
      armorArmorToughnessValue,
      armorKnockbackResistanceValue;

  /**
   * Staff durability increment, defaulting to 30 like ranged.
   */
  public static ModConfigSpec.IntValue
      staffDurabilityValue;
  /**
   * Staff values repeat the ranged defaults and ranges, and add an armor increment that defaults
   * to 0.25, the same as armorArmorValue.
   */
  public static ModConfigSpec.DoubleValue
      staffDrawSpeedValue,
      staffVelocityValue,
      staffAccuracyValue,
      staffProjectileDamageValue,
      // armor stat
      staffArmorValue;
  // ======================================================================== //

  // ======================================================================== //
  // Leveling config

  public static ModConfigSpec.BooleanValue
      // base xp value
      damageDealt, damageTaken, damageBlocked,
      enablePvp;

    /**
     * Elytra flight threshold in ticks, defined in toolLevelingConfig next to the damage flags.
     */
    public static ModConfigSpec.IntValue
        flyingTime;
  // ======================================================================== //

  // ======================================================================== //
  // Actions & bonuses config

  public static ModConfigSpec.BooleanValue
      enableMiningXp, enableHarvestingXp, enableShearingXp, enableStrippingXp, enableScrappingXp,
      enableWaxingOffXp, enableTillingXp, enablePathMakingXp, enableAttackingXp,
      enableShootingXp, enableFishingXp, enableTakingDamageXp, enableBlockingDamageXp, enableThornsXp,
      enableFlyingXp, enablePlowingXp, enablePathMakerXp, enableSnowdriftXp, enableFlamewakeXp, enableFrostWalkerXp,
      enableWarpingXp, enableFlingingXp, enableSpringingXp, enableBonkingXp, enableGlowingXp, enableFirestarterXp;

  /**
   * There is one bonus for each enable flag above, in the same order. All default to 0 except
   * thorns, which defaults to 3.
   */
  public static ModConfigSpec.IntValue
      bonusMiningXp, bonusHarvestingXp, bonusShearingXp, bonusStrippingXp, bonusScrappingXp,
      bonusWaxingOffXp, bonusTillingXp, bonusPathMakingXp, bonusAttackingXp,
      bonusShootingXp, bonusFishingXp, bonusTakingDamageXp, bonusBlockingDamageXp, bonusThornsXp,
      bonusFlyingXp, bonusPlowingXp, bonusPathMakerXp, bonusSnowdriftXp, bonusFlamewakeXp, bonusFrostWalkerXp,
      bonusWarpingXp, bonusFlingingXp, bonusSpringingXp, bonusBonkingXp, bonusGlowingXp, bonusFirestarterXp;
  // ======================================================================== //

  // ======================================================================== //
  // Client Only
  public static ModConfigSpec.BooleanValue enableLevelUpMessage, squashLevelPluses;
  /**
   * The chosen level-up sound. Its NONE constant carries a null SoundEvent.
   */
  public static ModConfigSpec.EnumValue<LevelUpSound> levelUpSound;
  // ======================================================================== //

  static {
    // ======================================================================== //
    ModConfigSpec.Builder serverConfigBuilder = new ModConfigSpec.Builder();
    // The order of these calls fixes the layout of the generated server TOML: the general table
    // comes first, then the toolLeveling table.
    generalConfig(serverConfigBuilder);
    toolLevelingConfig(serverConfigBuilder);
    // The built spec covers only what was defined on the builder beforehand, so every server
    // handle must be assigned by the two calls above.
    SERVER_CONFIG = serverConfigBuilder.build();

    // A separate builder keeps the client settings out of the server spec, so they end up in their
    // own client file.
    ModConfigSpec.Builder clientConfigBuilder = new ModConfigSpec.Builder();
    clientConfig(clientConfigBuilder);
    CLIENT_CONFIG = clientConfigBuilder.build();
    // ======================================================================== //
  }

  /**
   * Defines the general table. The eight gaining methods sit directly in it. slotsConfig and
   * statsConfig nest their subtables inside it, and the experience-curve settings follow once
   * those subtables are popped.
   */
  private static void generalConfig(ModConfigSpec.Builder builder) {
    // The matching pop at the end of this method closes this table; everything defined in between,
    // including the nested tables, is keyed under general.
    builder.comment("General addon settings").push("general");

    // Slot gaining is set per category with identical definitions. Only the key, the text and the
    // translation key differ among the four.
    toolsSlotGainingMethod = builder
        .comment("Method of gaining modifier slots for tools.")
        .translation("config.continuum_tool_growth.general.tools_slot_gaining_method")
        .defineEnum("toolsSlotGainingMethod", GainingMethod.PREDEFINED_ORDER, EnumGetMethod.NAME_IGNORECASE, GainingMethod.values());
    rangedSlotGainingMethod = builder
        .comment("Method of gaining modifier slots for ranged weapons.")
        .translation("config.continuum_tool_growth.general.ranged_slot_gaining_method")
        .defineEnum("rangedSlotGainingMethod", GainingMethod.PREDEFINED_ORDER, EnumGetMethod.NAME_IGNORECASE, GainingMethod.values());
    armorSlotGainingMethod = builder
        .comment("Method of gaining modifier slots for armor.")
        .translation("config.continuum_tool_growth.general.armor_slot_gaining_method")
        .defineEnum("armorSlotGainingMethod", GainingMethod.PREDEFINED_ORDER, EnumGetMethod.NAME_IGNORECASE, GainingMethod.values());
    staffSlotGainingMethod = builder
        .comment("Method of gaining modifier slots for staffs.")
        .translation("config.continuum_tool_growth.general.staff_slot_gaining_method")
        .defineEnum("staffSlotGainingMethod", GainingMethod.PREDEFINED_ORDER, EnumGetMethod.NAME_IGNORECASE, GainingMethod.values());

    // Called between the slot and stat gaining methods. The pop inside slotsConfig returns the
    // builder to the general table, so the stat methods defined next still sit directly under
    // general.
    slotsConfig(builder);

    // All four stat gaining methods default to NONE, unlike the slot gaining methods above.
    toolsStatGainingMethod = builder
        .comment("Method of gaining stats for tools.")
        .translation("config.continuum_tool_growth.general.tools_stat_gaining_method")
        .defineEnum("toolsStatGainingMethod", GainingMethod.NONE, EnumGetMethod.NAME_IGNORECASE, GainingMethod.values());
    rangedStatGainingMethod = builder
        .comment("Method of gaining stats for tools.")
        .translation("config.continuum_tool_growth.general.ranged_stat_gaining_method")
        .defineEnum("rangedStatGainingMethod", GainingMethod.NONE, EnumGetMethod.NAME_IGNORECASE, GainingMethod.values());
    armorStatGainingMethod = builder
        .comment("Method of gaining stats for armor.")
        .translation("config.continuum_tool_growth.general.armor_stat_gaining_method")
        .defineEnum("armorStatGainingMethod", GainingMethod.NONE, EnumGetMethod.NAME_IGNORECASE, GainingMethod.values());
    staffStatGainingMethod = builder
        .comment("Method of gaining stats for staffs.")
        .translation("config.continuum_tool_growth.general.staff_stat_gaining_method")
        .defineEnum("staffStatGainingMethod", GainingMethod.NONE, EnumGetMethod.NAME_IGNORECASE, GainingMethod.values());

    // The stat lists and the four nested value tables go under general.stats.
    statsConfig(builder);

    // With an upper bound of Integer.MAX_VALUE, any non-negative level can be set; 0 is the
    // documented no-limit value.
    maxLevel = builder
        .comment(
            "Maximum tool level that could be achieved. If set to 0 there is no upper limit."
        ).translation("config.continuum_tool_growth.general.max_level")
        .defineInRange("maxLevel", 0, 0, Integer.MAX_VALUE);

    // The requirement for the first level-up is 250 experience by default; requiredXpMultiplier
    // and broadToolRequiredXpMultiplier scale it from there.
    baseExperience = builder
        .comment(
            "Base amount of experience required to reach next level."
        ).translation("config.continuum_tool_growth.general.base_experience")
        .defineInRange("baseExperience", 250, 1, Integer.MAX_VALUE);

    requiredXpMultiplier = builder
        .comment(
            "How much the amount of experience required to reach next level will be multiplied per " +
                "level."
        ).translation("config.continuum_tool_growth.general.required_xp_multiplier")
        .defineInRange("requiredXpMultiplier", 1.1, 1d, 10d);

    // Shares the 1 to 10 range of requiredXpMultiplier but defaults to 2 instead of 1.1.
    broadToolRequiredXpMultiplier = builder
        .comment(
            "Additional multiplier for broad tools for experience required to level up."
        ).translation("config.continuum_tool_growth.general.broad_tool_required_xp_multiplier")
        .defineInRange("broadToolRequiredXpMultiplier", 2d, 1d, 10d);

    lateLevelXpIncrement = builder
        .comment(
            "Additional experience required per level after level 20."
        ).translation("config.continuum_tool_growth.general.late_level_xp_increment")
        .defineInRange("lateLevelXpIncrement", 10_000, 1_000, 10_000);

    // Closes the general table. Without this pop, the toolLeveling table defined next would be
    // nested inside general.
    builder.pop();
  }

  /**
   * Defines general.slots, with a random pool and an order list for each category. Each list's
   * validator checks every element against a slot-type set from ToolLevelingUtil, so the spec
   * rejects a list containing an unknown name. An empty list has no elements to check and passes;
   * the getters then replace it with the default.
   */
  private static void slotsConfig(ModConfigSpec.Builder builder) {
    // The keys below resolve under general.slots because this push happens while the builder is
    // inside the general table.
    builder.comment("Modifier slots settings").push("slots");

    // -------------------------------------------------------------------------
    // Tools
    toolsSlotTypeRandomPool = builder
        .comment(
            "Set of modifier slot types from which random slot will be awarded when leveling up tools.",
            "If empty default pool will be used (" +
                String.join(", ", DEFAULT_TOOLS_SLOTS_RANDOM_POOL) + "). 80% chance for upgrade and 20% chance " +
                "for ability.",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getToolSlotTypes())
        ).translation("config.continuum_tool_growth.general.slots.tools_slot_type_random_pool")
        .defineList(
            "toolsSlotTypeRandomPool",
            DEFAULT_TOOLS_SLOTS_RANDOM_POOL,
            (t) -> ToolLevelingUtil.getToolSlotTypes().contains(t)
        );
    // The list is kept in the order given. Per its text, once the level passes the list's length
    // the sequence starts over from the first entry.
    toolsSlotTypeOrder = builder
        .comment(
            "List of modifier slot types (in order) that will be awarded when leveling up tools. If level is higher than list size " +
                "the mod will start over.",
            "If empty default order will be used (" +
                String.join(", ", DEFAULT_TOOLS_SLOTS_ORDER) + ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getToolSlotTypes())
        ).translation("config.continuum_tool_growth.general.slots.tools_slot_type_order")
        .defineList(
            "toolsSlotTypeOrder",
            DEFAULT_TOOLS_SLOTS_ORDER,
            (t) -> ToolLevelingUtil.getToolSlotTypes().contains(t)
        );

    // -------------------------------------------------------------------------
    // Ranged weapons
    rangedSlotTypeRandomPool = builder
        .comment(
            "Set of modifier slot types from which random slot will be awarded when leveling up ranged weapons.",
            "If empty default pool will be used (" +
                String.join(", ", DEFAULT_RANGED_SLOTS_RANDOM_POOL) + "). 80% chance for upgrade and 20% chance " +
                "for ability.",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getToolSlotTypes())
        ).translation("config.continuum_tool_growth.general.slots.ranged_slot_type_random_pool")
        .defineList(
            "rangedSlotTypeRandomPool",
            DEFAULT_RANGED_SLOTS_RANDOM_POOL,
            (t) -> ToolLevelingUtil.getRangedSlotTypes().contains(t)
        );
    // Both ranged lists validate their entries with getRangedSlotTypes.
    rangedSlotTypeOrder = builder
        .comment(
            "List of modifier slot types (in order) that will be awarded when leveling up ranged weapons. If level is higher than list size " +
                "the mod will start over.",
            "If empty default order will be used (" +
                String.join(", ", DEFAULT_RANGED_SLOTS_ORDER) + ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getToolSlotTypes())
        ).translation("config.continuum_tool_growth.general.slots.ranged_slot_type_order")
        .defineList(
            "rangedSlotTypeOrder",
            DEFAULT_RANGED_SLOTS_ORDER,
            (t) -> ToolLevelingUtil.getRangedSlotTypes().contains(t)
        );

    // -------------------------------------------------------------------------
    // Armor
    armorSlotTypeRandomPool = builder
        .comment(
            "Set of modifier slot types from which random slot will be awarded when leveling up armor.",
            "If empty default pool will be used (" +
                String.join(", ", DEFAULT_ARMOR_SLOTS_RANDOM_POOL) +
                ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getArmorSlotTypes())
        ).translation("config.continuum_tool_growth.general.modifiers.armor_slot_type_random_pool")
        .defineList(
            "armorSlotTypeRandomPool",
            DEFAULT_ARMOR_SLOTS_RANDOM_POOL,
            t -> ToolLevelingUtil.getArmorSlotTypes().contains(t)
        );
    // Both armor lists validate their entries with getArmorSlotTypes.
    armorSlotTypeOrder = builder
        .comment(
            "List of modifier slot types (in order) that will be awarded when leveling up armor. If level is higher than list size " +
                "the mod will start over.",
            "If empty default order will be used (" +
                String.join(", ", DEFAULT_ARMOR_SLOTS_ORDER) + ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getArmorSlotTypes())
        ).translation("config.continuum_tool_growth.general.slots.armor_slot_type_order")
        .defineList(
            "armorSlotTypeOrder",
            DEFAULT_ARMOR_SLOTS_ORDER,
            (t) -> ToolLevelingUtil.getArmorSlotTypes().contains(t)
        );

    // -------------------------------------------------------------------------
    // Staff
    staffSlotTypeRandomPool = builder
        .comment(
            "Set of modifier slot types from which random slot will be awarded when leveling up staffs.",
            "If empty default pool will be used (" +
                String.join(", ", DEFAULT_STAFF_SLOTS_RANDOM_POOL) +
                ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getArmorSlotTypes())
        ).translation("config.continuum_tool_growth.general.modifiers.staff_slot_type_random_pool")
        .defineList(
            "staffSlotTypeRandomPool",
            DEFAULT_STAFF_SLOTS_RANDOM_POOL,
            t -> ToolLevelingUtil.getStaffSlotTypes().contains(t)
        );
    // The staff order and pool both validate their entries with getStaffSlotTypes.
    staffSlotTypeOrder = builder
        .comment(
            "List of modifier slot types (in order) that will be awarded when leveling up staffs. If level is higher than list size " +
                "the mod will start over.",
            "If empty default order will be used (" +
                String.join(", ", DEFAULT_STAFF_SLOTS_ORDER) + ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getStaffSlotTypes())
        ).translation("config.continuum_tool_growth.general.slots.staff_slot_type_order")
        .defineList(
            "staffSlotTypeOrder",
            DEFAULT_STAFF_SLOTS_ORDER,
            (t) -> ToolLevelingUtil.getStaffSlotTypes().contains(t)
        );

    // Returns the builder to the general table.
    builder.pop();
  }

  /**
   * Defines general.stats. For each category it adds the random pool and the order list, then
   * calls the matching values method at once, so each values table is nested under stats right
   * after that category's lists.
   */
  private static void statsConfig(ModConfigSpec.Builder builder) {
    builder.comment("Stats settings")
        .push("stats");

    // -------------------------------------------------------------------------
    // Tools
    toolsStatTypeRandomPool = builder
        .comment(
            "Set of stat types from which random stat will be awarded when leveling up tools.",
            "If empty default pool will be used (" +
                String.join(", ", DEFAULT_TOOLS_STATS_RANDOM_POOL) + "). 25% chance for every stat.",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getToolStatTypes())
        ).translation("config.continuum_tool_growth.general.stats.tools_stat_type_random_pool")
        .defineList(
            "toolsStatTypeRandomPool",
            DEFAULT_TOOLS_STATS_RANDOM_POOL,
            (t) -> ToolLevelingUtil.getToolStatTypes().contains(t)
        );
    // Tool stat entries must appear in getToolStatTypes; as with slots, an empty list passes
    // validation and falls back in getToolsStatsOrder.
    toolsStatTypeOrder = builder
        .comment(
            "List of stat types (in order) that will be awarded when leveling up tools. If level is higher than list size " +
                "the mod will start over.",
            "If empty default order will be used (" +
                String.join(", ", DEFAULT_TOOLS_STATS_ORDER) + ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getToolStatTypes())
        ).translation("config.continuum_tool_growth.general.stats.tools_stat_type_order")
        .defineList(
            "toolsStatTypeOrder",
            DEFAULT_TOOLS_STATS_ORDER,
            (t) -> ToolLevelingUtil.getToolStatTypes().contains(t)
        );

    // Pushes and pops its own toolValues table, leaving the builder back in the stats table before
    // the ranged lists are defined.
    toolStatsValuesConfig(builder);

    // -------------------------------------------------------------------------
    // Ranged weapons
    rangedStatTypeRandomPool = builder
        .comment(
            "Set of stat types from which random stat will be awarded when leveling up ranged weapons.",
            "If empty default pool will be used (" +
                String.join(", ", DEFAULT_RANGED_STATS_RANDOM_POOL) + ").",
            "Possible values: " + String.join(", ", ToolLevelingUtil.getRangedStatTypes())
        ).translation("config.continuum_tool_growth.general.stats.ranged_stat_type_random_pool")
        .defineList(
            "rangedStatTypeRandomPool",
            DEFAULT_RANGED_STATS_RANDOM_POOL,
            (t) -> ToolLevelingUtil.getRangedStatTypes().contains(t)
        );
    // The file key for this list is rangedStatTypeRotation, not rangedStatTypeOrder, so an
    // existing config file must use that key for its value to be read.
    rangedStatTypeOrder = builder
        .comment(
            "List of stat types (in order) that will be awarded when leveling up ranged weapons. If level is higher than list size " +
                "the mod will start over.",
            "If empty default rotation will be used (" +
                String.join(", ", DEFAULT_RANGED_STATS_ORDER) + ").",
            "Possible values: " + String.join(", ", ToolLevelingUtil.getRangedStatTypes())
        ).translation("config.continuum_tool_growth.general.stats.ranged_stat_type_order")
        .defineList(
            "rangedStatTypeRotation",
            DEFAULT_RANGED_STATS_ORDER,
            (t) -> ToolLevelingUtil.getRangedStatTypes().contains(t)
        );

    // Nests rangedValues under stats and returns the builder to stats afterwards.
    rangedStatsValuesConfig(builder);

    // -------------------------------------------------------------------------
    // Armor
    armorStatTypeRandomPool = builder
        .comment(
            "Set of stat types from which random stat will be awarded when leveling up armor.",
            "If empty default pool will be used (" +
                String.join(", ", DEFAULT_ARMOR_STATS_RANDOM_POOL) + ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getArmorStatTypes())
        ).translation("config.continuum_tool_growth.general.stats.armor_stat_type_random_pool")
        .defineList(
            "armorStatTypeRandomPool",
            DEFAULT_ARMOR_STATS_RANDOM_POOL,
            (t) -> ToolLevelingUtil.getArmorStatTypes().contains(t)
        );
    // Armor stat entries must appear in getArmorStatTypes.
    armorStatTypeOrder = builder
        .comment(
            "List of stat types (in order) that will be awarded when leveling up armor. If level is higher than list size " +
                "the mod will start over.",
            "If empty default order will be used (" +
                String.join(", ", DEFAULT_ARMOR_STATS_ORDER) + ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getArmorStatTypes())
        ).translation("config.continuum_tool_growth.general.stats.armor_stat_type_order")
        .defineList(
            "armorStatTypeOrder",
            DEFAULT_ARMOR_STATS_ORDER,
            (t) -> ToolLevelingUtil.getArmorStatTypes().contains(t)
        );

    // Nests armorValues under stats in the same way.
    armorStatsValuesConfig(builder);

    // -------------------------------------------------------------------------
    // Staff
    staffStatTypeRandomPool = builder
        .comment(
            "Set of stat types from which random stat will be awarded when leveling up staffs.",
            "If empty default pool will be used (" +
                String.join(", ", DEFAULT_STAFF_STATS_RANDOM_POOL) + ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getStaffStatTypes())
        ).translation("config.continuum_tool_growth.general.stats.staff_stat_type_random_pool")
        .defineList(
            "staffStatTypeRandomPool",
            DEFAULT_STAFF_STATS_RANDOM_POOL,
            (t) -> ToolLevelingUtil.getStaffStatTypes().contains(t)
        );
    // Staff stat entries must appear in getStaffStatTypes.
    staffStatTypeOrder = builder
        .comment(
            "List of stat types (in order) that will be awarded when leveling up staffs. If level is higher than list size " +
                "the mod will start over.",
            "If empty default order will be used (" +
                String.join(", ", DEFAULT_STAFF_STATS_ORDER) + ").",
            "Allowed values: " + String.join(", ", ToolLevelingUtil.getStaffStatTypes())
        ).translation("config.continuum_tool_growth.general.stats.staff_stat_type_order")
        .defineList(
            "staffStatTypeOrder",
            DEFAULT_STAFF_STATS_ORDER,
            (t) -> ToolLevelingUtil.getStaffStatTypes().contains(t)
        );

    // Nests staffValues under stats; it is the last table before the builder returns to general.
    staffStatsValuesConfig(builder);

    // Returns to the general table, so maxLevel and the experience settings are defined there.
    builder.pop();
  }

  /**
   * Defines toolValues under general.stats; these are the per-level increments returned by
   * getToolStatValue.
   */
  private static void toolStatsValuesConfig(ModConfigSpec.Builder builder) {
    builder.comment("Tool stat values rewarded on level ups")
        .push("toolValues");

    // Durability increments are whole numbers from 1 to 1000. The double stats below all have a
    // minimum of 0.1, so none of the increments can be set to zero.
    toolDurabilityValue = builder
        .translation("tooltip.continuum_tool_growth.stats.durability")
        .defineInRange("durability", 50, 1, 1000);
    toolAttackDamageValue = builder
        .translation("tooltip.continuum_tool_growth.stats.attack_damage")
        .defineInRange("attackDamage", .5d, .1d, 10d);
    toolAttackSpeedValue = builder
        .translation("tooltip.continuum_tool_growth.stats.attack_speed")
        .defineInRange("attackSpeed", .25d, .1d, 10d);
    toolMiningSpeedValue = builder
        .translation("tooltip.continuum_tool_growth.stats.mining_speed")
        .defineInRange("miningSpeed", 1d, .1d, 10d);

    builder.pop();
  }

  /**
   * Defines rangedValues. Its seven handles feed getRangedStatValue.
   */
  private static void rangedStatsValuesConfig(ModConfigSpec.Builder builder) {
    builder.comment("Ranged weapons stat values rewarded on level ups")
        .push("rangedValues");

    rangedDurabilityValue = builder
        .translation("tooltip.continuum_tool_growth.stat.durability")
        .defineInRange("durability", 30, 1, 1000);
    rangedDrawSpeedValue = builder
        .translation("tooltip.continuum_tool_growth.stat.draw_speed")
        .defineInRange("drawSpeed", .1d, .1d, 10d);
    rangedVelocityValue = builder
        .translation("tooltip.continuum_tool_growth.stat.velocity")
        .defineInRange("velocity", .1d, .1d, 10d);
    // Accuracy uses a finer scale: the default and the minimum are both 0.01, and the maximum is
    // 1.
    rangedAccuracyValue = builder
        .translation("tooltip.continuum_tool_growth.stat.accuracy")
        .defineInRange("accuracy", .01d, .01d, 1d);
    rangedProjectileDamageValue = builder
        .translation("tooltip.continuum_tool_growth.stat.projectile_damage")
        .defineInRange("projectileDamage", .1d, .1d, 10d);
    // Melee increments for ranged weapons use the same defaults as tools: 0.5 for attack damage
    // and 0.25 for attack speed.
    rangedAttackDamageValue = builder
        .translation("tooltip.continuum_tool_growth.stat.attack_damage")
        .defineInRange("attackDamage", .5d, .1d, 10d);
    rangedAttackSpeedValue = builder
        .translation("tooltip.continuum_tool_growth.stat.attack_speed")
        .defineInRange("attackSpeed", .25d, .1d, 10d);

    builder.pop();
  }

  /**
   * Defines armorValues; its four handles feed getArmorStatValue.
   */
  private static void armorStatsValuesConfig(ModConfigSpec.Builder builder) {
    builder.comment("Armor stat values rewarded on level ups")
        .push("armorValues");

    armorDurabilityValue = builder
        .translation("tooltip.continuum_tool_growth.stats.durability")
        .defineInRange("durability", 50, 1, 1000);
    armorArmorValue = builder
        .translation("tooltip.continuum_tool_growth.stats.armor")
        .defineInRange("armor", .25d, .1d, 10d);
    armorArmorToughnessValue = builder
        .translation("tooltip.continuum_tool_growth.stats.armor_toughness")
        .defineInRange("armorToughness", .1d, .1d, 10d);
    // Knockback resistance defaults to 0.1, which is also its minimum, and tops out at 1.
    armorKnockbackResistanceValue = builder
        .translation("tooltip.continuum_tool_growth.stats.knockback_resistance")
        .defineInRange("knockbackResistance", .1d, .1d, 1d);

    builder.pop();
  }

  /**
   * Defines staffValues. Its keys reuse the ranged names plus armor; because they sit in their own
   * table, they do not collide with the same-named keys in rangedValues.
   */
  private static void staffStatsValuesConfig(ModConfigSpec.Builder builder) {
    builder.comment("Staff stat values rewarded on level ups")
        .push("staffValues");

    staffDurabilityValue = builder
        .translation("tooltip.continuum_tool_growth.stat.durability")
        .defineInRange("durability", 30, 1, 1000);
    staffDrawSpeedValue = builder
        .translation("tooltip.continuum_tool_growth.stat.draw_speed")
        .defineInRange("drawSpeed", .1d, .1d, 10d);
    staffVelocityValue = builder
        .translation("tooltip.continuum_tool_growth.stat.velocity")
        .defineInRange("velocity", .1d, .1d, 10d);
    staffAccuracyValue = builder
        .translation("tooltip.continuum_tool_growth.stat.accuracy")
        .defineInRange("accuracy", .01d, .01d, 1d);
    staffProjectileDamageValue = builder
        .translation("tooltip.continuum_tool_growth.stat.projectile_damage")
        .defineInRange("projectileDamage", .1d, .1d, 10d);
    // Staff armor shares the default and range of armorArmorValue.
    staffArmorValue = builder
        .translation("tooltip.continuum_tool_growth.stats.armor")
        .defineInRange("armor", .25d, .1d, 10d);

    builder.pop();
  }

  /**
   * Defines the toolLeveling table. It holds flags that choose between damage-scaled and flat base
   * experience, the pvp switch and the elytra threshold, and then the nested actions and bonuses
   * tables.
   */
  private static void toolLevelingConfig(ModConfigSpec.Builder builder) {
    builder.comment("Tool leveling settings").push("toolLeveling");

    // Per its text, when true an attack dealing 6.4 damage gives a base of 6 experience; when
    // false it gives 1. The text limits this to melee.
    damageDealt = builder
        .comment(
            "Melee only!",
            "If true, base experience value gained for attacking is equal to damage dealt (rounded to " +
                "whole number), otherwise 1."
        ).translation("config.continuum_tool_growth.leveling.damage_dealt")
        .define("damageDealt", true);
    // Same rule as damageDealt, applied to damage taken.
    damageTaken = builder
        .comment(
            "If true, base experience value gained for taking damage is equal to damage taken (rounded " +
                "to whole number), otherwise 1."
        ).translation("config.continuum_tool_growth.leveling.damage_taken")
        .define("damageTaken", true);
    damageBlocked = builder
        .comment(
            "If true, base experience value gained for blocking damage is equal to damage blocked " +
                "(rounded to whole number), otherwise 1."
        ).translation("config.continuum_tool_growth.leveling.damage_blocked")
        .define("damageBlocked", true);
    // Stored in the file under the key pvp, not enablePvp.
    enablePvp = builder
        .comment(
            "If true, allows to gain experience from dealing damage to or taking damage from other " +
                "players."
        ).translation("config.continuum_tool_growth.leveling.enable_pvp")
        .define("pvp", true);

      // The default of 300 ticks is 15 seconds of continuous flight at 20 ticks per second. The
      // range runs from 1 tick up to 1200 ticks, one minute.
      flyingTime = builder
              .comment(
                  "The time (in ticks) of continuous flight using an elytra after which experience points will " +
                      "be awarded.",
                  "20 ticks = 1 second"
              )
              .translation("config.continuum_tool_growth.leveling.flying_time")
              .defineInRange("flyingTime", 300, 1, 1200);

    // Both subtables are nested in toolLeveling because they are pushed before this method's final
    // pop.
    actionsConfig(builder);
    bonusesConfig(builder);

    builder.pop();
  }

  /**
   * Defines toolLeveling.actions, with one boolean per action. Every flag defaults to true, so all
   * listed actions give experience until switched off.
   */
  private static void actionsConfig(ModConfigSpec.Builder builder) {
    builder.comment("If true, given action will yield tool experience.").push("actions");

    enableMiningXp = builder
        .translation("config.continuum_tool_growth.leveling.mining")
        .define("mining", true);
    enableHarvestingXp = builder
        .translation("config.continuum_tool_growth.leveling.harvesting")
        .define("harvesting", true);
    enableShearingXp = builder
        .translation("config.continuum_tool_growth.leveling.shearing")
        .define("shearing", true);
    enableStrippingXp = builder
        .translation("config.continuum_tool_growth.leveling.stripping")
        .define("stripping", true);
    enableScrappingXp = builder
        .translation("config.continuum_tool_growth.leveling.scrapping")
        .define("scrapping", true);
    enableWaxingOffXp = builder
        .translation("config.continuum_tool_growth.leveling.waxing_off")
        .define("waxingOff", true);
    enableTillingXp = builder
        .translation("config.continuum_tool_growth.leveling.tilling")
        .define("tilling", true);
    enablePathMakingXp = builder
        .translation("config.continuum_tool_growth.leveling.path_making")
        .define("pathMaking", true);
    enableAttackingXp = builder
        .translation("config.continuum_tool_growth.leveling.attacking")
        .define("attacking", true);
    enableShootingXp = builder
        .comment("Applies to ranged weapons like longbows and crossbows.")
        .translation("config.continuum_tool_growth.leveling.shooting")
        .define("shooting", true);
    enableFishingXp = builder
        .comment("Applies to fishing rods after a successful catch.")
        .translation("config.continuum_tool_growth.leveling.fishing")
        .define("fishing", true);
    // Per its text, only armor gains experience from taking damage; the damageTaken flag decides
    // whether that amount scales with the damage.
    enableTakingDamageXp = builder
        .comment("Applies to armor only.")
        .translation("config.continuum_tool_growth.leveling.taking_damage")
        .define("takingDamage", true);
    enableBlockingDamageXp = builder
        .translation("config.continuum_tool_growth.leveling.blocking_damage")
        .define("blockingDamage", true);
    // Per its text, the chance is 15% per level of the Thorns modifier, so Thorns at level 3 gives
    // a 45% chance.
    enableThornsXp = builder
        .comment("Applies to armor only. Thorns modifier gives 15% chance per level to gain experience.")
        .translation("config.continuum_tool_growth.leveling.thorns")
        .define("thorns", true);

      // Switches experience for elytra flight on or off; flyingTime sets how long the flight must
      // last.
      enableFlyingXp = builder
              .translation("config.continuum_tool_growth.leveling.flying")
              .define("flying", true);

    enablePlowingXp = builder
        .translation("config.continuum_tool_growth.leveling.plowing")
        .define("plowing", true);
    enablePathMakerXp = builder
        .translation("config.continuum_tool_growth.leveling.path_maker")
        .define("path_maker", true);
    enableSnowdriftXp = builder
        .translation("config.continuum_tool_growth.leveling.snowdrift")
        .define("snowdrift", true);
    enableFlamewakeXp = builder
        .translation("config.continuum_tool_growth.leveling.flamewake")
        .define("flamewake", true);
    enableFrostWalkerXp = builder
        .translation("config.continuum_tool_growth.leveling.frost_walker")
        .define("frost_walker", true);

    enableWarpingXp = builder
        .translation("config.continuum_tool_growth.leveling.warping")
        .define("warping", true);

    enableFlingingXp = builder
        .translation("config.continuum_tool_growth.leveling.flinging")
        .define("flinging", true);
    enableSpringingXp = builder
        .translation("config.continuum_tool_growth.leveling.springing")
        .define("springing", true);
    enableBonkingXp = builder
        .translation("config.continuum_tool_growth.leveling.bonking")
        .define("bonking", true);

    enableGlowingXp = builder
        .translation("config.continuum_tool_growth.leveling.glowing")
        .define("glowing", true);

    enableFirestarterXp = builder
        .translation("config.continuum_tool_growth.leveling.firestarter")
        .define("firestarter", true);

    builder.pop();
  }

  /**
   * Defines toolLeveling.bonuses. Its keys and translation keys match the actions table one for
   * one, so the same label appears in both tables and only the enclosing table tells them apart.
   */
  private static void bonusesConfig(ModConfigSpec.Builder builder) {
    builder.comment(
            "Amount of bonus experience for performing actions. If set to 0 there is no bonus " +
                "experience."
        )
        .push("bonuses");

    // Every bonus is bounded below by 0 and above by Integer.MAX_VALUE. The default of 0 means no
    // bonus, as the table's comment states.
    bonusMiningXp = builder
        .translation("config.continuum_tool_growth.leveling.mining")
        .defineInRange("mining", 0, 0, Integer.MAX_VALUE);
    bonusHarvestingXp = builder
        .translation("config.continuum_tool_growth.leveling.harvesting")
        .defineInRange("harvesting", 0, 0, Integer.MAX_VALUE);
    bonusShearingXp = builder
        .translation("config.continuum_tool_growth.leveling.shearing")
        .defineInRange("shearing", 0, 0, Integer.MAX_VALUE);
    bonusStrippingXp = builder
        .translation("config.continuum_tool_growth.leveling.stripping")
        .defineInRange("stripping", 0, 0, Integer.MAX_VALUE);
    bonusScrappingXp = builder
        .translation("config.continuum_tool_growth.leveling.scrapping")
        .defineInRange("scrapping", 0, 0, Integer.MAX_VALUE);
    bonusWaxingOffXp = builder
        .translation("config.continuum_tool_growth.leveling.waxing_off")
        .defineInRange("waxingOff", 0, 0, Integer.MAX_VALUE);
    bonusTillingXp = builder
        .translation("config.continuum_tool_growth.leveling.tilling")
        .defineInRange("tilling", 0, 0, Integer.MAX_VALUE);
    bonusPathMakingXp = builder
        .translation("config.continuum_tool_growth.leveling.path_making")
        .defineInRange("pathMaking", 0, 0, Integer.MAX_VALUE);
    bonusAttackingXp = builder
        .translation("config.continuum_tool_growth.leveling.attacking")
        .defineInRange("attacking", 0, 0, Integer.MAX_VALUE);
    bonusShootingXp = builder
        .translation("config.continuum_tool_growth.leveling.shooting")
        .defineInRange("shooting", 0, 0, Integer.MAX_VALUE);
    bonusFishingXp = builder
        .translation("config.continuum_tool_growth.leveling.fishing")
        .defineInRange("fishing", 0, 0, Integer.MAX_VALUE);
    bonusTakingDamageXp = builder
        .translation("config.continuum_tool_growth.leveling.taking_damage")
        .defineInRange("takingDamage", 0, 0, Integer.MAX_VALUE);
    bonusBlockingDamageXp = builder
        .translation("config.continuum_tool_growth.leveling.blocking_damage")
        .defineInRange("blockingDamage", 0, 0, Integer.MAX_VALUE);
    // Thorns is the only bonus with a non-zero default. Its text treats the value as a ceiling, so
    // the default 3 yields between 1 and 4 experience in total.
    bonusThornsXp = builder
        .comment(
            "As with Thorns damage calculations, this is the upper bound of the bonus experience " +
                "that could be granted.",
            "For example, for the value of 3 (default), we get: 1 (base xp) + 0 to 3 (bonus xp) " +
                "= 1 to 4 (result xp)"
        ).translation("config.continuum_tool_growth.leveling.thorns")
        .defineInRange("thorns", 3, 0, Integer.MAX_VALUE);

      bonusFlyingXp = builder
              .translation("config.continuum_tool_growth.leveling.flying")
              .defineInRange("flying", 0, 0, Integer.MAX_VALUE);

    bonusPlowingXp = builder
        .translation("config.continuum_tool_growth.leveling.plowing")
        .defineInRange("plowing", 0, 0, Integer.MAX_VALUE);
    bonusPathMakerXp = builder
        .translation("config.continuum_tool_growth.leveling.path_maker")
        .defineInRange("path_maker", 0, 0, Integer.MAX_VALUE);
    bonusSnowdriftXp = builder
        .translation("config.continuum_tool_growth.leveling.snowdrift")
        .defineInRange("snowdrift", 0, 0, Integer.MAX_VALUE);
    bonusFlamewakeXp = builder
        .translation("config.continuum_tool_growth.leveling.flamewake")
        .defineInRange("flamewake", 0, 0, Integer.MAX_VALUE);
    bonusFrostWalkerXp = builder
        .translation("config.continuum_tool_growth.leveling.frost_walker")
        .defineInRange("frost_walker", 0, 0, Integer.MAX_VALUE);

    bonusWarpingXp = builder
        .translation("config.continuum_tool_growth.leveling.warping")
        .defineInRange("warping", 0, 0, Integer.MAX_VALUE);

    bonusFlingingXp = builder
        .translation("config.continuum_tool_growth.leveling.flinging")
        .defineInRange("flinging", 0, 0, Integer.MAX_VALUE);
    bonusSpringingXp = builder
        .translation("config.continuum_tool_growth.leveling.springing")
        .defineInRange("springing", 0, 0, Integer.MAX_VALUE);
    bonusBonkingXp = builder
        .translation("config.continuum_tool_growth.leveling.bonking")
        .defineInRange("bonking", 0, 0, Integer.MAX_VALUE);

    bonusGlowingXp = builder
        .translation("config.continuum_tool_growth.leveling.glowing")
        .defineInRange("glowing", 0, 0, Integer.MAX_VALUE);

    bonusFirestarterXp = builder
        .translation("config.continuum_tool_growth.leveling.firestarter")
        .defineInRange("firestarter", 0, 0, Integer.MAX_VALUE);

    // Closes bonuses, returning the builder to toolLeveling.
    builder.pop();
  }

  /**
   * Defines the client table holding the three client-only settings.
   */
  private static void clientConfig(ModConfigSpec.Builder builder) {
    builder.comment("Client only settings").push("client");

    // Stored under the key message.
    enableLevelUpMessage = builder
        .comment(
            "If true, shows chat message on tool level ups."
        ).translation("config.continuum_tool_growth.client.messages")
        .define("message", true);
    // Per its text, when on, a repeated level name shows +3 rather than +++ on the third repeat.
    // It is off by default.
    squashLevelPluses = builder
        .comment(
            "If true, uses alternative level name suffix for high level tools.",
            "Instead of appending '+' signs for each consecutive level appearance, +1, +2, +3, etc. " +
                "notation will be used."
        ).translation("config.continuum_tool_growth.client.squash_pluses")
        .define("squashPluses", false);
    // Evaluating LevelUpSound.values() here initializes that enum during Config's own static
    // setup, so each constant's getSound() call runs at that moment. The default is SNARE_DRUM,
    // and names match ignoring case.
    levelUpSound = builder
        .comment(
            ""
        ).translation("config.continuum_tool_growth.client.sound")
        .defineEnum("sound", LevelUpSound.SNARE_DRUM, EnumGetMethod.NAME_IGNORECASE, LevelUpSound.values());
  }

  /**
   * Registers both specs with the container of the mod currently being loaded. It needs
   * ModLoadingContext to have an active container, so it belongs in mod construction. Reading
   * SERVER_CONFIG here also runs the static initializer if it has not run yet.
   */
  public static void init() {
    ModLoadingContext context = ModLoadingContext.get();

    // As a SERVER config, the file is kept per world and its values are sent to clients that
    // connect.
    context.getActiveContainer()
        .registerConfig(ModConfig.Type.SERVER, SERVER_CONFIG);

    // As a CLIENT config, this file is only loaded on a physical client.
    context.getActiveContainer()
        .registerConfig(ModConfig.Type.CLIENT, CLIENT_CONFIG);
  }

  // ======================================================================== //

  public static List<String> getToolsSlotsOrder() {
    // Returns the configured list, or the built-in default if the user left it empty. Validation
    // runs per element, so the spec accepts an empty list; only this check keeps callers from
    // receiving zero entries.
    List<? extends String> slotsOrder = toolsSlotTypeOrder.get();
    if (slotsOrder.isEmpty()) {
      slotsOrder = DEFAULT_TOOLS_SLOTS_ORDER;
    }

    // The cast is unchecked but holds: String is final, so a List<? extends String> can only
    // contain String elements. The result is either the config's list or the immutable default, so
    // callers should treat it as read-only.
    return (List<String>) slotsOrder;
  }

  public static List<String> getToolsSlotsRandomPool() {
    // With the default pool, four of the five entries returned are upgrade and one is ability.
    List<? extends String> slotsRandomPool = toolsSlotTypeRandomPool.get();
    if (slotsRandomPool.isEmpty()) {
      slotsRandomPool = DEFAULT_TOOLS_SLOTS_RANDOM_POOL;
    }

    return (List<String>) slotsRandomPool;
  }

  public static List<String> getToolsStatsOrder() {
    // An empty setting yields the four default tool stats, with durability first.
    List<? extends String> statsOrder = toolsStatTypeOrder.get();
    if (statsOrder.isEmpty()) {
      statsOrder = DEFAULT_TOOLS_STATS_ORDER;
    }

    return (List<String>) statsOrder;
  }

  public static List<String> getToolsStatsRandomPool() {
    // The tool pool falls back to its four-stat default, each stat listed once.
    List<? extends String> statsRandomPool = toolsStatTypeRandomPool.get();
    if (statsRandomPool.isEmpty()) {
      statsRandomPool = DEFAULT_TOOLS_STATS_RANDOM_POOL;
    }

    return (List<String>) statsRandomPool;
  }

  // ----------------------------------------------------------------------------
  // Armor

  public static List<String> getArmorSlotsOrder() {
    // An empty armor order falls back to the default that grants defense on the second and fifth
    // steps.
    List<? extends String> slotsOrder = armorSlotTypeOrder.get();
    if (slotsOrder.isEmpty()) {
      slotsOrder = DEFAULT_ARMOR_SLOTS_ORDER;
    }

    return (List<String>) slotsOrder;
  }

  public static List<String> getArmorSlotsRandomPool() {
    // The armor pool fallback includes two defense entries.
    List<? extends String> slotsRandomPool = armorSlotTypeRandomPool.get();
    if (slotsRandomPool.isEmpty()) {
      slotsRandomPool = DEFAULT_ARMOR_SLOTS_RANDOM_POOL;
    }

    return (List<String>) slotsRandomPool;
  }

  public static List<String> getArmorStatsOrder() {
    // With the default, armor stats start with durability, followed by armor, toughness and
    // knockback resistance.
    List<? extends String> statsOrder = armorStatTypeOrder.get();
    if (statsOrder.isEmpty()) {
      statsOrder = DEFAULT_ARMOR_STATS_ORDER;
    }

    return (List<String>) statsOrder;
  }

  public static List<String> getArmorStatsRandomPool() {
    // The armor stat pool falls back to the same four stats as the armor order.
    List<? extends String> statsRandomPool = armorStatTypeRandomPool.get();
    if (statsRandomPool.isEmpty()) {
      statsRandomPool = DEFAULT_ARMOR_STATS_RANDOM_POOL;
    }

    return (List<String>) statsRandomPool;
  }

  // ----------------------------------------------------------------------------
  // Ranged

  public static List<String> getRangedSlotsOrder() {
    // The ranged slot order falls back to the same sequence as the tool order.
    List<? extends String> slotsOrder = rangedSlotTypeOrder.get();
    if (slotsOrder.isEmpty()) {
      slotsOrder = DEFAULT_RANGED_SLOTS_ORDER;
    }

    return (List<String>) slotsOrder;
  }

  public static List<String> getRangedSlotsRandomPool() {
    // The ranged pool fallback mirrors the tool pool's one-in-five ability entry.
    List<? extends String> slotsRandomPool = rangedSlotTypeRandomPool.get();
    if (slotsRandomPool.isEmpty()) {
      slotsRandomPool = DEFAULT_RANGED_SLOTS_RANDOM_POOL;
    }

    return (List<String>) slotsRandomPool;
  }

  public static List<String> getRangedStatsOrder() {
    // Reads the list stored under the rangedStatTypeRotation key before applying the fallback.
    List<? extends String> statsOrder = rangedStatTypeOrder.get();
    if (statsOrder.isEmpty()) {
      statsOrder = DEFAULT_RANGED_STATS_ORDER;
    }

    return (List<String>) statsOrder;
  }

  public static List<String> getRangedStatsRandomPool() {
    // The ranged stat pool fallback holds five stats, each listed once.
    List<? extends String> statsRandomPool = rangedStatTypeRandomPool.get();
    if (statsRandomPool.isEmpty()) {
      statsRandomPool = DEFAULT_RANGED_STATS_RANDOM_POOL;
    }

    return (List<String>) statsRandomPool;
  }

  // ----------------------------------------------------------------------------
  // Staff

  public static List<String> getStaffSlotsOrder() {
    // The staff order fallback grants ability only on its fifth step.
    List<? extends String> slotsOrder = staffSlotTypeOrder.get();
    if (slotsOrder.isEmpty()) {
      slotsOrder = DEFAULT_STAFF_SLOTS_ORDER;
    }

    return (List<String>) slotsOrder;
  }

  public static List<String> getStaffSlotsRandomPool() {
    // The staff pool fallback holds one defense and one ability among five entries.
    List<? extends String> slotsRandomPool = staffSlotTypeRandomPool.get();
    if (slotsRandomPool.isEmpty()) {
      slotsRandomPool = DEFAULT_STAFF_SLOTS_RANDOM_POOL;
    }

    return (List<String>) slotsRandomPool;
  }

  public static List<String> getStaffStatsOrder() {
    // The staff stat fallback has six entries, ending with armor.
    List<? extends String> statsOrder = staffStatTypeOrder.get();
    if (statsOrder.isEmpty()) {
      statsOrder = DEFAULT_STAFF_STATS_ORDER;
    }

    return (List<String>) statsOrder;
  }

  public static List<String> getStaffStatsRandomPool() {
    // The staff stat pool falls back to the same six stats as the staff order.
    List<? extends String> statsRandomPool = staffStatTypeRandomPool.get();
    if (statsRandomPool.isEmpty()) {
      statsRandomPool = DEFAULT_STAFF_STATS_RANDOM_POOL;
    }

    return (List<String>) statsRandomPool;
  }

  // ----------------------------------------------------------------------------
  // Stats values

  public static double getToolStatValue(FloatToolStat stat) {
    // Maps a Tinkers stat to its tool increment using equality checks. Any stat other than the
    // four returns 0. The integer durability value is widened, so the default 50 comes back as
    // 50.0.
    if (stat.equals(ToolStats.DURABILITY)) {
      return toolDurabilityValue.get();
    }
    if (stat.equals(ToolStats.ATTACK_DAMAGE)) {
      return toolAttackDamageValue.get();
    }
    if (stat.equals(ToolStats.ATTACK_SPEED)) {
      return toolAttackSpeedValue.get();
    }
    if (stat.equals(ToolStats.MINING_SPEED)) {
      return toolMiningSpeedValue.get();
    }

    // Reached for stats with no tool increment, such as DRAW_SPEED.
    return 0d;
  }

  public static double getRangedStatValue(FloatToolStat stat) {
    // Handles seven stats, including the melee pair. With defaults, VELOCITY returns 0.1 and ARMOR
    // falls through to 0.
    if (stat.equals(ToolStats.DRAW_SPEED)) {
      return rangedDrawSpeedValue.get();
    }
    if (stat.equals(ToolStats.VELOCITY)) {
      return rangedVelocityValue.get();
    }
    if (stat.equals(ToolStats.ACCURACY)) {
      return rangedAccuracyValue.get();
    }
    if (stat.equals(ToolStats.PROJECTILE_DAMAGE)) {
      return rangedProjectileDamageValue.get();
    }
    if (stat.equals(ToolStats.DURABILITY)) {
      return rangedDurabilityValue.get();
    }
    if (stat.equals(ToolStats.ATTACK_DAMAGE)) {
      return rangedAttackDamageValue.get();
    }
    if (stat.equals(ToolStats.ATTACK_SPEED)) {
      return rangedAttackSpeedValue.get();
    }

    return 0d;
  }

  /**
   * Handles four armor stats. With defaults, ARMOR returns 0.25, while a stat such as MINING_SPEED
   * returns 0.
   */
  public static double getArmorStatValue(FloatToolStat stat) {
    if (stat.equals(ToolStats.DURABILITY)) {
      return armorDurabilityValue.get();
    }
    if (stat.equals(ToolStats.ARMOR)) {
      return armorArmorValue.get();
    }
    if (stat.equals(ToolStats.ARMOR_TOUGHNESS)) {
      return armorArmorToughnessValue.get();
    }
    if (stat.equals(ToolStats.KNOCKBACK_RESISTANCE)) {
      return armorKnockbackResistanceValue.get();
    }

    return 0d;
  }

  public static double getStaffStatValue(FloatToolStat stat) {
    // Handles six staff stats: the five ranged ones plus ARMOR, whose value comes from
    // staffArmorValue rather than the armor table.
    if (stat.equals(ToolStats.DRAW_SPEED)) {
      return staffDrawSpeedValue.get();
    }
    if (stat.equals(ToolStats.VELOCITY)) {
      return staffVelocityValue.get();
    }
    if (stat.equals(ToolStats.ACCURACY)) {
      return staffAccuracyValue.get();
    }
    if (stat.equals(ToolStats.PROJECTILE_DAMAGE)) {
      return staffProjectileDamageValue.get();
    }
    if (stat.equals(ToolStats.DURABILITY)) {
      return staffDurabilityValue.get();
    }
    if (stat.equals(ToolStats.ARMOR)) {
      return staffArmorValue.get();
    }

    return 0d;
  }

  // ======================================================================== //

  public enum GainingMethod {
    /**
     * Per the list texts, PREDEFINED_ORDER pairs with the order lists and RANDOM with the random
     * pools.
     */
    NONE, PREDEFINED_ORDER, RANDOM
  }

  /**
   * The client's level-up sound. Four constants take their SoundEvent from this mod's Sounds; BONK
   * takes it from the Tinkers Sounds class, which the fully qualified name keeps apart from the
   * imported class of the same simple name.
   */
  public enum LevelUpSound {
    /**
     * NONE stores null, so getSoundEvent can return null, and a caller must check for that before
     * playing a sound.
     */
    NONE(null),
    CHIME(Sounds.CHIME.getSound()),
    // -----------------------------------------------------------------------
    SNARE_DRUM(Sounds.SNARE_DRUM.getSound()),
    YAY(Sounds.YAY.getSound()),
    // -----------------------------------------------------------------------
    BONK(slimeknights.tconstruct.common.Sounds.BONK.getSound())
    ;

    private final SoundEvent soundEvent;

    /**
     * Each constant's argument is evaluated when the enum class is initialized, which happens
     * during Config's static initializer through LevelUpSound.values().
     */
    LevelUpSound(SoundEvent soundEvent) {
      this.soundEvent = soundEvent;
    }

    public SoundEvent getSoundEvent() {
      return soundEvent;
    }
  }

}
