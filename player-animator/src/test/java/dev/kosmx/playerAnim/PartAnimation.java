/*
 * A test animation: changes one part's position or rotation through a function, counts its ticks
 * and keeps the last tick delta it was asked with.
 */
package dev.kosmx.playerAnim;

import java.util.function.UnaryOperator;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;

public class PartAnimation implements IAnimation {
    private final String part;
    private final TransformType type;
    private final UnaryOperator<Vec3f> change;
    public boolean active = true;
    public int ticks;
    public float tickDelta;

    public PartAnimation(String part, TransformType type, UnaryOperator<Vec3f> change) {
        this.part = part;
        this.type = type;
        this.change = change;
    }

    /** Raises the right arm and turns it outwards. */
    public static PartAnimation raiseRightArm() {
        return new PartAnimation("rightArm", TransformType.ROTATION, v -> new Vec3f(-1.5F, 0.25F, v.getZ()));
    }

    @Override
    public void tick() {
        ticks++;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
        this.tickDelta = tickDelta;
        return modelName.equals(part) && type == this.type ? change.apply(value0) : value0;
    }
}
