/*
 * Boots the launcher stand-in when the test session opens, so the tests are loaded, as the game's
 * classes are, by its weaving class loader.
 */
package dev.kosmx.playerAnim;

import net.minecraft.launchwrapper.Launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class WovenSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(Launch.boot());
    }
}
