/*
 * Reads three boolean switches once from a Forge config file and caches them in static fields, and
 * a JVM system property can override each one. load reads every key through readBoolean, always
 * tries to save afterwards, and then sets loaded; from then on the accessors return only the
 * cached values. Until then, cachedOrProperty checks the system property on every call and
 * otherwise returns the field's initial value.
 */
package dev.kosmx.playerAnim.config;

import java.io.File;

import dev.kosmx.playerAnim.PlayerAnimatorMod;

import net.minecraftforge.common.config.Configuration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Forge configuration for the Player Animator.
 *
 * <p>Each option can be controlled in two ways:
 * <ul>
 *   <li>a config file entry, and</li>
 *   <li>a JVM system property ({@link #PROPERTY_PREFIX} + key). When set, it overrides
 *       the config file value.</li>
 * </ul>
 *
 * <p>Values are read once in {@link #load(File)}. Before {@code load} has run, the
 * accessors fall back to the JVM property and then to the in-memory defaults.
 */
public final class PlayerAnimatorConfig {

    /** File name under the config directory. */
    public static final String FILE_NAME = "playeranimator.cfg";

    /** Prefix for the per-option JVM property override, e.g. {@code playeranimator.debugFrames}. */
    public static final String PROPERTY_PREFIX = "playeranimator.";

    /** Config categories. */
    private static final String CATEGORY_GENERAL = "general";
    private static final String CATEGORY_DEBUG = "debug";

    /**
     * Uses the mod ID as its logger name, the same as PlayerAnimatorMod, so config messages appear
     * under the mod's logger.
     */
    private static final Logger LOGGER = LogManager.getLogger(PlayerAnimatorMod.MOD_ID);

    /** Cached values. Defaults are used until {@link #load(File)} runs. */
    private static boolean loaded;
    /**
     * Written only by load; before that the accessors return these initial values unless a system
     * property is set.
     */
    private static boolean bodyAdjust = false;
    private static boolean debugModel = false;
    private static boolean debugFrames = false;

    private PlayerAnimatorConfig() {}

    /**
     * Loads (or creates) {@code playeranimator.cfg} with its defaults and writes
     * back any newly added key.
     */
    public static void load(File configDirectory) {
        Configuration configuration = new Configuration(new File(configDirectory, FILE_NAME));
        try {
            configuration.load();

            // ---- general ------------------------------------------------------------
            bodyAdjust = readBoolean(configuration, "bodyAdjust", CATEGORY_GENERAL, false,
                    "Apply the animation's 'body' position/rotation to the model root matrix, "
                            + "matching upstream. Off by default: a mod that already rotates the root itself "
                            + "(e.g. a look-aligned body) would otherwise get the rotation twice. "
                            + "JVM property -D" + PROPERTY_PREFIX + "bodyAdjust overrides this.");

            // ---- debug --------------------------------------------------------------
            debugModel = readBoolean(configuration, "debugModel", CATEGORY_DEBUG, false,
                    "Log the biped part rotations once per second.");
            // Assignments run in order, so if a read throws, earlier options keep what was read
            // and later ones keep their initial values.
            debugFrames = readBoolean(configuration, "debugFrames", CATEGORY_DEBUG, false,
                    "Log the finished pose of every rendered frame. Very spammy, use for short sessions only.");
        } catch (Throwable throwable) {
            // A broken config file must never take the game down; defaults stay in place.
            LOGGER.warn("Player Animator config could not be read, falling back to defaults", throwable);
        } finally {
            try {
                // Runs even after a failed read. Its own failure is caught separately, so it can
                // neither replace the read error nor escape load. This save is what writes keys
                // that getBoolean added to the file.
                configuration.save();
            } catch (Throwable throwable) {
                LOGGER.warn("Player Animator config could not be saved", throwable);
            }
        }
        // Set even when reading or saving failed, so from here on the accessors ignore system
        // properties set later and return only the cached fields.
        loaded = true;
        LOGGER.info("Player Animator config: bodyAdjust={}, debugModel={}, debugFrames={}",
                bodyAdjust, debugModel, debugFrames);
    }

    /**
     * Reads a boolean from the config file, then lets a {@code playeranimator.<key>} JVM
     * property (parsed like {@link Boolean#parseBoolean}) override it so the value can be
     * flipped without editing the file. An unset property keeps the config value.
     */
    private static boolean readBoolean(Configuration configuration, String key, String category,
            boolean defaultValue, String comment) {
        // Forge returns the stored value or, if the key is absent, adds it with defaultValue and
        // returns that.
        boolean fromConfig = configuration.getBoolean(key, category, defaultValue, comment);
        String override = System.getProperty(PROPERTY_PREFIX + key);
        if (override == null) {
            return fromConfig;
        }
        // parseBoolean ignores case and yields false for anything other than "true", so " TRUE "
        // becomes true after trim, while "yes" or "1" becomes false.
        boolean fromProperty = Boolean.parseBoolean(override.trim());
        // Logs only when the property actually changes the value; a matching property is silent
        // but is still the value returned.
        if (fromProperty != fromConfig) {
            LOGGER.info("Player Animator config {}={} overridden by JVM property to {}",
                    key, fromConfig, fromProperty);
        }
        return fromProperty;
    }

    private static boolean cachedOrProperty(String key, boolean cached) {
        // After load, any property was already folded into the cache by readBoolean, so it is not
        // read again.
        if (loaded) {
            return cached;
        }
        String property = System.getProperty(PROPERTY_PREFIX + key);
        // Before load, for example, -Dplayeranimator.debugModel=true makes isDebugModel return
        // true even though the field is still false.
        return property == null ? cached : Boolean.parseBoolean(property.trim());
    }

    /** Apply the animation 'body' transform to the root matrix (off by default — see {@link #load(File)}). */
    public static boolean isBodyAdjust() {
        return cachedOrProperty("bodyAdjust", bodyAdjust);
    }

    /** {@code playeranimator.debugModel} */
    public static boolean isDebugModel() {
        return cachedOrProperty("debugModel", debugModel);
    }

    /** {@code playeranimator.debugFrames} */
    public static boolean isDebugFrames() {
        return cachedOrProperty("debugFrames", debugFrames);
    }
}
