// Stand-in for the Tinkers addon hooks ToolHarvestHooks: callbacks the host runs for each further block a Tinkers tool breaks (area mining).
package slimeknights.tconstruct.library.tools.definition.module.build;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public final class ToolHarvestHooks {
    private static final List<Callback> CALLBACKS = new ArrayList<>();

    private ToolHarvestHooks() {
    }

    public static void register(Callback callback) {
        CALLBACKS.add(callback);
    }

    public static void run(ServerPlayer player, ToolStack tool, ItemStack stack) {
        for (Callback callback : CALLBACKS) {
            callback.run(player, tool, stack);
        }
    }

    @FunctionalInterface
    public interface Callback {
        void run(ServerPlayer player, ToolStack tool, ItemStack stack);
    }
}
