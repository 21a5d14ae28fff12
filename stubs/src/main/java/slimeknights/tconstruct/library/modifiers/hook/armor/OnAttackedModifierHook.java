// Stand-in for Tinkers' OnAttackedModifierHook: whether damage came straight from its attacker.
package slimeknights.tconstruct.library.modifiers.hook.armor;

import net.minecraft.world.damagesource.DamageSource;

public interface OnAttackedModifierHook {
    static boolean isDirectDamage(DamageSource source) {
        return source.getEntity() != null && source.getDirectEntity() == source.getEntity();
    }
}
