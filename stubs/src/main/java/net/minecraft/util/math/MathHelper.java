/*
 * Stand-in for Minecraft 1.12.2's math helper: the one member the renderer calls.
 */
package net.minecraft.util.math;

public class MathHelper {
    /** wrapDegrees: the same angle in [-180, 180). */
    public static float func_76142_g(float value) {
        value %= 360.0F;
        if (value >= 180.0F) value -= 360.0F;
        if (value < -180.0F) value += 360.0F;
        return value;
    }
}
