/*
 * Tests how combat gives experience. Melee goes through the tool hook, ranged damage through
 * damage events to the held tool, damage taken to each worn armour piece, and blocked damage to a
 * shield; the cases that give nothing are checked too. The helpers post NeoForge events through
 * TestHost, and xp reads a stack's stored experience afterwards.
 */
package fenritix.continuumtoolgrowth;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static slimeknights.tconstruct.tools.TinkerTools.*;

import fenritix.continuumtoolgrowth.config.Config;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolMeleeHooks;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

class CombatLevelingTest extends TestHost {
    /**
     * The entity is both the direct and the causing entity of the damage.
     */
    static DamageSource by(Entity e) {
        return new DamageSource(e, e);
    }

    /**
     * Every hit deals a fixed 3.4 damage.
     */
    static void hit(LivingEntity target, ServerPlayer p) {
        post(new LivingDamageEvent.Post(target, by(p), 3.4f));
    }

    static void hurt(ServerPlayer p, DamageSource s) {
        post(new LivingIncomingDamageEvent(p, s, 4f));
    }

    @Test
    void meleeHookGivesRoundedDamage() {
        ServerPlayer p = player();
        ItemStack pick = equip(p, MAINHAND, pickaxe);
        // A 4.6 damage melee hit is expected to give 5 experience.
        ToolMeleeHooks.run(ToolStack.from(pick), new ToolAttackContext(p, MAINHAND, new Creeper(p.level())), 4.6f);
        assertEquals(5, xp(pick));
    }

    @Test
    void bowDamageGivesRoundedDamage() {
        ServerPlayer p = player();
        ItemStack bow = equip(p, MAINHAND, longbow);
        hit(new Creeper(p.level()), p);
        // A 3.4 hit followed by a 0.4 hit must total 4 experience.
        post(new LivingDamageEvent.Post(new Creeper(p.level()), by(p), .4f));
        assertEquals(4, xp(bow));
    }

    @Test
    void eachArmourPieceGainsDamageTaken() {
        ServerPlayer p = player();
        ItemStack chest = equip(p, CHEST, plateChestplate), boots = equip(p, FEET, plateBoots);
        // The 4 damage from hurt must reach both the chestplate and the boots in full.
        hurt(p, by(new Creeper(p.level())));
        assertEquals(4, xp(chest));
        assertEquals(4, xp(boots));
    }

    @Test
    void shieldGainsDamageBlocked() {
        ServerPlayer p = player();
        ItemStack shield = equip(p, MAINHAND, travelersShield);
        p.startUsingItem(InteractionHand.MAIN_HAND);
        post(new LivingShieldBlockEvent(p, 5f, true));
        // Blocks of 5 and 0.4 damage must total 6 experience.
        post(new LivingShieldBlockEvent(p, .4f, true));
        assertEquals(6, xp(shield));
    }

    @Test
    void noExperienceCases() {
        // The second player is only a target for the PvP checks.
        ServerPlayer p = player(), other = player();
        Creeper c = new Creeper(p.level());
        ItemStack bow = equip(p, MAINHAND, longbow);
        ItemStack chest = equip(p, CHEST, slimeChestplate), boots = equip(p, FEET, plateBoots);
        // A hit on an armor stand and a hit on the player themself must give the bow nothing.
        hit(new ArmorStand(p.level()), p);
        hit(p, p);
        // PvP is switched off only for this block, covering both dealing and taking player damage.
        with(Config.enablePvp, false, () -> {
            hit(other, p);
            hurt(p, by(other));
        });
        assertEquals(0, xp(bow), "bow");
        // Damage that bypasses armour, damage with no entity, and damage during invulnerability
        // frames must all leave the boots at 0.
        hurt(p, new DamageSource(c, c, DamageTypeTags.BYPASSES_ARMOR));
        hurt(p, new DamageSource(null, null));
        p.invulnerableTime = 20;
        hurt(p, by(c));
        p.invulnerableTime = 0;
        assertEquals(0, xp(boots), "boots");
        // Once invulnerability is cleared, the same hit gives the boots 4 while the slime
        // chestplate still gets none.
        hurt(p, by(c));
        assertEquals(0, xp(chest), "elytra");
        assertEquals(4, xp(boots), "boots after");
        ItemStack pick = equip(p, MAINHAND, pickaxe);
        // A plain damage event gives a pickaxe nothing; melee experience comes only through the
        // hook used in the first test.
        hit(c, p);
        assertEquals(0, xp(pick), "melee");
        ItemStack shield = equip(p, MAINHAND, travelersShield);
        p.startUsingItem(InteractionHand.MAIN_HAND);
        // A block event whose last flag is false gives the shield nothing.
        post(new LivingShieldBlockEvent(p, 5f, false));
        assertEquals(0, xp(shield), "shield");
    }
}
