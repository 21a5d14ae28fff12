// Stand-in for the Tinkers addon hooks ToolMeleeHooks: callbacks the host runs after a Tinkers melee tool hits.
package slimeknights.tconstruct.library.tools.definition.module.build;

import java.util.ArrayList;
import java.util.List;

import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public final class ToolMeleeHooks {
    private static final List<Callback> CALLBACKS = new ArrayList<>();

    private ToolMeleeHooks() {
    }

    public static void register(Callback callback) {
        CALLBACKS.add(callback);
    }

    public static void run(ToolStack tool, ToolAttackContext context, float damageDealt) {
        for (Callback callback : CALLBACKS) {
            callback.run(tool, context, damageDealt);
        }
    }

    @FunctionalInterface
    public interface Callback {
        void run(ToolStack tool, ToolAttackContext context, float damageDealt);
    }
}
