/*
 * Turns player actions on the server into tool experience. It covers mining, harvesting, melee and
 * ranged hits, taking or blocking damage, elytra flight, boot walking modifiers, block and entity
 * interactions, item use and fishing. Each path is gated by a Config enable flag and usually adds
 * 1 plus a configured bonus through ToolLevelingUtil.addExperience, then writes the ToolStack back
 * to its ItemStack. Most paths resolve stacks through asTool, which yields null for stacks
 * LevelingStateManager does not accept and fills in missing leveling state. Per-player weak maps
 * carry state between events: boot positions, harvests awaiting confirmation on a later tick, and
 * tick stamps that stop paired listeners from awarding twice.
 */
package fenritix.continuumtoolgrowth;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import fenritix.continuumtoolgrowth.config.Config;
import fenritix.continuumtoolgrowth.util.ToolLevelingUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.CandleCakeBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.events.TinkerToolEvent;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.armor.ArmorWalkModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.armor.OnAttackedModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.interaction.GeneralInteractionModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.interaction.InteractionSource;
import slimeknights.tconstruct.library.modifiers.modules.armor.CoverGroundWalkerModule;
import slimeknights.tconstruct.library.modifiers.modules.armor.ReplaceBlockWalkerModule;
import slimeknights.tconstruct.library.modifiers.modules.armor.ToolActionWalkerTransformModule;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.definition.module.ToolHooks;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolElytraHooks;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolFishingHooks;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolHarvestHooks;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolMeleeHooks;
import slimeknights.tconstruct.library.tools.helper.ModifierUtil;
import slimeknights.tconstruct.library.tools.item.ModifiableItem;
import slimeknights.tconstruct.library.tools.item.armor.ModifiableArmorItem;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.utils.MutableUseOnContext;
import slimeknights.tconstruct.shared.TinkerCommons;
import slimeknights.tconstruct.tools.TinkerModifiers;
import slimeknights.tconstruct.tools.data.ModifierIds;
import slimeknights.tconstruct.tools.modifiers.ability.armor.FlamewakeModifier;
import slimeknights.tconstruct.tools.modules.armor.GlowWalkerModule;

public final class LevelingEventHandler {

    /**
     * Shared random source, used only by getThornsBonus to roll the thorns chance and bonus size.
     */
    private static final Random RANDOM = new Random();
    /**
     * Block position of each player as of their last tick, so onPlayerTick can tell when they step
     * into a new block. Weak keys let entries go once the player object is no longer referenced
     * elsewhere.
     */
    private static final Map<LivingEntity, BlockPos> LAST_BOOT_WALK_POSITIONS = new WeakHashMap<>();
    /**
     * Harvests reported by onToolHarvest that still await a block state change. Each player's list
     * is drained by resolvePendingHarvests on their ticks, and the entry is removed once the list
     * is empty.
     */
    private static final Map<ServerPlayer, List<PendingHarvest>> PENDING_HARVESTS = new WeakHashMap<>();
    /**
     * Tick of the last elytra award per player. onPlayerTick and onElytraFlightTick can both reach
     * awardElytraExperience in one tick, and this stamp lets only the first one count.
     */
    private static final Map<ServerPlayer, Integer> LAST_ELYTRA_XP_TICKS = new WeakHashMap<>();
    /**
     * Tick at which onBlockBreak last awarded mining experience, so onSuccessfulToolHarvest can
     * skip its flat award for that same tick.
     */
    private static final Map<ServerPlayer, Integer> LAST_STATEFUL_MINING_XP_TICKS = new WeakHashMap<>();
    /**
     * Block tags in the shared "c" namespace, checked alongside vanilla and Tinkers tags when
     * miningExperience picks an ore tier.
     */
    private static final TagKey<Block> COMMON_ORES = commonBlockTag("ores");
    private static final TagKey<Block> COMMON_COAL_ORES = commonBlockTag("ores/coal");
    private static final TagKey<Block> COMMON_COPPER_ORES = commonBlockTag("ores/copper");
    private static final TagKey<Block> COMMON_IRON_ORES = commonBlockTag("ores/iron");
    private static final TagKey<Block> COMMON_GOLD_ORES = commonBlockTag("ores/gold");
    private static final TagKey<Block> COMMON_REDSTONE_ORES = commonBlockTag("ores/redstone");
    private static final TagKey<Block> COMMON_LAPIS_ORES = commonBlockTag("ores/lapis");
    private static final TagKey<Block> COMMON_DIAMOND_ORES = commonBlockTag("ores/diamond");
    private static final TagKey<Block> COMMON_EMERALD_ORES = commonBlockTag("ores/emerald");
    private static final TagKey<Block> COMMON_QUARTZ_ORES = commonBlockTag("ores/quartz");
    private static final TagKey<Block> COMMON_COBALT_ORES = commonBlockTag("ores/cobalt");
    private static final TagKey<Block> COMMON_NETHERITE_SCRAP_ORES = commonBlockTag("ores/netherite_scrap");
    private static final TagKey<Block> COMMON_ANCIENT_DEBRIS_ORES = commonBlockTag("ores/ancient_debris");

    /**
     * One queued harvest: the world and immutable position to re-check, the state seen when the
     * event fired, the stack to credit, and the last tick on which the entry may still be
     * confirmed.
     */
    private record PendingHarvest(ServerLevel world, BlockPos pos, BlockState originalState, ItemStack stack, int expireTick) {
    }

