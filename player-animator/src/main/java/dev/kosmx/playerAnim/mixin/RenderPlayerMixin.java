/*
 * Hooks the player renderer in two ways. First, it raises the shared first-person flag for the
 * duration of each arm-only render, so ModelBipedAnimationMixin leaves those arms unanimated.
 * Second, after the vanilla body rotation, it passes the frame's partial tick to the player's
 * AnimationApplier. If an animation is active and body adjustment is enabled, it then translates
 * and rotates the whole body by the animation's body position and rotation.
 */
package dev.kosmx.playerAnim.mixin;

import dev.kosmx.playerAnim.PlayerAnimatorMod;
import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.config.PlayerAnimatorConfig;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.impl.IAnimatedPlayer;
import dev.kosmx.playerAnim.impl.animation.AnimationApplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.util.math.MathHelper;

import org.apache.logging.log4j.LogManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RenderPlayer.class)
public abstract class RenderPlayerMixin {
    /**
     * Caps body-debug logs at 4000 across all renderers. It only rises for the local player while
     * frame debugging is on.
     */
    @Unique private static int playeranimator$rotationLogs = 0;
    /**
     * The flag is set at HEAD and cleared at RETURN, so it stays true only while the arm render
     * runs.
     */
    @Inject(method = "renderRightArm", at = @At("HEAD"))
    private void playeranimator$firstPersonRightStart(AbstractClientPlayer player, CallbackInfo ci) {
        FirstPersonMode.setFirstPersonPass(true);
    }

    @Inject(method = "renderRightArm", at = @At("RETURN"))
    private void playeranimator$firstPersonRightEnd(AbstractClientPlayer player, CallbackInfo ci) {
        FirstPersonMode.setFirstPersonPass(false);
    }

    @Inject(method = "renderLeftArm", at = @At("HEAD"))
    private void playeranimator$firstPersonLeftStart(AbstractClientPlayer player, CallbackInfo ci) {
        FirstPersonMode.setFirstPersonPass(true);
    }

    @Inject(method = "renderLeftArm", at = @At("RETURN"))
    private void playeranimator$firstPersonLeftEnd(AbstractClientPlayer player, CallbackInfo ci) {
        FirstPersonMode.setFirstPersonPass(false);
    }

    /**
     * Running at RETURN stacks the animation's body transform on top of the vanilla rotation
     * already applied to the matrix.
     */
    @Inject(method = "applyRotations", at = @At("RETURN"))
    private void playeranimator$applyBodyTransform(AbstractClientPlayer player, float ageInTicks, float rotationYaw, float partialTicks, CallbackInfo ci) {
        Minecraft client = Minecraft.func_71410_x();
        if (client == null || client.func_147113_T()) {
            return;
        }
        AnimationApplier animation = ((IAnimatedPlayer) player).playerAnimator_getAnimation();
        // The tick delta is stored before the active check, so the applier gets the current
        // partial tick on every frame even when nothing is playing.
        animation.setTickDelta(partialTicks);
        if (!animation.isActive()) {
            return;
        }
        boolean adjustBody = PlayerAnimatorConfig.isBodyAdjust();
        boolean debugFrames = PlayerAnimatorConfig.isDebugFrames();
        // When neither option is on, the body transform is never read.
        if (!adjustBody && !debugFrames) {
            return;
        }

        // Vec3f.ZERO is the fallback value when the animation supplies nothing for the body.
        Vec3f position = animation.get3DTransform("body", TransformType.POSITION, Vec3f.ZERO);
        Vec3f rotation = animation.get3DTransform("body", TransformType.ROTATION, Vec3f.ZERO);

        if (debugFrames && player == client.field_71439_g) {
            if (playeranimator$rotationLogs++ < 4000) {
                // Moves from field_70758_at toward field_70759_as by fraction partialTicks, after
                // passing their difference through func_76142_g. The next line does the same for the
                // body fields.
                float headYaw = player.field_70758_at + partialTicks * MathHelper.func_76142_g(player.field_70759_as - player.field_70758_at);
                float bodyYaw = player.field_70760_ar + partialTicks * MathHelper.func_76142_g(player.field_70761_aq - player.field_70760_ar);
                LogManager.getLogger(PlayerAnimatorMod.MOD_ID).info(
                        "[body] p={} f={} f1={} L={} bodyRotDeg=({},{},{}) bodyPos=({},{},{}) raw=({},{}|{},{}|{},{})",
                        String.format("%.3f", partialTicks), String.format("%.2f", rotationYaw), String.format("%.2f", headYaw), String.format("%.2f", MathHelper.func_76142_g(headYaw - bodyYaw)),
                        String.format("%.2f", Math.toDegrees(rotation.getX().floatValue())), String.format("%.2f", Math.toDegrees(rotation.getY().floatValue())), String.format("%.2f", Math.toDegrees(rotation.getZ().floatValue())),
                        String.format("%.2f", position.getX()), String.format("%.2f", position.getY()), String.format("%.2f", position.getZ()),
                        String.format("%.2f", player.field_70760_ar), String.format("%.2f", player.field_70761_aq), String.format("%.2f", player.field_70758_at), String.format("%.2f", player.field_70759_as), String.format("%.2f", player.field_70127_C), String.format("%.2f", player.field_70125_A));
            }
        }

        // The debug log above still runs when adjustment is off, but the matrix stays untouched.
        if (!adjustBody) {
            return;
        }

        // Apply body translation
        GlStateManager.func_179109_b(
                position.getX().floatValue(),
                position.getY().floatValue() + 0.7F,
                position.getZ().floatValue()
        );

        // Apply body rotation around the pivot
        GlStateManager.func_179114_b((float) Math.toDegrees(rotation.getZ().floatValue()), 0.0F, 0.0F, 1.0F);
        // The calls go Z, Y, X, so vertices are rotated by X first, then Y, then Z. Angles arrive
        // in radians and are converted to degrees for GL. Between the +0.7 and -0.7 Y
        // translations, the rotation pivots about a point 0.7 up rather than the origin; with zero
        // rotation the two cancel, leaving only the animation's position offset.
        GlStateManager.func_179114_b((float) Math.toDegrees(rotation.getY().floatValue()), 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b((float) Math.toDegrees(rotation.getX().floatValue()), 1.0F, 0.0F, 0.0F);

        // Undo the pivot offset
        GlStateManager.func_179109_b(0.0F, -0.7F, 0.0F);
    }


}
