// Stand-in for NeoForge's LivingShieldBlockEvent: posted when a shield meets damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingShieldBlockEvent extends LivingEvent {
    private final float blockedDamage;
    /**
     * Final here, whereas NeoForge's event has setBlocked.
     */
    private final boolean blocked;

    public LivingShieldBlockEvent(LivingEntity entity, float blockedDamage, boolean blocked) {
        super(entity);
        this.blockedDamage = blockedDamage;
        this.blocked = blocked;
    }

    public float getBlockedDamage() {
        return blockedDamage;
    }

    public boolean getBlocked() {
        return blocked;
    }
}
