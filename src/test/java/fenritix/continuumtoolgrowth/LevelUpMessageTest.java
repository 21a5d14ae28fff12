/*
 * Tests that a level-up reaches the client as a coloured chat line plus a sound, and how level
 * numbers become rank names. The first test mines until the tool levels. The second sends
 * LevelUpPackets directly and toggles the client options. The messages and sounds lists on CLIENT
 * record what the handler displayed and played.
 */
package fenritix.continuumtoolgrowth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import fenritix.continuumtoolgrowth.config.Config;
import fenritix.continuumtoolgrowth.network.LevelUpPacket;
import fenritix.continuumtoolgrowth.network.Messages;
import fenritix.continuumtoolgrowth.setup.Sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.tools.TinkerTools;

class LevelUpMessageTest extends TestHost {
    /**
     * Read once when the class loads and shared by both tests.
     */
    private static final LocalPlayer CLIENT = Minecraft.getInstance().player;

    @Test
    void levelUpReachesClientAsChatLineAndSound() {
        ServerPlayer player = player();
        ItemStack stack = equip(player, EquipmentSlot.MAINHAND, TinkerTools.pickaxe);
        // Ticks and posts diamond ore breaks until the pickaxe reaches level 1.
        while (level(stack) == 0) {
            player.tick();
            post(new BreakBlockEvent(player.level(), new BlockPos(0, 64, 1), Blocks.DIAMOND_ORE.defaultBlockState(), player));
        }
        assertEquals("Pickaxe has reached Novice! +1 Upgrade slot", last(CLIENT.getMessages()).getString());
        assertEquals(LevelingStateManager.LEVELING_COLOR, last(CLIENT.getMessages()).getStyle().getColor());
        // The last sound must be the snare drum, the level-up sound this setup uses.
        assertEquals(Sounds.SNARE_DRUM.getSound(), last(CLIENT.getSounds()));
    }

    @Test
    void levelNamesAndClientOptions() {
        assertEquals("Axe has reached Journeyman! ", send(3));
        // "Legendary++" at level 10 means Legendary is the name for level 8, two levels below.
        assertEquals("Axe has reached Legendary++! ", send(10));
        with(Config.squashLevelPluses, true, () -> assertEquals("Axe has reached Legendary+2! ", send(10)));

        // Turning off the message still plays the sound, so the sound count rises by one while the
        // message count stays the same.
        with(Config.enableLevelUpMessage, false, () -> {
            int messages = CLIENT.getMessages().size();
            int sounds = CLIENT.getSounds().size();
            send(1);
            assertEquals(messages, CLIENT.getMessages().size());
            assertEquals(sounds + 1, CLIENT.getSounds().size());
        });
        // With the NONE sound option nothing is played.
        with(Config.levelUpSound, Config.LevelUpSound.NONE, () -> {
            int sounds = CLIENT.getSounds().size();
            send(1);
            assertEquals(sounds, CLIENT.getSounds().size());
        });
    }

    /**
     * The reward summary is empty, which leaves the trailing space seen in the expected strings.
     */
    private static String send(int level) {
        Messages.sendToPlayer(new LevelUpPacket(level, Component.literal("Axe"), Component.empty()), player());
        return last(CLIENT.getMessages()).getString();
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
