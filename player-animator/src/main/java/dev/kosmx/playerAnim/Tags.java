/*
 * Holds the version, ID and name strings used by the mod annotation and loggers.
 */
package dev.kosmx.playerAnim;

/**
 * Shared mod metadata.
 */
public class Tags {
    public static final String VERSION = "1.0.2-rc2-1.12.2";
    public static final String MOD_ID = "playeranimator";
    public static final String MOD_NAME = "Player Animator";

    private Tags() {}
}
