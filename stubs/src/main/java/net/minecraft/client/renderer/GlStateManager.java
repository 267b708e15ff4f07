/*
 * Stand-in for Minecraft 1.12.2's GL state manager: nothing is drawn; each translate and rotate
 * is recorded in CALLS, so a reader can see what the matrix went through.
 */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GlStateManager {
    public static final List<String> CALLS = new ArrayList<>();

    /** translate */
    public static void func_179109_b(float x, float y, float z) {
        CALLS.add(String.format(Locale.ROOT, "translate(%.2f, %.2f, %.2f)", x, y, z));
    }

    /** rotate */
    public static void func_179114_b(float angle, float x, float y, float z) {
        CALLS.add(String.format(Locale.ROOT, "rotate(%.2f, %.0f, %.0f, %.0f)", angle, x, y, z));
    }
}
