/*
 * Entry point that the mod loader builds with the mod event bus. The constructor loads
 * configuration first, then adds the sound and network payload registrations as mod-bus listeners.
 * It then installs the tool data hooks, registers the leveling event handler and sets up the
 * commands.
 */
package fenritix.continuumtoolgrowth;

import com.mojang.logging.LogUtils;

import fenritix.continuumtoolgrowth.command.ModCommands;
import fenritix.continuumtoolgrowth.config.Config;
import fenritix.continuumtoolgrowth.network.Messages;
import fenritix.continuumtoolgrowth.setup.Sounds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(ContinuumToolGrowth.MOD_ID)
public class ContinuumToolGrowth {
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final String MOD_ID = "continuum_tool_growth";

    public ContinuumToolGrowth(IEventBus modEventBus) {
        Config.init();
        modEventBus.addListener(Sounds::registerSounds);
        Messages.register(modEventBus);
        LevelingStateManager.registerHooks();
        LevelingEventHandler.register();
        ModCommands.init();
    }

}
