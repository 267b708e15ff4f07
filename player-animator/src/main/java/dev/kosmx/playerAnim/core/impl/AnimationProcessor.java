/*
 * Reads one animation for the renderer: keeps the frame's tick delta, set once per frame, and
 * passes it on with every transform asked for.
 */
package dev.kosmx.playerAnim.core.impl;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public class AnimationProcessor {
    private final IAnimation animation;
    private float tickDelta = 0F;

    public AnimationProcessor(IAnimation animation) {
        this.animation = animation;
    }

    public boolean isActive() {
        return animation.isActive();
    }

    public void setTickDelta(float tickDelta) {
        this.tickDelta = tickDelta;
    }

    public Vec3f get3DTransform(String modelName, TransformType type, Vec3f value0) {
        return animation.get3DTransform(modelName, type, tickDelta, value0);
    }
}
