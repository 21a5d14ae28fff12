// Stand-in for Tinkers' TinkerToolEvent: events about Tinkers tools, here the harvest of a crop.
package slimeknights.tconstruct.library.events;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public abstract class TinkerToolEvent extends Event {
    private final ItemStack stack;

    protected TinkerToolEvent(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getStack() {
        return stack;
    }

    public enum Result {
        ALLOW, DEFAULT, DENY
    }

    public static class ToolHarvestEvent extends TinkerToolEvent {
        private final Player player;
        private final ServerLevel world;
        private final BlockPos pos;
        private final BlockState state;
        private Result result = Result.DEFAULT;

        public ToolHarvestEvent(ItemStack stack, Player player, ServerLevel world, BlockPos pos, BlockState state) {
            super(stack);
            this.player = player;
            this.world = world;
            this.pos = pos;
            this.state = state;
        }

        public Player getPlayer() {
            return player;
        }

        public ServerLevel getWorld() {
            return world;
        }

        public BlockPos getPos() {
            return pos;
        }

        public BlockState getState() {
            return state;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }
}
