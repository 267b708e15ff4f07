/*
 * What every animation layer is: it ticks with the player, says whether it is playing, and
 * changes a part's transform.
 */
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;

import org.jetbrains.annotations.NotNull;

public interface IAnimation {
    /**
     * Called once per game tick.
     */
    void tick();

    /**
     * @return true while this animation changes anything; an inactive one is skipped.
     */
    boolean isActive();

    /**
     * @param modelName part name, such as "head", "torso", "rightArm" or "body" for the whole body
     * @param type      position or rotation
     * @param tickDelta partial tick of the frame
     * @param value0    what the part has without this animation
     * @return value0 changed by this animation
     */
    @NotNull Vec3f get3DTransform(@NotNull String modelName, @NotNull TransformType type, float tickDelta, @NotNull Vec3f value0);
}