    /**
     * Armor slots from feet to head, scanned by the periodic ensure pass and by onIncomingDamage
     * to credit each worn piece.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[]{
            EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD
    };

    private LevelingEventHandler() {
    }

    /**
     * Connects every listener and hook callback, and nothing is awarded until it runs. The block
     * break listener is added at LOWEST priority so it runs after other listeners had their chance
     * to cancel, since onBlockBreak skips canceled events. The four Tinkers hook registrations
     * hand over the callbacks for fishing catches, tool harvests, melee hits and elytra ticks.
     */
    public static void register() {
        NeoForge.EVENT_BUS.addListener(LevelingEventHandler::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(LevelingEventHandler::onLivingDamage);
        NeoForge.EVENT_BUS.addListener(LevelingEventHandler::onIncomingDamage);
        NeoForge.EVENT_BUS.addListener(LevelingEventHandler::onShieldBlock);
        NeoForge.EVENT_BUS.addListener(LevelingEventHandler::onUseItemStop);
        NeoForge.EVENT_BUS.addListener(LevelingEventHandler::onEntityInteract);
        NeoForge.EVENT_BUS.addListener(LevelingEventHandler::onAttackEntity);
        NeoForge.EVENT_BUS.addListener(LevelingEventHandler::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(LevelingEventHandler::onLeftClickBlock);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, LevelingEventHandler::onBlockBreak);
        NeoForge.EVENT_BUS.addListener(LevelingEventHandler::onToolHarvest);
        ToolFishingHooks.register(LevelingEventHandler::onSuccessfulFishingCatch);
        ToolHarvestHooks.register(LevelingEventHandler::onSuccessfulToolHarvest);
        ToolMeleeHooks.register(LevelingEventHandler::onSuccessfulToolMeleeHit);
        ToolElytraHooks.register(LevelingEventHandler::onElytraFlightTick);
    }

    /**
     * Work runs in a fixed order each server tick. Queued harvests are settled first, then
     * leveling state is refreshed on a slower cadence. After that, elytra flight is credited, and
     * last comes the check for a step into a new block with boots equipped.
     */
    private static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        resolvePendingHarvests(player);

        // The mask is zero only on multiples of 16 (0, 16, 32, ...), so the inventory and
        // equipment scan runs once every 16 ticks rather than every tick.
        if ((player.tickCount & 15) == 0) {
            for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
                ensure(stack);
            }

            ensure(player.getItemBySlot(EquipmentSlot.MAINHAND));
            ensure(player.getItemBySlot(EquipmentSlot.OFFHAND));
            for (EquipmentSlot slot : ARMOR_SLOTS) {
                ensure(player.getItemBySlot(slot));
            }
        }

        // The stamp is cleared as soon as the player stops gliding, so a new flight starts without
        // one.
        if (player.isFallFlying()) {
            ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
            ToolStack tool = asTool(chest);
            if (tool != null) {
                awardElytraExperience(player, tool, chest);
            }
        } else {
            LAST_ELYTRA_XP_TICKS.remove(player);
        }

        // The position is still recorded on these early returns, so the next grounded tick
        // compares against where the player last was. Without it, landing after a long jump would
        // count as one step from the old take-off block.
        if (player.level().isClientSide() || player.isSpectator() || !player.isAlive() || !player.onGround()) {
            LAST_BOOT_WALK_POSITIONS.put(player, player.blockPosition());
            return;
        }

        BlockPos walkPos = player.blockPosition();
        // put returns the prior entry. It is null on a player's first recorded tick and equal when
        // they stayed in the same block, and both cases give no award.
        BlockPos previous = LAST_BOOT_WALK_POSITIONS.put(player, walkPos);
        if (previous == null || previous.equals(walkPos)) {
            return;
        }

        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        if (boots.isEmpty() || !boots.is(TinkerTags.Items.BOOTS)) {
            return;
        }

        ToolStack tool = asTool(boots);
        if (tool == null || tool.isBroken()) {
            return;
        }

