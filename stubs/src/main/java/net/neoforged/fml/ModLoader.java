// Stand-in for NeoForge's mod loader: starts a @Mod class as NeoForge does, once per class.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.locale.Language;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<Class<?>, ModContainer> LOADED = new HashMap<>();

    private ModLoader() {
    }

    public static synchronized ModContainer load(Class<?> modClass) {
        ModContainer loaded = LOADED.get(modClass);
        if (loaded != null) {
            return loaded;
        }
        ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value());
        ModLoadingContext.get().setActiveContainer(container);
        Language.getInstance().load(container.getModId());
        IEventBus modBus = BusBuilder.builder().build();
        try {
            // Needs a constructor taking just an IEventBus, while NeoForge also accepts
            // ModContainer and Dist parameters.
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), e);
        }
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        ModLoadingContext.get().setActiveContainer(null);
        LOADED.put(modClass, container);
        return container;
    }
}
