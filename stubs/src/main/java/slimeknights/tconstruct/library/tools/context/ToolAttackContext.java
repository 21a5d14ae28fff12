// Stand-in for Tinkers' ToolAttackContext: who attacked with which slot's tool, and what was hit.
package slimeknights.tconstruct.library.tools.context;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class ToolAttackContext {
    private final LivingEntity attacker;
    private final EquipmentSlot slotType;
    private final Entity target;

    public ToolAttackContext(LivingEntity attacker, EquipmentSlot slotType, Entity target) {
        this.attacker = attacker;
        this.slotType = slotType;
        this.target = target;
    }

    public Player getPlayerAttacker() {
        return attacker instanceof Player player ? player : null;
    }

    public EquipmentSlot getSlotType() {
        return slotType;
    }

    public Entity getTarget() {
        return target;
    }
}
