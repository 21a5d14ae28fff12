// Stand-in for Tinkers' ModDataNBT: a tool's mod data, as tags under identifier keys.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.function.BiFunction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;

public class ModDataNBT implements IModDataView {
    private final CompoundTag data = new CompoundTag();

    @Override
    public boolean contains(Identifier key) {
        return data.contains(key.toString());
    }

    @Override
    public String getString(Identifier key) {
        Tag tag = data.get(key.toString());
        return tag == null ? "" : tag.asString().orElse("");
    }

    @Override
    public int getInt(Identifier key) {
        Tag tag = data.get(key.toString());
        return tag == null ? 0 : tag.asNumber().map(Number::intValue).orElse(0);
    }

    @Override
    public <T> T get(Identifier key, BiFunction<CompoundTag, String, T> getter) {
        return getter.apply(data, key.toString());
    }

    public void putString(Identifier key, String value) {
        data.put(key.toString(), new StringTag(value));
    }

    public void putInt(Identifier key, int value) {
        data.put(key.toString(), new IntTag(value));
    }

    public void remove(Identifier key) {
        data.remove(key.toString());
    }

    public CompoundTag getCopy() {
        return data.copy();
    }
}
