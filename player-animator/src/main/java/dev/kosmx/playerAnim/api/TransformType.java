/*
 * Names which half of a part's transform is asked for: its position or its rotation.
 */
package dev.kosmx.playerAnim.api;

public enum TransformType {
    /** Pivot position, in model units. */
    POSITION,
    /** Rotation angles, in radians. */
    ROTATION
}
