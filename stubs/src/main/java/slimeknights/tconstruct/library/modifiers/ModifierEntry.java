// Stand-in for Tinkers' ModifierEntry: a modifier on a tool with its level.
package slimeknights.tconstruct.library.modifiers;

import slimeknights.mantle.module.ModuleHook;

public class ModifierEntry {
    public static final ModifierEntry EMPTY = new ModifierEntry(new Modifier(new ModifierId("tconstruct", "empty")), 0);

    private final Modifier modifier;
    private final int level;

    public ModifierEntry(Modifier modifier, int level) {
        this.modifier = modifier;
        this.level = level;
    }

    public ModifierId getId() {
        return modifier.getId();
    }

    public int getLevel() {
        return level;
    }

    public <T> T getHook(ModuleHook<T> hook) {
        return modifier.getHook(hook);
    }
}
