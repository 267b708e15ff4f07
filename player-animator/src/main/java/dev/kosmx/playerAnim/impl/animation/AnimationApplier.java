/*
 * Applies transforms from the AnimationProcessor base onto ModelRenderer parts, looked up by part
 * name. Each name maps to fixed default offsets that are kept twice: as float arrays for
 * resetPivot and as Vec3f for updatePart. "torso" and "body" share one entry, and an unknown name
 * yields null, so both methods leave that part untouched. updatePart replaces the part's position
 * fields with the transformed defaults and its rotation fields with its transformed current
 * rotation.
 */
package dev.kosmx.playerAnim.impl.animation;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.core.impl.AnimationProcessor;
import dev.kosmx.playerAnim.core.util.MathHelper;
import dev.kosmx.playerAnim.core.util.Vec3f;

import net.minecraft.client.model.ModelRenderer;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public class AnimationApplier extends AnimationProcessor {

    /**
     * Components are written to field_78800_c, field_78797_d and field_78798_e in that order; the
     * right leg, for example, gets -1.9, 12.0 and 0.1.
     */
    private static final float[] HEAD_DEFAULT = {0F, 0F, 0F};
    private static final float[] BODY_DEFAULT = {0F, 0F, 0F};
    private static final float[] RIGHT_ARM_DEFAULT = {-5F, 2.F, 0F};
    private static final float[] LEFT_ARM_DEFAULT = {5F, 2.F, 0F};
    private static final float[] RIGHT_LEG_DEFAULT = {-1.9F, 12.0F, 0.1F};
    private static final float[] LEFT_LEG_DEFAULT = {1.9F, 12.0F, 0.1F};

    /**
     * Built once from the arrays, so each vector always matches its array and changing an array
     * changes its vector too.
     */
    private static final Vec3f HEAD_DEFAULT_VEC = new Vec3f(HEAD_DEFAULT[0], HEAD_DEFAULT[1], HEAD_DEFAULT[2]);
    private static final Vec3f BODY_DEFAULT_VEC = new Vec3f(BODY_DEFAULT[0], BODY_DEFAULT[1], BODY_DEFAULT[2]);
    private static final Vec3f RIGHT_ARM_DEFAULT_VEC = new Vec3f(RIGHT_ARM_DEFAULT[0], RIGHT_ARM_DEFAULT[1], RIGHT_ARM_DEFAULT[2]);
    private static final Vec3f LEFT_ARM_DEFAULT_VEC = new Vec3f(LEFT_ARM_DEFAULT[0], LEFT_ARM_DEFAULT[1], LEFT_ARM_DEFAULT[2]);
    private static final Vec3f RIGHT_LEG_DEFAULT_VEC = new Vec3f(RIGHT_LEG_DEFAULT[0], RIGHT_LEG_DEFAULT[1], RIGHT_LEG_DEFAULT[2]);
    private static final Vec3f LEFT_LEG_DEFAULT_VEC = new Vec3f(LEFT_LEG_DEFAULT[0], LEFT_LEG_DEFAULT[1], LEFT_LEG_DEFAULT[2]);

    public AnimationApplier(IAnimation animation){
        super(animation);
    }

    public void resetPivot(String partName, ModelRenderer part) {
        float[] def = getDefault(partName);
        if (def == null) return;
        // A field is written only when it differs from the default; the end state is the same
        // either way.
        if (part.field_78800_c != def[0]) part.field_78800_c = def[0];
        if (part.field_78797_d != def[1]) part.field_78797_d = def[1];
        if (part.field_78798_e != def[2]) part.field_78798_e = def[2];
    }

    public void updatePart(String partName, ModelRenderer part){
        Vec3f def = getDefaultVector(partName);
        if (def == null) return;

        // get3DTransform receives the default vector and not the part's current fields, so the
        // resulting position does not depend on what those fields held before this call.
        Vec3f pos = get3DTransform(partName, TransformType.POSITION, def);
        part.field_78800_c = pos.getX().floatValue();
        part.field_78797_d = pos.getY().floatValue();
        part.field_78798_e = pos.getZ().floatValue();

        // Unlike position, rotation starts from the part's current field_78795_f, field_78796_g
        // and field_78808_h, each passed through MathHelper.clampToRadian, so the rotation the
        // model set earlier is the base that gets transformed.
        Vec3f rot = get3DTransform(partName, TransformType.ROTATION, new Vec3f(MathHelper.clampToRadian(part.field_78795_f), MathHelper.clampToRadian(part.field_78796_g), MathHelper.clampToRadian(part.field_78808_h)));
        part.field_78795_f = rot.getX().floatValue();
        part.field_78796_g = rot.getY().floatValue();
        part.field_78808_h = rot.getZ().floatValue();
    }

    private static Vec3f getDefaultVector(String partName) {
        // For example, "rightArm" gives (-5, 2, 0), while a name outside this list returns null
        // and makes updatePart return without writing anything.
        switch (partName) {
            case "head": return HEAD_DEFAULT_VEC;
            case "torso":
            case "body": return BODY_DEFAULT_VEC;
            case "rightArm": return RIGHT_ARM_DEFAULT_VEC;
            case "leftArm": return LEFT_ARM_DEFAULT_VEC;
            case "rightLeg": return RIGHT_LEG_DEFAULT_VEC;
            case "leftLeg": return LEFT_LEG_DEFAULT_VEC;
            default: return null;
        }
    }

    /**
     * Mirrors getDefaultVector case for case; a new part must be added to both switches and to
     * both tables.
     */
    private static float[] getDefault(String partName) {
        switch (partName) {
            case "head": return HEAD_DEFAULT;
            case "torso":
            case "body": return BODY_DEFAULT;
            case "rightArm": return RIGHT_ARM_DEFAULT;
            case "leftArm": return LEFT_ARM_DEFAULT;
            case "rightLeg": return RIGHT_LEG_DEFAULT;
            case "leftLeg": return LEFT_LEG_DEFAULT;
            default: return null;
        }
    }
}
