// Stand-in for Tinkers' ToolStack: the live tool data of an item stack, its modifiers, stats and slots.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import slimeknights.mantle.module.ModuleHook;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolStatsHooks;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolVolatileDataHooks;
import slimeknights.tconstruct.library.tools.item.ModifiableItem;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;
import slimeknights.tconstruct.library.tools.stat.ToolStats;
import slimeknights.tconstruct.tools.TinkerModifiers;

public class ToolStack implements IToolStackView {
    private static final Map<ItemStack, ToolStack> TOOLS = new WeakHashMap<>();

    private final ModifiableItem item;
    private final ModDataNBT persistentData = new ModDataNBT();
    private final Map<ModifierId, Integer> modifiers = new LinkedHashMap<>();
    private ToolDataNBT volatileData;
    private StatsNBT stats;
    private int damage;

    private ToolStack(ModifiableItem item) {
        this.item = item;
        rebuildStats();
    }

    public static ToolStack from(ItemStack stack) {
        // Unlike Tinkers, which reads the tool from the stack's saved data on each call, this stub
        // keeps one in-memory ToolStack per stack object.
        return TOOLS.computeIfAbsent(stack, key -> new ToolStack((ModifiableItem) key.getItem()));
    }

    public void updateStack(ItemStack stack) {
        TOOLS.put(stack, this);
    }

    public void rebuildStats() {
        ModifierStatsBuilder builder = new ModifierStatsBuilder();
        ToolStatsHooks.addToolStats(this, builder);
        stats = builder.build(item.getBaseStats());
        volatileData = new ToolDataNBT();
        item.addVolatileData(volatileData);
        ToolVolatileDataHooks.addVolatileData(this, volatileData);
    }

    public void addModifier(ModifierId modifier, int level) {
        modifiers.merge(modifier, level, Integer::sum);
        rebuildStats();
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public ModDataNBT getPersistentData() {
        return persistentData;
    }

    public ToolDataNBT getVolatileData() {
        return volatileData;
    }

    public StatsNBT getStats() {
        return stats;
    }

    public int getFreeSlots(SlotType type) {
        return volatileData.getSlots(type);
    }

    @Override
    public boolean isBroken() {
        // Damage stays 0 in this stub, so only durability 0 or less breaks a tool.
        return damage >= stats.get(ToolStats.DURABILITY);
    }

    public List<ModifierEntry> getModifierList() {
        List<ModifierEntry> entries = new ArrayList<>();
        modifiers.keySet().forEach(id -> entries.add(new ModifierEntry(TinkerModifiers.get(id))));
        return entries;
    }

    @Override
    public ModifierEntry getModifier(ModifierId modifier) {
        return modifiers.containsKey(modifier) ? new ModifierEntry(TinkerModifiers.get(modifier)) : ModifierEntry.EMPTY;
    }

    @Override
    public int getModifierLevel(ModifierId modifier) {
        return modifiers.getOrDefault(modifier, 0);
    }

    public <T> T getHook(ModuleHook<T> hook) {
        // Always the hook's default here; Tinkers looks the hook up in the tool's definition.
        return hook.defaultInstance();
    }
}
