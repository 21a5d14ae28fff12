// Stand-in for Tinkers' ModifierIds: the modifier ids this mod names.
package slimeknights.tconstruct.tools.data;

import slimeknights.tconstruct.library.modifiers.ModifierId;

public final class ModifierIds {
    public static final ModifierId tilling = id("tilling");
    public static final ModifierId pathing = id("pathing");
    public static final ModifierId snowdrift = id("snowdrift");
    public static final ModifierId frostWalker = id("frost_walker");
    public static final ModifierId glowing = id("glowing");
    public static final ModifierId thorns = id("thorns");

    private ModifierIds() {
    }

    private static ModifierId id(String name) {
        return new ModifierId("tconstruct", name);
    }
}