        // handleBootWalk resolves the tool again from the boots stack, so it only needs the stack
        // and the two positions.
        handleBootWalk(boots, player, previous, walkPos);
    }

    /**
     * Only records the harvest. A harvest that is denied, done by a non-server player, or done
     * with a broken or non-levelable tool is dropped here.
     */
    private static void onToolHarvest(TinkerToolEvent.ToolHarvestEvent event) {
        if (!Config.enableHarvestingXp.get() || event.getResult() == TinkerToolEvent.Result.DENY) {
            return;
        }

        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        ToolStack tool = asTool(event.getStack());
        if (tool == null || tool.isBroken()) {
            return;
        }

        // Experience is granted later, once the block state has actually changed
        PENDING_HARVESTS.computeIfAbsent(player, key -> new ArrayList<>())
                .add(new PendingHarvest(event.getWorld(), event.getPos().immutable(), event.getState(), event.getStack(), player.tickCount + 2));
    }

    /**
     * Each entry is settled, kept or dropped. It is dropped when the player has changed level or
     * its expiry tick has passed. It is awarded and removed when the block at its position no
     * longer equals the recorded state. Otherwise it stays for the next tick. Example: an entry
     * queued at tick 100 gets expireTick 102, so it can still be confirmed on ticks up to 102 and
     * is discarded at tick 103 if the block never changed.
     */
    private static void resolvePendingHarvests(ServerPlayer player) {
        List<PendingHarvest> pending = PENDING_HARVESTS.get(player);
        if (pending == null || pending.isEmpty()) {
            return;
        }

        Iterator<PendingHarvest> iterator = pending.iterator();
        while (iterator.hasNext()) {
            PendingHarvest harvest = iterator.next();
            // A different level means the stored position no longer refers to the player's current
            // world, so the state comparison would be meaningless.
            if (harvest.world() != player.level() || player.tickCount > harvest.expireTick()) {
                iterator.remove();
                continue;
            }

            BlockState current = harvest.world().getBlockState(harvest.pos());
            // An unchanged state means the harvest has not taken effect yet. The entry is kept and
            // checked again next tick until it expires.
            if (!harvest.originalState().equals(current)) {
                ToolStack tool = asTool(harvest.stack());
                if (tool != null && !tool.isBroken()) {
                    awardExperience(harvest.stack(), 1 + Config.bonusHarvestingXp.get(), player);
                }
                iterator.remove();
            }
        }

        // Removing the empty list keeps the map limited to players who still have work pending.
        if (pending.isEmpty()) {
            PENDING_HARVESTS.remove(player);
        }
    }

    /**
     * Hook callback for each elytra flight tick. Non-server entities and broken tools are ignored,
     * and the award itself is throttled to once per tick in awardElytraExperience.
     */
    private static void onElytraFlightTick(ToolStack tool, ItemStack chest, LivingEntity entity, int flightTicks) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        if (tool == null || tool.isBroken()) {
            return;
        }

        awardElytraExperience(player, tool, chest);
    }

    /**
     * Adds 1 plus the flying bonus and writes the result back to the chestplate stack.
     */
    private static void awardElytraExperience(ServerPlayer player, ToolStack tool, ItemStack chest) {
        if (!Config.enableFlyingXp.get() || tool == null || tool.isBroken()) {
            return;
        }

        // At most one award per tick
        int lastTick = LAST_ELYTRA_XP_TICKS.getOrDefault(player, Integer.MIN_VALUE);
        // The default of Integer.MIN_VALUE is a value no ordinary tick count equals, so a player
        // with no stamp always passes this check.
        if (lastTick == player.tickCount) {
            return;
        }

        ToolLevelingUtil.addExperience(tool, 1 + Config.bonusFlyingXp.get(), player);
        tool.updateStack(chest);
        LAST_ELYTRA_XP_TICKS.put(player, player.tickCount);
    }

    /**
     * Visits the boots' modifiers in list order and matches each BOOT_WALK hook by its module
     * type. The first one whose config flag is on and whose world check finds a spot it could
     * affect awards experience and returns, so one block step gives at most one award. Tilling and
     * pathing share ToolActionWalkerTransformModule and are told apart by modifier id. Any other
     * id on that module leaves xp at 0 and earns nothing. Flamewake is matched by hook type alone,
     * with no id check.
     */
    private static void handleBootWalk(ItemStack boots, ServerPlayer player, BlockPos from, BlockPos to) {
        ToolStack tool = asTool(boots);
        if (tool == null || tool.isBroken()) {
            return;
        }

        for (ModifierEntry modifier : tool.getModifierList()) {
            ArmorWalkModifierHook hook = modifier.getHook(ModifierHooks.BOOT_WALK);
            int xp = 0;

            if (hook instanceof ToolActionWalkerTransformModule transform) {
                if (Config.enablePlowingXp.get() && modifier.getId().equals(ModifierIds.tilling)) {
                    xp = 1 + Config.bonusPlowingXp.get();
                } else if (Config.enablePathMakerXp.get() && modifier.getId().equals(ModifierIds.pathing)) {
                    xp = 1 + Config.bonusPathMakerXp.get();
                }

                // The world scan runs only after xp is known to be positive, so modifiers that
                // earn nothing skip the block lookups.
                if (xp > 0 && walkerCanTransform(tool, modifier, transform, player, from, to)) {
                    awardExperience(boots, xp, player);
                    return;
                }
            } else if (hook instanceof CoverGroundWalkerModule snowdrift) {
                if (Config.enableSnowdriftXp.get()
                        && modifier.getId().equals(ModifierIds.snowdrift)
                        && walkerCanCover(snowdrift, tool, modifier, player)) {
                    awardExperience(boots, 1 + Config.bonusSnowdriftXp.get(), player);
                    return;
                }
            } else if (hook instanceof ReplaceBlockWalkerModule frostWalker) {
                if (Config.enableFrostWalkerXp.get()
                        && modifier.getId().equals(ModifierIds.frostWalker)
                        && walkerCanFreeze(frostWalker, tool, modifier, player)) {
                    awardExperience(boots, 1 + Config.bonusFrostWalkerXp.get(), player);
                    return;
                }
            } else if (hook instanceof FlamewakeModifier) {
                if (Config.enableFlamewakeXp.get() && walkerCanPlaceFire(tool, player)) {
                    awardExperience(boots, 1 + Config.bonusFlamewakeXp.get(), player);
                    return;
                }
            } else if (hook instanceof GlowWalkerModule glowWalker) {
                if (Config.enableGlowingXp.get() && walkerCanGlow(glowWalker, tool, modifier, player)) {
                    awardExperience(boots, 1 + Config.bonusGlowingXp.get(), player);
                    return;
                }
            }
        }
    }

    /**
     * Looks for at least one spot in a horizontal disc around the feet where the module's action
     * would change a block. The radius is capped at 16 and floored to bound a square, which the
     * distance test then trims to a circle. Example: a radius of 2.5 floors to 2, giving a 5x5
     * square. For a player standing at a block centre, the corner offsets (2, 2) are about 2.83
     * away and are skipped. A spot qualifies when the block at foot level can be replaced and the
     * block below has a tool-modified state for the module's action.
     */
    private static boolean walkerCanTransform(ToolStack tool, ModifierEntry entry, ToolActionWalkerTransformModule module,
                                              ServerPlayer player, BlockPos from, BlockPos to) {
        float radiusValue = Math.min(16.0f, module.getRadius(tool, entry));
        int radius = Mth.floor(radiusValue);
        // Adding 0.5 to Y puts the scan on the block layer the feet occupy.
        BlockPos footPos = BlockPos.containing(player.getX(), player.getY() + 0.5, player.getZ());
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        MutableUseOnContext context = module.getContext(tool, entry, player, from, to);

        for (BlockPos pos : BlockPos.betweenClosed(footPos.offset(-radius, 0, -radius), footPos.offset(radius, 0, radius))) {
            if (!pos.closerToCenterThan(player.position(), radiusValue)) {
                continue;
            }

            if (!player.level().getBlockState(pos).canBeReplaced()) {
                continue;
            }

            // The block one below the open foot-level spot is the ground the walker would
            // transform, so that is the block tested and set on the context.
            mutablePos.set(pos.getX(), pos.getY() - 1, pos.getZ());
            context.setOffsetPos(mutablePos);

            if (player.level().getBlockState(mutablePos).getToolModifiedState(context, module.action(), false) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same disc scan as walkerCanTransform. A spot qualifies when it is empty and the module's
     * cover block could survive there.
     */
    private static boolean walkerCanCover(CoverGroundWalkerModule snowdrift, ToolStack tool, ModifierEntry entry, ServerPlayer player) {
        float radiusValue = Math.min(16.0f, snowdrift.getRadius(tool, entry));
        int radius = Mth.floor(radiusValue);
        BlockPos footPos = BlockPos.containing(player.getX(), player.getY() + 0.5, player.getZ());

        for (BlockPos pos : BlockPos.betweenClosed(footPos.offset(-radius, 0, -radius), footPos.offset(radius, 0, radius))) {
            if (!pos.closerToCenterThan(player.position(), radiusValue)) {
                continue;
            }

            if (!player.level().isEmptyBlock(pos)) {
                continue;
            }

            if (snowdrift.state().canSurvive(player.level(), pos)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same disc scan. A spot qualifies when it is empty, the block below it is water, and frosted
     * ice could both survive there and be placed without a collision blocking it.
     */
    private static boolean walkerCanFreeze(ReplaceBlockWalkerModule frostWalker, ToolStack tool, ModifierEntry entry, ServerPlayer player) {
        float radiusValue = Math.min(16.0f, frostWalker.getRadius(tool, entry));
        int radius = Mth.floor(radiusValue);
        BlockPos footPos = BlockPos.containing(player.getX(), player.getY() + 0.5, player.getZ());
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        BlockState frosted = Blocks.FROSTED_ICE.defaultBlockState();

        for (BlockPos pos : BlockPos.betweenClosed(footPos.offset(-radius, 0, -radius), footPos.offset(radius, 0, radius))) {
            if (!pos.closerToCenterThan(player.position(), radiusValue)) {
                continue;
            }

            if (!player.level().isEmptyBlock(pos)) {
                continue;
            }

            mutablePos.set(pos.getX(), pos.getY() - 1, pos.getZ());
            if (player.level().getBlockState(mutablePos).is(Blocks.WATER)
                    && frosted.canSurvive(player.level(), mutablePos)
                    && player.level().isUnobstructed(frosted, mutablePos, CollisionContext.empty())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The radius comes from the expanded modifier level as 1.5 + level, capped at 16. Level 0
     * gives 1.5, which floors to a 3x3 square. Level 2 gives 3.5, which floors to a 7x7 square
     * trimmed to a circle. Passes as soon as fire could be placed at any spot in range, facing the
     * player's direction.
     */
    private static boolean walkerCanPlaceFire(ToolStack tool, ServerPlayer player) {
        float radiusValue = Math.min(16.0f,
                1.5f + tool.getModifierLevel(TinkerModifiers.expanded.getId()));
        int radius = Mth.floor(radiusValue);
        BlockPos footPos = BlockPos.containing(player.getX(), player.getY() + 0.5, player.getZ());

        for (BlockPos pos : BlockPos.betweenClosed(footPos.offset(-radius, 0, -radius), footPos.offset(radius, 0, radius))) {
            if (!pos.closerToCenterThan(player.position(), radiusValue)) {
                continue;
            }

            if (BaseFireBlock.canBePlacedAt(player.level(), pos, player.getDirection())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same disc scan. A spot qualifies when it is empty and its block light is below the module's
     * minimum light level.
     */
    private static boolean walkerCanGlow(GlowWalkerModule glowWalker, ToolStack tool, ModifierEntry entry, ServerPlayer player) {
        float radiusValue = Math.min(16.0f, glowWalker.getRadius(tool, entry));
        int radius = Mth.floor(radiusValue);
        BlockPos footPos = BlockPos.containing(player.getX(), player.getY() + 0.5, player.getZ());

        for (BlockPos pos : BlockPos.betweenClosed(footPos.offset(-radius, 0, -radius), footPos.offset(radius, 0, radius))) {
            if (!pos.closerToCenterThan(player.position(), radiusValue)) {
                continue;
            }

            if (!player.level().isEmptyBlock(pos)) {
                continue;
            }

            if (player.level().getBrightness(LightLayer.BLOCK, pos) < glowWalker.minLight()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Common award path. The tool is resolved from the stack each time so the current data is
     * read, broken tools are skipped, and the result is written back into that same stack.
     */
    private static void awardExperience(ItemStack stack, int amount, ServerPlayer player) {
        ToolStack tool = asTool(stack);
        if (tool == null || tool.isBroken()) {
            return;
        }

        ToolLevelingUtil.addExperience(tool, amount, player);
        tool.updateStack(stack);
    }

    /**
     * Called on the 16-tick scan. Non-levelable modifiable items have any leveling state stripped,
     * and are rewritten only when clearLevelingState reports a change. Levelable items have their
     * state ensured and are always written back. Null and empty stacks are ignored.
     */
    private static void ensure(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return;
        }

        if (!LevelingStateManager.isLevelableStack(stack)) {
            if (stack.is(TinkerTags.Items.MODIFIABLE)) {
                ToolStack excluded = ToolStack.from(stack);
                if (LevelingStateManager.clearLevelingState(excluded)) {
                    excluded.updateStack(stack);
                }
            }
            return;
        }

        ToolStack tool = asTool(stack);
        if (tool != null) {
            LevelingStateManager.ensureLevelingState(tool);
            tool.updateStack(stack);
        }
    }

    /**
     * Returns null for stacks LevelingStateManager does not treat as levelable. As a side effect,
     * it initialises missing leveling state and writes it to the stack before returning, so
     * callers always get a tool that already carries leveling state.
     */
    private static ToolStack asTool(ItemStack stack) {
        if (!LevelingStateManager.isLevelableStack(stack)) {
            return null;
        }

        ToolStack tool = ToolStack.from(stack);
        if (!LevelingStateManager.hasLevelingState(tool)) {
            LevelingStateManager.ensureLevelingState(tool);
            tool.updateStack(stack);
        }

        return tool;
    }

    /**
     * Gives tiered mining experience for a block broken by a survival-mode server player. The
     * event must not be canceled, the main-hand item must be in the HARVEST tag, and the tool must
     * be levelable and unbroken. The block must also be one the player can harvest, so a
     * wrong-tier tool earns nothing.
     */
    private static void onBlockBreak(BreakBlockEvent event) {
        if (!Config.enableMiningXp.get() || event.isCanceled()
                || !(event.getPlayer() instanceof ServerPlayer player)
                || !(event.getLevel() instanceof ServerLevel world)
                || player.isCreative() || player.isSpectator()) {
            return;
        }

        ItemStack heldTool = player.getMainHandItem();
        if (!heldTool.is(TinkerTags.Items.HARVEST)) {
            return;
        }

        ToolStack tool = asTool(heldTool);
        BlockState state = event.getState();
        if (tool == null || tool.isBroken() || !state.canHarvestBlock(world, event.getPos(), player)) {
            return;
        }

        awardMiningExperience(player, tool, heldTool, state);
        // The stamp is set only after an award, so onSuccessfulToolHarvest skips its flat award
        // for this player on the same tick.
        LAST_STATEFUL_MINING_XP_TICKS.put(player, player.tickCount);
    }

    /**
     * Adds 1 plus the fishing bonus straight to the ToolStack the hook supplies, with no stack
     * lookup in this method.
     */
    private static void onSuccessfulFishingCatch(ServerPlayer player, ToolStack rod) {
        if (!Config.enableFishingXp.get()) {
            return;
        }

        if (rod == null || rod.isBroken()) {
            return;
        }

        ToolLevelingUtil.addExperience(rod, 1 + Config.bonusFishingXp.get(), player);
    }

    /**
     * Flat 1 plus the mining bonus for harvests reported by the tool hook, unless onBlockBreak
     * already awarded this player on this tick. The stamp is per player, not per block, so any
     * stateful award on that tick suppresses this one.
     */
    private static void onSuccessfulToolHarvest(ServerPlayer player, ToolStack tool, ItemStack stack) {
        if (!Config.enableMiningXp.get()) {
            return;
        }

        if (tool == null || tool.isBroken()) {
            return;
        }

        // Skip if the block break handler already awarded mining experience this tick
        int lastTick = LAST_STATEFUL_MINING_XP_TICKS.getOrDefault(player, Integer.MIN_VALUE);
        if (lastTick == player.tickCount) {
            return;
        }

        ToolLevelingUtil.addExperience(tool, Config.bonusMiningXp.get() + 1, player);
        tool.updateStack(stack);
    }

    /**
     * The total is the configured bonus plus the block's tier value. Example: an iron ore with a
     * bonus of 2 gives 2 + 3 = 5.
     */
    private static void awardMiningExperience(ServerPlayer player, ToolStack tool, ItemStack stack, BlockState state) {
        ToolLevelingUtil.addExperience(tool, Config.bonusMiningXp.get() + miningExperience(state), player);
        tool.updateStack(stack);
    }

    /**
     * Tiers are tested from the highest down and the first match wins. A block in both a diamond
     * tag and the generic ores tag therefore yields 6, not 2. The result is 8 for debris,
     * netherite scrap and cobalt, 6 for diamond and emerald, 4 for gold, redstone and lapis, and 3
     * for iron. Coal, copper, quartz and any other ore tagged c:ores yield 2, and every other
     * block yields 1.
     */
    private static int miningExperience(BlockState state) {
        if (state.is(Blocks.ANCIENT_DEBRIS)
                || state.is(COMMON_NETHERITE_SCRAP_ORES)
                || state.is(COMMON_ANCIENT_DEBRIS_ORES)
                || state.is(COMMON_COBALT_ORES)
                || state.is(TinkerTags.Blocks.ORES_COBALT)) {
            return 8;
        }

        if (state.is(BlockTags.DIAMOND_ORES)
                || state.is(BlockTags.EMERALD_ORES)
                || state.is(COMMON_DIAMOND_ORES)
                || state.is(COMMON_EMERALD_ORES)) {
            return 6;
        }

        if (state.is(BlockTags.GOLD_ORES)
                || state.is(BlockTags.REDSTONE_ORES)
                || state.is(BlockTags.LAPIS_ORES)
                || state.is(Blocks.NETHER_GOLD_ORE)
                || state.is(COMMON_GOLD_ORES)
                || state.is(COMMON_REDSTONE_ORES)
                || state.is(COMMON_LAPIS_ORES)) {
            return 4;
        }

        if (state.is(BlockTags.IRON_ORES) || state.is(COMMON_IRON_ORES)) {
            return 3;
        }

        if (state.is(BlockTags.COAL_ORES)
                || state.is(BlockTags.COPPER_ORES)
                || state.is(Blocks.NETHER_QUARTZ_ORE)
                || state.is(COMMON_COAL_ORES)
                || state.is(COMMON_COPPER_ORES)
                || state.is(COMMON_QUARTZ_ORES)) {
            return 2;
        }

        // Catch-all for ores that carry only the generic common tag, so unlisted ores still beat
        // ordinary blocks.
        if (state.is(COMMON_ORES)) {
            return 2;
        }

        return 1;
    }

    /**
     * Builds a block tag in the "c" namespace, e.g. "ores/iron" becomes c:ores/iron.
     */
    private static TagKey<Block> commonBlockTag(String path) {
        return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("c", path));
    }

    // The damage rounded, but at least one point; one when not counted by damage
    private static int damageExperience(boolean byDamage, float damage) {
        // Math.round rounds halves up: 0.4 rounds to 0 and is lifted to 1, 2.5 becomes 3, and 6.6
        // becomes 7.
        return byDamage ? Math.max(1, Math.round(damage)) : 1;
    }

    /**
     * Melee hook callback for server player attackers. XP is the damage-based amount plus the
     * attacking bonus. The result is written to whatever stack is in the attack context's slot,
     * which may be an off-hand item.
     */
    private static void onSuccessfulToolMeleeHit(ToolStack tool, ToolAttackContext context, float damageDealt) {
        if (!Config.enableAttackingXp.get()) {
            return;
        }

        if (!(context.getPlayerAttacker() instanceof ServerPlayer player)) {
            return;
        }

        if (tool == null || tool.isBroken()) {
            return;
        }

        int xp = damageExperience(Config.damageDealt.get(), damageDealt);
        ToolLevelingUtil.addExperience(tool, xp + Config.bonusAttackingXp.get(), player);
        ItemStack stack = player.getItemBySlot(context.getSlotType());
        tool.updateStack(stack);
    }

    /**
     * Covers damage dealt by a player whose main-hand item is not in the MELEE tag, crediting that
     * main-hand item. The target must not be the attacker or an armor stand, and must not be a
     * player unless PvP experience is enabled. It runs after damage is applied and uses the amount
     * the event reports as inflicted.
     */
    private static void onLivingDamage(LivingDamageEvent.Post event) {
        if (!Config.enableAttackingXp.get()) {
            return;
        }

        if (!(event.getSource().getEntity() instanceof ServerPlayer attacker)) {
            return;
        }

        if (event.getEntity() == attacker || event.getEntity() instanceof ArmorStand || (!Config.enablePvp.get() && event.getEntity() instanceof Player)) {
            return;
        }

        // Melee tools are handled by the melee hit hook
        if (attacker.getMainHandItem().is(TinkerTags.Items.MELEE)) {
            return;
        }

        ToolStack weapon = asTool(attacker.getMainHandItem());
        if (weapon == null || weapon.isBroken()) {
            return;
        }

        int xp = damageExperience(Config.damageDealt.get(), event.getInflictedDamage()) + Config.bonusAttackingXp.get();
        awardExperience(attacker.getMainHandItem(), xp, attacker);
    }

    /**
     * Credits each worn, levelable, unbroken armor piece when a server player is hit directly by
     * another living entity. A hit is ignored when it bypasses armor, deals no positive amount, or
     * lands while invulnerableTime is above 10. A player attacker counts only when PvP experience
     * is enabled. Each piece gets the same damage-based base plus the taking-damage bonus, plus
     * its own independent thorns roll.
     */
    private static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (!Config.enableTakingDamageXp.get() || player.invulnerableTime > 10 || !isDirectDamage(event.getSource())) {
            return;
        }

        if (!isValidDamageSource(event.getSource(), player) || event.getAmount() <= 0.0f) {
            return;
        }

        int baseXp = damageExperience(Config.damageTaken.get(), event.getAmount());
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack armor = player.getItemBySlot(slot);
            // A chest item flagged as an elytra earns nothing from taking damage.
            if (slot == EquipmentSlot.CHEST && ModifierUtil.checkVolatileFlag(armor, ModifiableArmorItem.ELYTRA)) {
                continue;
            }

            ToolStack tool = asTool(armor);
            if (tool == null || tool.isBroken()) {
                continue;
            }

            int thornsBonus = getThornsBonus(tool);
            awardExperience(armor, baseXp + Config.bonusTakingDamageXp.get() + thornsBonus, player);
        }
    }

    /**
     * Credits the item the player is currently using, only when the event reports the damage as
     * blocked. XP is the damage-based amount of the blocked damage plus the blocking bonus.
     */
    private static void onShieldBlock(LivingShieldBlockEvent event) {
        if (!Config.enableBlockingDamageXp.get()) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player) || !event.getBlocked()) {
            return;
        }

        ToolStack tool = asTool(player.getUseItem());
        if (tool == null || tool.isBroken()) {
            return;
        }

        int xp = damageExperience(Config.damageBlocked.get(), event.getBlockedDamage());
        awardExperience(player.getUseItem(), xp + Config.bonusBlockingDamageXp.get(), player);
    }

    /**
     * Runs when a server player stops using a levelable item. Items in the RANGED tag always take
     * the shooting branch and return, whatever modifiers they carry. Otherwise the active
     * interaction modifier picks at most one branch. Flinging needs the player on the ground and a
     * block in reach, springing needs the player not gliding, and bonking needs a living entity
     * within 5 blocks along the look direction.
     */
    private static void onUseItemStop(LivingEntityUseItemEvent.Stop event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (event.isCanceled()) {
            return;
        }

        ItemStack stack = event.getItem();
        ToolStack tool = asTool(stack);
        // Unlike most handlers, broken tools are not filtered here.
        if (tool == null) {
            return;
        }

        if (Config.enableShootingXp.get() && stack.is(TinkerTags.Items.RANGED)) {
            awardExperience(stack, 1 + Config.bonusShootingXp.get(), player);
            return;
        }

        ModifierEntry active = GeneralInteractionModifierHook.getActiveModifier(tool);
        if (active == ModifierEntry.EMPTY) {
            return;
        }

        // The branches form an else-if chain, so once the flinging id matches with the player on
        // the ground, a missed block ray gives nothing and later branches are not tried.
        if (Config.enableFlingingXp.get() && active.getId().equals(TinkerModifiers.flinging.getId()) && player.onGround()) {
            if (rayHitsBlock(player)) {
                awardExperience(stack, 1 + Config.bonusFlingingXp.get(), player);
            }
        } else if (Config.enableSpringingXp.get() && active.getId().equals(TinkerModifiers.springing.getId()) && !player.isFallFlying()) {
            awardExperience(stack, 1 + Config.bonusSpringingXp.get(), player);
        } else if (Config.enableBonkingXp.get() && active.getId().equals(TinkerModifiers.bonking.getId()) && rayHitsLivingEntity(player)) {
            awardExperience(stack, 1 + Config.bonusBonkingXp.get(), player);
        }
    }

    /**
     * Two independent checks that can both award in one interaction. Shearing needs an item able
     * to shear and a target ready to be sheared. Firestarter needs an unbroken tool with that
     * modifier, right-click interaction allowed for it, and a creeper target.
     */
    private static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.isCanceled() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ToolStack tool = asTool(event.getItemStack());
        if (tool == null) {
            return;
        }

        Entity target = event.getTarget();
        if (Config.enableShearingXp.get()
                && event.getItemStack().canPerformAction(ItemAbilities.SHEARS_DIG)
                && target instanceof Shearable shearable
                && shearable.readyForShearing()) {
            awardExperience(event.getItemStack(), 1 + Config.bonusShearingXp.get(), player);
        }

        if (Config.enableFirestarterXp.get()
                && !tool.isBroken()
                && target instanceof Creeper
                && tool.getModifier(TinkerModifiers.firestarter.getId()) != ModifierEntry.EMPTY
                && tool.getHook(ToolHooks.INTERACTION).canInteract(tool, TinkerModifiers.firestarter.getId(), InteractionSource.RIGHT_CLICK)) {
            awardExperience(event.getItemStack(), 1 + Config.bonusFirestarterXp.get(), player);
        }
    }

    /**
     * Left-click counterpart of the creeper firestarter check, using the main-hand item.
     * Spectators and broken or non-levelable tools are ignored.
     */
    private static void onAttackEntity(AttackEntityEvent event) {
        if (event.isCanceled() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (player.isSpectator()) {
            return;
        }

        ToolStack tool = asTool(player.getMainHandItem());
        if (tool == null || tool.isBroken()) {
            return;
        }

        if (Config.enableFirestarterXp.get()
                && event.getTarget() instanceof Creeper
                && tool.getModifier(TinkerModifiers.firestarter.getId()) != ModifierEntry.EMPTY
                && tool.getHook(ToolHooks.INTERACTION).canInteract(tool, TinkerModifiers.firestarter.getId(), InteractionSource.LEFT_CLICK)) {
            awardExperience(player.getMainHandItem(), 1 + Config.bonusFirestarterXp.get(), player);
        }
    }

    /**
     * Both checks run on every right click, so one click can earn a block transform award and a
     * glow or firestarter award. The UseOnContext is built from the event's own hit result.
     */
    private static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.isCanceled() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack stack = event.getItemStack();
        ToolStack tool = asTool(stack);
        if (tool == null || tool.isBroken()) {
            return;
        }

        UseOnContext context = new UseOnContext(player, event.getHand(), event.getHitVec());
        awardTransformXp(player, stack, tool, context, event.getLevel().getBlockState(event.getPos()));
        handleBlockInteraction(player, stack, tool, context, event.getPos(), event.getFace(), InteractionSource.RIGHT_CLICK);
    }

    /**
     * Only the START action counts, compared by enum name, so holding the button does not award
     * every tick. The item must be in the INTERACTABLE_LEFT tag. The event carries no hit vector,
     * so a hit at the block centre is built. When no face is given, the side facing the player is
     * used.
     */
    private static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (event.isCanceled() || !(event.getEntity() instanceof ServerPlayer player) || !"START".equals(event.getAction().name())) {
            return;
        }

        ItemStack stack = event.getItemStack();
        ToolStack tool = asTool(stack);
        if (tool == null || tool.isBroken()) {
            return;
        }

        if (!stack.is(TinkerTags.Items.INTERACTABLE_LEFT)) {
            return;
        }

        Direction face = event.getFace() == null ? player.getDirection().getOpposite() : event.getFace();
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(event.getPos()), face, event.getPos(), false);
        UseOnContext context = new UseOnContext(player, event.getHand(), hit);
        handleBlockInteraction(player, stack, tool, context, event.getPos(), face, InteractionSource.LEFT_CLICK);
    }

    /**
     * Returns early unless the stack supports at least one of the five transform abilities.
     * Otherwise it tries strip, scrape, wax off, till and flatten in that order, and awards for
     * the first one that is enabled and would change the clicked block. The per-branch test checks
     * the block state against the ability, not the stack again.
     */
    private static void awardTransformXp(ServerPlayer player, ItemStack stack, ToolStack tool, UseOnContext context, BlockState state) {
        if (!stack.canPerformAction(ItemAbilities.AXE_STRIP)
                && !stack.canPerformAction(ItemAbilities.AXE_SCRAPE)
                && !stack.canPerformAction(ItemAbilities.AXE_WAX_OFF)
                && !stack.canPerformAction(ItemAbilities.HOE_TILL)
                && !stack.canPerformAction(ItemAbilities.SHOVEL_FLATTEN)) {
            return;
        }

        if (Config.enableStrippingXp.get() && transformed(state, context, ItemAbilities.AXE_STRIP)) {
            awardExperience(stack, 1 + Config.bonusStrippingXp.get(), player);
        } else if (Config.enableScrappingXp.get() && transformed(state, context, ItemAbilities.AXE_SCRAPE)) {
            awardExperience(stack, 1 + Config.bonusScrappingXp.get(), player);
        } else if (Config.enableWaxingOffXp.get() && transformed(state, context, ItemAbilities.AXE_WAX_OFF)) {
            awardExperience(stack, 1 + Config.bonusWaxingOffXp.get(), player);
        } else if (Config.enableTillingXp.get() && transformed(state, context, ItemAbilities.HOE_TILL)) {
            awardExperience(stack, 1 + Config.bonusTillingXp.get(), player);
        } else if (Config.enablePathMakingXp.get() && transformed(state, context, ItemAbilities.SHOVEL_FLATTEN)) {
            awardExperience(stack, 1 + Config.bonusPathMakingXp.get(), player);
        }
    }

    private static boolean transformed(BlockState state, UseOnContext context, ItemAbility ability) {
        // Passing true asks for the modified state without applying it, so this only tests whether
        // the transform is possible.
        return state.getToolModifiedState(context, ability, true) != null;
    }

    /**
     * Glowing is tried first and returns on success, so one click gives at most one of the two
     * awards. The glow target is the neighbour on the clicked face, while firestarter tests the
     * clicked block itself and, through canIgnite, the block across the clicked face. A null face
     * gives nothing.
     */
    private static void handleBlockInteraction(ServerPlayer player, ItemStack stack, ToolStack tool, UseOnContext context, BlockPos pos, Direction face, InteractionSource source) {
        if (face == null) {
            return;
        }

        if (Config.enableGlowingXp.get()
                && tool.getModifier(ModifierIds.glowing) != ModifierEntry.EMPTY
                && tool.getHook(ToolHooks.INTERACTION).canInteract(tool, ModifierIds.glowing, source)
                && canPlaceGlow(player.level(), pos.relative(face), face.getOpposite())) {
            awardExperience(stack, 1 + Config.bonusGlowingXp.get(), player);
            return;
        }

        if (Config.enableFirestarterXp.get()
                && tool.getModifier(TinkerModifiers.firestarter.getId()) != ModifierEntry.EMPTY
                && tool.getHook(ToolHooks.INTERACTION).canInteract(tool, TinkerModifiers.firestarter.getId(), source)
                && canIgnite(player.level(), pos, player.level().getBlockState(pos), face, player.getDirection())) {
            awardExperience(stack, 1 + Config.bonusFirestarterXp.get(), player);
        }
    }

    /**
     * Fails when the target already holds a glow block or cannot be replaced. It then accepts the
     * preferred direction, which is back toward the clicked block, or failing that any of the six
     * directions with a full supporting face.
     */
    private static boolean canPlaceGlow(Level level, BlockPos pos, Direction direction) {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() == TinkerCommons.glow.get() || !state.canBeReplaced()) {
            return false;
        }

        if (canGlowBlockStay(level, pos, direction)) {
            return true;
        }

        for (Direction candidate : Direction.values()) {
            if (canGlowBlockStay(level, pos, candidate)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The neighbour in the facing direction must present a full occlusion face toward pos, and the
     * spot itself must not be a liquid block.
     */
    private static boolean canGlowBlockStay(Level level, BlockPos pos, Direction facing) {
        BlockPos support = pos.relative(facing);
        boolean solid = Block.isFaceFull(level.getBlockState(support).getOcclusionShape(), facing.getOpposite());
        return !(level.getBlockState(pos).getBlock() instanceof LiquidBlock) && solid;
    }

    /**
     * True when the clicked block is a lightable campfire, candle or candle cake, or is TNT, or
     * when fire could be placed in the block across the clicked face.
     */
    private static boolean canIgnite(Level level, BlockPos pos, BlockState state, Direction sideHit, Direction facing) {
        return CampfireBlock.canLight(state)
                || CandleBlock.canLight(state)
                || CandleCakeBlock.canLight(state)
                || state.getBlock() instanceof TntBlock
                || BaseFireBlock.canBePlacedAt(level, pos.relative(sideHit), facing);
    }

    private static boolean isDirectDamage(DamageSource source) {
        return OnAttackedModifierHook.isDirectDamage(source);
    }

    /**
     * The source must not bypass armor and must come from a living entity other than the player,
     * and that entity may be a player only when PvP experience is enabled.
     */
    private static boolean isValidDamageSource(DamageSource source, Player player) {
        return !source.is(DamageTypeTags.BYPASSES_ARMOR)
                && source.getEntity() instanceof LivingEntity attacker
                && attacker != player
                && (Config.enablePvp.get() || !(attacker instanceof Player));
    }

    /**
     * Returns 0 unless thorns experience is enabled and the tool has thorns. The chance is 15% per
     * level, so level 3 gives 0.45 and level 7 gives 1.05, which always succeeds. On success the
     * bonus is uniform from 1 to bonusThornsXp + 1. With bonusThornsXp at 2, nextInt(3) gives 0 to
     * 2, so the bonus is 1 to 3. nextInt needs a positive bound, so bonusThornsXp must be at least
     * 0.
     */
    private static int getThornsBonus(ToolStack tool) {
        int level = tool.getModifierLevel(ModifierIds.thorns);
        if (!Config.enableThornsXp.get() || level == 0) {
            return 0;
        }

        // 15% chance per thorns level for a random bonus
        return RANDOM.nextFloat() < level * 0.15f ? 1 + RANDOM.nextInt(Config.bonusThornsXp.get() + 1) : 0;
    }

    /**
     * Fluids are ignored, so water or lava in the way does not count as the block hit.
     */
    private static boolean rayHitsBlock(ServerPlayer player) {
        BlockHitResult hit = ModifiableItem.blockRayTrace(player.level(), player, ClipContext.Fluid.NONE);
        return hit.getType() == HitResult.Type.BLOCK;
    }

    /**
     * Casts a 5-block ray from the eyes along the look direction. The search box is the player's
     * bounding box stretched along that ray and grown by 1 on every side. Only LivingEntity
     * targets pass the filter, and any hit returns true.
     */
    private static boolean rayHitsLivingEntity(ServerPlayer player) {
        double range = 5.0;
        Vec3 start = player.getEyePosition(1.0f);
        Vec3 look = player.getLookAngle();
        Vec3 end = start.add(look.x * range, look.y * range, look.z * range);
        AABB box = player.getBoundingBox().expandTowards(look.x * range, look.y * range, look.z * range).inflate(1.0, 1.0, 1.0);
        EntityHitResult hit = ProjectileUtil.getEntityHitResult(player, start, end, box, entity -> entity instanceof LivingEntity, 0.0);
        return hit != null;
    }
}
