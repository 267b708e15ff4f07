/*
 * Runs the mod's pre-initialization against a temporary config folder and checks the settings it
 * ends up with. Defaults are written to a new file, and edits to that file are read on the next
 * run. A JVM property beats the file, and a config path that can't be read as a file leaves every
 * setting at its default.
 */
package dev.kosmx.playerAnim.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import dev.kosmx.playerAnim.PlayerAnimatorMod;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerAnimatorConfigTest {
    @TempDir
    File dir;

    private void preInit(File configDirectory) {
        new PlayerAnimatorMod().preInit(new FMLPreInitializationEvent(configDirectory));
    }

    private Path configFile() {
        return new File(dir, PlayerAnimatorConfig.FILE_NAME).toPath();
    }

    @Test
    void preInitCreatesTheFileWithTheDefaultsAndReadsItBackEdited() throws IOException {
        // No file exists yet, so this first run writes one holding the defaults.
        preInit(dir);
        String text = new String(Files.readAllBytes(configFile()));
        assertTrue(text.contains("general.bodyAdjust=false"), text);
        assertTrue(text.contains("debug.debugModel=false"), text);
        assertTrue(text.contains("debug.debugFrames=false"), text);
        assertFalse(PlayerAnimatorConfig.isBodyAdjust());

        Files.write(configFile(), text.replace("general.bodyAdjust=false", "general.bodyAdjust=true").getBytes());
        preInit(dir);
        assertTrue(PlayerAnimatorConfig.isBodyAdjust());
        // Only the edited key changed; the untouched debug setting keeps its default.
        assertFalse(PlayerAnimatorConfig.isDebugModel());
    }

    @Test
    void jvmPropertyOverridesTheFile() {
        // The padded, upper-case value must still count as true for the assertion below to hold.
        System.setProperty("playeranimator.debugModel", " TRUE ");
        try {
            preInit(dir);
        } finally {
            // Cleared in finally so the property can't leak into later tests in the same JVM.
            System.clearProperty("playeranimator.debugModel");
        }
        assertTrue(PlayerAnimatorConfig.isDebugModel());
        assertFalse(PlayerAnimatorConfig.isDebugFrames());
    }

    @Test
    void unreadableFileLeavesTheDefaults() throws IOException {
        // A run against an empty folder first puts the settings back to their defaults, so values
        // left by an earlier test can't make the assertions pass.
        preInit(new File(dir, "fresh"));
        // A directory now sits under the config file's name, so load finds it present, fails to
        // read it, and throws.
        Files.createDirectory(configFile());
        preInit(dir);
        assertFalse(PlayerAnimatorConfig.isBodyAdjust());
        assertFalse(PlayerAnimatorConfig.isDebugModel());
        assertFalse(PlayerAnimatorConfig.isDebugFrames());
    }
}
