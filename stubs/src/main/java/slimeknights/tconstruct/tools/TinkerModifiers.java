// Stand-in for Tinkers' TinkerModifiers: the modifiers this mod names, and the modifier of each id.
package slimeknights.tconstruct.tools;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.ItemAbilities;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.modifiers.modules.armor.CoverGroundWalkerModule;
import slimeknights.tconstruct.library.modifiers.modules.armor.ReplaceBlockWalkerModule;
import slimeknights.tconstruct.library.modifiers.modules.armor.ToolActionWalkerTransformModule;
import slimeknights.tconstruct.tools.data.ModifierIds;
import slimeknights.tconstruct.tools.modifiers.ability.armor.FlamewakeModifier;
import slimeknights.tconstruct.tools.modules.armor.GlowWalkerModule;

public final class TinkerModifiers {
    private static final Map<ModifierId, Modifier> MODIFIERS = new HashMap<>();

    public static final Modifier flinging = register(new Modifier(id("flinging")));
    public static final Modifier springing = register(new Modifier(id("springing")));
    public static final Modifier bonking = register(new Modifier(id("bonking")));
    public static final Modifier firestarter = register(new Modifier(id("firestarter")));
    public static final Modifier expanded = register(new Modifier(id("expanded")));
    public static final Modifier flamewake = register(new FlamewakeModifier(id("flamewake")));

    static {
        register(new Modifier(ModifierIds.tilling)
                .withHook(ModifierHooks.BOOT_WALK, new ToolActionWalkerTransformModule(ItemAbilities.HOE_TILL, 1.5f)));
        register(new Modifier(ModifierIds.pathing)
                .withHook(ModifierHooks.BOOT_WALK, new ToolActionWalkerTransformModule(ItemAbilities.SHOVEL_FLATTEN, 1.5f)));
        register(new Modifier(ModifierIds.snowdrift)
                .withHook(ModifierHooks.BOOT_WALK, new CoverGroundWalkerModule(Blocks.SNOW.defaultBlockState(), 1.5f)));
        register(new Modifier(ModifierIds.frostWalker).withHook(ModifierHooks.BOOT_WALK, new ReplaceBlockWalkerModule(1.5f)));
        register(new Modifier(ModifierIds.glowing).withHook(ModifierHooks.BOOT_WALK, new GlowWalkerModule(8, 1.5f)));
    }

    private TinkerModifiers() {
    }

    /**
     * An unknown id gets a new bare modifier, stored on first lookup; Tinkers instead gives its
     * empty modifier for an id it does not know.
     */
    public static Modifier get(ModifierId id) {
        return MODIFIERS.computeIfAbsent(id, Modifier::new);
    }

    private static Modifier register(Modifier modifier) {
        MODIFIERS.put(modifier.getId(), modifier);
        return modifier;
    }

    private static ModifierId id(String name) {
        return new ModifierId("tconstruct", name);
    }
}
