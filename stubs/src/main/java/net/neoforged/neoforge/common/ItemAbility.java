// Stand-in for NeoForge's ItemAbility: a named thing an item can do.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {
    public static ItemAbility get(String name) {
        return new ItemAbility(name);
    }
}
