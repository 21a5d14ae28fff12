// Stand-in for the Tinkers addon hooks ToolElytraHooks: callbacks the host runs each tick of elytra flight with a Tinkers chestplate.
package slimeknights.tconstruct.library.tools.definition.module.build;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public final class ToolElytraHooks {
    private static final List<Callback> CALLBACKS = new ArrayList<>();

    private ToolElytraHooks() {
    }

    public static void register(Callback callback) {
        CALLBACKS.add(callback);
    }

    public static void run(ToolStack tool, ItemStack chest, LivingEntity entity, int flightTicks) {
        for (Callback callback : CALLBACKS) {
            callback.run(tool, chest, entity, flightTicks);
        }
    }

    @FunctionalInterface
    public interface Callback {
        void run(ToolStack tool, ItemStack chest, LivingEntity entity, int flightTicks);
    }
}
