// Stand-in for Tinkers' ModifierEntry: a modifier on a tool.
package slimeknights.tconstruct.library.modifiers;

import slimeknights.mantle.module.ModuleHook;

public class ModifierEntry {
    public static final ModifierEntry EMPTY = new ModifierEntry(new Modifier(new ModifierId("tconstruct", "empty")));

    /**
     * Unlike Tinkers' ModifierEntry, this stub keeps no modifier level.
     */
    private final Modifier modifier;

    public ModifierEntry(Modifier modifier) {
        this.modifier = modifier;
    }

    public ModifierId getId() {
        return modifier.getId();
    }

    public <T> T getHook(ModuleHook<T> hook) {
        return modifier.getHook(hook);
    }
}
