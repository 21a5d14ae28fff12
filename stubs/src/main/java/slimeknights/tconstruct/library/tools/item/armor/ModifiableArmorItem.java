// Stand-in for Tinkers' ModifiableArmorItem: a Tinkers armour piece, a chestplate possibly with built-in wings.
package slimeknights.tconstruct.library.tools.item.armor;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.item.ModifiableItem;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

public class ModifiableArmorItem extends ModifiableItem {
    public static final Identifier ELYTRA = Identifier.fromNamespaceAndPath("tconstruct", "elytra");

    private final boolean elytra;

    public ModifiableArmorItem(String name, Item.Properties properties, Map<FloatToolStat, Float> baseStats,
                               Map<SlotType, Integer> baseSlots, boolean elytra) {
        super(name, properties.tags(TinkerTags.Items.ARMOR), baseStats, baseSlots);
        this.elytra = elytra;
    }

    @Override
    public void addVolatileData(ToolDataNBT volatileData) {
        super.addVolatileData(volatileData);
        volatileData.putBoolean(ELYTRA, elytra);
    }
}
