// Stand-in for Minecraft's UseOnContext: an item used on a block.
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final ItemStack itemInHand;
    protected BlockHitResult hitResult;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Keeps only the held stack, not the player, level and hand that Minecraft keeps.
        this(player.getItemInHand(hand), hitResult);
    }

    protected UseOnContext(ItemStack itemInHand, BlockHitResult hitResult) {
        this.itemInHand = itemInHand;
        this.hitResult = hitResult;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
