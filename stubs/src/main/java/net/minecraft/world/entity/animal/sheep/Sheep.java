// Stand-in for Minecraft's Sheep: shearable until sheared.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.level.Level;

public class Sheep extends LivingEntity implements Shearable {
    private boolean sheared;

    public Sheep(Level level) {
        super(level, "Sheep", 0.9f, 1.3f);
    }

    public void setSheared(boolean sheared) {
        this.sheared = sheared;
    }

    @Override
    public boolean readyForShearing() {
        return isAlive() && !sheared;
    }
}
