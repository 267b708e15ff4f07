/*
 * Checks how animations combine once the applier writes their angles and pivots onto model parts.
 * It covers three cases: a priority stack in which each active layer transforms the value handed
 * up from the layer below, a left-handed helper that mirrors only for left-handed players, and a
 * modifier layer that drops a finished modifier when it ticks.
 */
package dev.kosmx.playerAnim.api.layered;

import static dev.kosmx.playerAnim.PartAnimation.raiseRightArm;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.kosmx.playerAnim.PartAnimation;
import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.modifier.MirrorModifier;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.impl.animation.AnimationApplier;
import dev.kosmx.playerAnim.minecraftApi.layers.LeftHandedHelperModifier;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.EnumHandSide;

import org.junit.jupiter.api.Test;

class AnimationLayersTest {
    private static final float EPSILON = 1e-5F;

    /** Poses a fresh right and left arm through the applier: {right, left}. */
    private static ModelRenderer[] poseArms(IAnimation animation) {
        // Each call builds a new applier and new parts, so the assertions see only this pose and
        // nothing left over from an earlier one.
        AnimationApplier applier = new AnimationApplier(animation);
        ModelRenderer[] arms = {new ModelRenderer(0F, 0F, 0F), new ModelRenderer(0F, 0F, 0F)};
        applier.updatePart("rightArm", arms[0]);
        applier.updatePart("leftArm", arms[1]);
        return arms;
    }

    @Test
    void stackHandsTheTransformUpByPriorityAndSkipsInactiveLayers() {
        AnimationStack stack = new AnimationStack();
        // At the top priority, this inactive layer would turn every angle into 9; the asserted 1.5
        // shows that it is skipped.
        PartAnimation inactive = new PartAnimation("rightArm", TransformType.ROTATION, v -> new Vec3f(9F, 9F, 9F));
        inactive.active = false;
        stack.addAnimLayer(9, inactive);
        // Lower priorities run first. Priority 1 sets x to 1, then priority 5 adds 0.5, which
        // gives the asserted 1.5.
        stack.addAnimLayer(5, new PartAnimation("rightArm", TransformType.ROTATION, v -> new Vec3f(v.getX() + 0.5F, v.getY(), v.getZ())));
        stack.addAnimLayer(1, new PartAnimation("rightArm", TransformType.ROTATION, v -> new Vec3f(1F, v.getY(), v.getZ())));

        ModelRenderer arm = new ModelRenderer(0F, 0F, 0F);
        // The angle starts above PI, so the y assertion passes only if it is wrapped: 1.5 PI minus
        // 2 PI is -0.5 PI, and no layer touches y.
        arm.field_78796_g = (float) (1.5 * Math.PI);
        new AnimationApplier(stack).updatePart("rightArm", arm);

        assertEquals(1.5F, arm.field_78795_f, EPSILON);
        // The part's own angle is brought into [-PI, PI) before the layers see it.
        assertEquals((float) (-0.5 * Math.PI), arm.field_78796_g, EPSILON);
        // The part was built with pivot x 0, so the -5 here is set by the applier, not kept from
        // the part.
        assertEquals(-5F, arm.field_78800_c, EPSILON);
    }

    @Test
    void leftHandedHelperMirrorsOnlyForLeftHandedPlayers() {
        AbstractClientPlayer player = new AbstractClientPlayer();
        player.setPrimaryHand(EnumHandSide.LEFT);
        ModelRenderer[] arms = poseArms(new ModifierLayer(raiseRightArm(), new LeftHandedHelperModifier(player)));
        // Mirroring moves the raise to the left arm and flips its sideways parts: the y angle 0.25
        // becomes -0.25 and pivot x -5 becomes 5, while the pitch -1.5 is unchanged.
        assertEquals(0F, arms[0].field_78795_f, EPSILON);
        assertEquals(-1.5F, arms[1].field_78795_f, EPSILON);
        assertEquals(-0.25F, arms[1].field_78796_g, EPSILON);
        assertEquals(5F, arms[1].field_78800_c, EPSILON);

        // A new layer is built after the hand changes, so this checks the right-handed case, not
        // whether a layer already built follows the change.
        player.setPrimaryHand(EnumHandSide.RIGHT);
        arms = poseArms(new ModifierLayer(raiseRightArm(), new LeftHandedHelperModifier(player)));
        assertEquals(-1.5F, arms[0].field_78795_f, EPSILON);
        assertEquals(0.25F, arms[0].field_78796_g, EPSILON);
        assertEquals(0F, arms[1].field_78795_f, EPSILON);
    }

    @Test
    void finishedModifierIsDroppedOnTickAndTheChainRelinked() {
        // Exposes the inherited host field so the test can watch the layer let go of it, and
        // reports itself removable so the first tick drops it.
        class Finished extends MirrorModifier {
            ModifierLayer host() {
                return host;
            }

            @Override
            public boolean canRemove() {
                return true;
            }
        }
        PartAnimation raise = raiseRightArm();
        Finished finished = new Finished();
        // Both modifiers mirror, and the two mirrors cancel out.
        ModifierLayer layer = new ModifierLayer(raise, new MirrorModifier(), finished);
        // Mirrored twice: the right arm is raised.
        assertEquals(-1.5F, poseArms(layer)[0].field_78795_f, EPSILON);
        assertSame(layer, finished.host());

        layer.tick();
        // The tick still reaches the base animation through the remaining modifier, so one tick
        // gives a count of 1.
        assertEquals(1, raise.ticks);
        assertNull(finished.host());
        // Mirrored once: the left arm is raised.
        assertEquals(-1.5F, poseArms(layer)[1].field_78795_f, EPSILON);
    }
}
