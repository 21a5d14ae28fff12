// Stand-in for the Tinkers addon hooks ToolFishingHooks: callbacks the host runs after a Tinkers fishing rod catches something.
package slimeknights.tconstruct.library.tools.definition.module.build;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public final class ToolFishingHooks {
    private static final List<Callback> CALLBACKS = new ArrayList<>();

    private ToolFishingHooks() {
    }

    public static void register(Callback callback) {
        CALLBACKS.add(callback);
    }

    public static void run(ServerPlayer player, ToolStack rod) {
        for (Callback callback : CALLBACKS) {
            callback.run(player, rod);
        }
    }

    @FunctionalInterface
    public interface Callback {
        void run(ServerPlayer player, ToolStack rod);
    }
}
