// Stand-in for Tinkers' IModDataView: read access to a tool's mod data.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.function.BiFunction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

public interface IModDataView {
    boolean contains(Identifier key);

    String getString(Identifier key);

    int getInt(Identifier key);

    <T> T get(Identifier key, BiFunction<CompoundTag, String, T> getter);
}
