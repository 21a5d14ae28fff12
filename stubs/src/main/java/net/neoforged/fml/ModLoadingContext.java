// Stand-in for NeoForge's ModLoadingContext: the mod being loaded.
package net.neoforged.fml;

public class ModLoadingContext {
    /**
     * Shared by all threads; NeoForge keeps one per thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private ModContainer activeContainer;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public ModContainer getActiveContainer() {
        return activeContainer;
    }

    public void setActiveContainer(ModContainer container) {
        activeContainer = container;
    }
}
