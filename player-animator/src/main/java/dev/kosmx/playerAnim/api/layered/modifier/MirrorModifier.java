/*
 * Mirrors the wrapped animation left to right while enabled: a left part plays what the animation
 * gives its right twin, and back. A position is mirrored by negating x, a rotation by negating y
 * and z. Disabled, every call passes through unchanged.
 */
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;

import org.jetbrains.annotations.NotNull;

public class MirrorModifier extends AbstractModifier {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public @NotNull Vec3f get3DTransform(@NotNull String modelName, @NotNull TransformType type, float tickDelta, @NotNull Vec3f value0) {
        if (!isEnabled()) {
            return super.get3DTransform(modelName, type, tickDelta, value0);
        }
        // leftArm <-> rightArm, leftLeg <-> rightLeg; other parts keep their name.
        if (modelName.startsWith("left")) {
            modelName = "right" + modelName.substring(4);
        } else if (modelName.startsWith("right")) {
            modelName = "left" + modelName.substring(5);
        }
        return mirror(super.get3DTransform(modelName, type, tickDelta, mirror(value0, type)), type);
    }

    private static Vec3f mirror(Vec3f value, TransformType type) {
        if (type == TransformType.POSITION) {
            return new Vec3f(-value.getX(), value.getY(), value.getZ());
        }
        return new Vec3f(value.getX(), -value.getY(), -value.getZ());
    }
}
