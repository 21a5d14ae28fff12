// Stand-in for NeoForge's RegisterEvent: mods register their objects into the game's registries.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private static final Map<ResourceKey<?>, Map<Identifier, Object>> REGISTRIES = new HashMap<>();

    public <T> void register(ResourceKey<T> registryKey, Identifier name, Supplier<T> valueSupplier) {
        // Stores into a static map, not into the game's registries.
        REGISTRIES.computeIfAbsent(registryKey, key -> new HashMap<>()).put(name, valueSupplier.get());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getRegistered(ResourceKey<T> registryKey, Identifier name) {
        return (T) REGISTRIES.getOrDefault(registryKey, Map.of()).get(name);
    }
}
