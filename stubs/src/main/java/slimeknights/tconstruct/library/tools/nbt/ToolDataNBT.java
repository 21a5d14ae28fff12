// Stand-in for Tinkers' ToolDataNBT: a tool's volatile data, its slot counts and flags.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

import slimeknights.tconstruct.library.tools.SlotType;

public class ToolDataNBT {
    private final Map<SlotType, Integer> slots = new HashMap<>();
    private final Set<Identifier> flags = new HashSet<>();

    public void addSlots(SlotType type, int count) {
        slots.merge(type, count, Integer::sum);
    }

    public int getSlots(SlotType type) {
        return slots.getOrDefault(type, 0);
    }

    public void putBoolean(Identifier flag, boolean value) {
        if (value) {
            flags.add(flag);
        } else {
            flags.remove(flag);
        }
    }

    public boolean getBoolean(Identifier flag) {
        return flags.contains(flag);
    }
}
