/*
 * Angle helpers for the animation core.
 */
package dev.kosmx.playerAnim.core.util;

public final class MathHelper {
    private static final double FULL_TURN = Math.PI * 2;

    private MathHelper() {}

    /**
     * @return the same angle brought into [-PI, PI), for example 3PI/2 becomes -PI/2.
     */
    public static float clampToRadian(float angle) {
        double shifted = (angle + Math.PI) % FULL_TURN;
        if (shifted < 0) shifted += FULL_TURN;
        return (float) (shifted - Math.PI);
    }
}
