// Stand-in for Tinkers' Modifier: an id with the hooks it provides.
package slimeknights.tconstruct.library.modifiers;

import java.util.HashMap;
import java.util.Map;

import slimeknights.mantle.module.ModuleHook;

public class Modifier {
    private final ModifierId id;
    private final Map<ModuleHook<?>, Object> hooks = new HashMap<>();

    public Modifier(ModifierId id) {
        this.id = id;
    }

    public ModifierId getId() {
        return id;
    }

    public <T> Modifier withHook(ModuleHook<T> hook, T module) {
        hooks.put(hook, module);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getHook(ModuleHook<T> hook) {
        return (T) hooks.getOrDefault(hook, hook.defaultInstance());
    }
}
