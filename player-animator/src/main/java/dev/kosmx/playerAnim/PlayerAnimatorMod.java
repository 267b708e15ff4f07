/*
 * Entry point that Forge loads as a client-only mod, with "*" accepted as the remote version, so a
 * server's copy or version is not checked. The constructor only logs the version. preInit hands
 * Forge's config directory to PlayerAnimatorConfig.load, so the options are read and cached during
 * pre-initialization.
 */
package dev.kosmx.playerAnim;

import dev.kosmx.playerAnim.config.PlayerAnimatorConfig;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

//Player Animation Engine core
@Mod(modid = PlayerAnimatorMod.MOD_ID, name = Tags.MOD_NAME, version = Tags.VERSION,
        clientSideOnly = true,
        acceptableRemoteVersions = "*")
public class PlayerAnimatorMod {
    public static final String MOD_ID = Tags.MOD_ID;
    private static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public PlayerAnimatorMod() {
        LOGGER.info("Player Animator {} initialized (client-only, no network layer)", Tags.VERSION);
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        PlayerAnimatorConfig.load(event.getModConfigurationDirectory());
    }
}
