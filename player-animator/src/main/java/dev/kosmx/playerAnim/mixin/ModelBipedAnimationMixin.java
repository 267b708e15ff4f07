/*
 * Before the biped model's own pose code it resets every part's pivot of each client player
 * through the player's AnimationApplier; after that code it overwrites the part angles with the
 * player's active animation. It stops there when no animation is active or when RenderPlayerMixin
 * has marked a first-person arm pass. Otherwise it writes each animated part through updatePart
 * and copies the head's final pose onto field_178720_f. Optional debug logs record part angles
 * before and after, using static counters that all model instances share.
 */
package dev.kosmx.playerAnim.mixin;

import dev.kosmx.playerAnim.PlayerAnimatorMod;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.config.PlayerAnimatorConfig;
import dev.kosmx.playerAnim.impl.IAnimatedPlayer;
import dev.kosmx.playerAnim.impl.animation.AnimationApplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.apache.logging.log4j.LogManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ModelBiped.class)
public abstract class ModelBipedAnimationMixin {
    /**
     * These parts are picked up by the named body part they are paired with further down: head,
     * torso, the two arms and the two legs. field_178720_f is never animated itself and only
     * mirrors the head at the end.
     */
    @Shadow public ModelRenderer field_78116_c;
    @Shadow public ModelRenderer field_178720_f;
    @Shadow public ModelRenderer field_78115_e;
    @Shadow public ModelRenderer field_178723_h;
    @Shadow public ModelRenderer field_178724_i;
    @Shadow public ModelRenderer field_178721_j;
    @Shadow public ModelRenderer field_178722_k;

    /**
     * Time in milliseconds of the last model-debug log, shared by all instances, so that log
     * prints at most once per 1000 ms across every model.
     */
    @Unique private static long playeranimator$lastDebugLog = 0L;
    /**
     * Counts frame-debug logs across all instances and caps them at 4000. It only rises while
     * frame debugging is on.
     */
    @Unique private static int playeranimator$frameLogs = 0;

    /**
     * Injecting at HEAD clears the pivots an animation left on this shared model, and the vanilla
     * pose (sneaking, for one) still sets its own pivots after it. This runs on every call for
     * client players, even when no animation will be applied.
     */
    @Inject(method = "setRotationAngles", at = @At("HEAD"))
    private void playeranimator$resetPivots(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scaleFactor, Entity entityIn, CallbackInfo ci) {
        Minecraft client = Minecraft.func_71410_x();
        if (!(entityIn instanceof AbstractClientPlayer) || client == null || client.func_147113_T()) {
            return;
        }
        AnimationApplier animation = ((IAnimatedPlayer) entityIn).playerAnimator_getAnimation();
        playeranimator$resetPivot(animation, "head", this.field_78116_c);
        playeranimator$resetPivot(animation, "torso", this.field_78115_e);
        playeranimator$resetPivot(animation, "rightArm", this.field_178723_h);
        playeranimator$resetPivot(animation, "leftArm", this.field_178724_i);
        playeranimator$resetPivot(animation, "rightLeg", this.field_178721_j);
        playeranimator$resetPivot(animation, "leftLeg", this.field_178722_k);
    }

    /**
     * Injecting at TAIL lets the vanilla angles be computed first, so the animation overrides them
     * rather than being overwritten by them.
     */
    @Inject(method = "setRotationAngles", at = @At("TAIL"))
    private void playeranimator$applyAnimation(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scaleFactor, Entity entityIn, CallbackInfo ci) {
        // Only client players carry an animator; any other entity keeps the vanilla pose.
        if (!(entityIn instanceof AbstractClientPlayer)) {
            return;
        }

        Minecraft client = Minecraft.func_71410_x();
        // No animation is applied while func_147113_T() is true or no client exists.
        if (client == null || client.func_147113_T()) {
            return;
        }

        // This cast depends on PlayerEntityMixin making the player class implement
        // IAnimatedPlayer. Getting the applier also creates it on first use.
        AnimationApplier animation = ((IAnimatedPlayer) entityIn).playerAnimator_getAnimation();

        // During a first-person arm render the flag set by RenderPlayerMixin is true, so the arm
        // keeps its vanilla pose there.
        if (!animation.isActive() || FirstPersonMode.isFirstPersonPass()) {
            return;
        }
        boolean debugFrames = PlayerAnimatorConfig.isDebugFrames();
        // The post-increment compares the old value, so logs 0 through 3999 print and later frames
        // only bump the counter.
        if (debugFrames && playeranimator$frameLogs++ < 4000) {
            LogManager.getLogger(PlayerAnimatorMod.MOD_ID).info(
                    "[frames] t={} partial={} R=({}, {}, {}) L=({}, {}, {}) body=({}, {}, {}) head=({}, {}, {})",
                    System.currentTimeMillis(), client.func_184121_ak(),
                    field_178723_h.field_78795_f, field_178723_h.field_78796_g, field_178723_h.field_78808_h,
                    field_178724_i.field_78795_f, field_178724_i.field_78796_g, field_178724_i.field_78808_h,
                    field_78115_e.field_78795_f, field_78115_e.field_78796_g, field_78115_e.field_78808_h,
                    field_78116_c.field_78795_f, field_78116_c.field_78796_g, field_78116_c.field_78808_h
            );
        }
        // Detailed pose logging only runs when entityIn is the same object as
        // client.field_71439_g.
        boolean debugLocal = debugFrames && entityIn == client.field_71439_g;
        // Snapshot of the pre-animation angles, taken before updatePart changes the parts, so the
        // pose log can show the base and final values side by side.
        float baseRx = this.field_178723_h.field_78795_f, baseRy = this.field_178723_h.field_78796_g, baseRz = this.field_178723_h.field_78808_h;
        float baseLx = this.field_178724_i.field_78795_f, baseLy = this.field_178724_i.field_78796_g, baseLz = this.field_178724_i.field_78808_h;
        float baseHx = this.field_78116_c.field_78795_f, baseHy = this.field_78116_c.field_78796_g, baseHz = this.field_78116_c.field_78808_h;
        float baseTx = this.field_78115_e.field_78795_f, baseTy = this.field_78115_e.field_78796_g, baseTz = this.field_78115_e.field_78808_h;

        // Since this runs before updatePart, the logged angles are still the vanilla ones.
        if (PlayerAnimatorConfig.isDebugModel()) {
            long now = System.currentTimeMillis();
            if (now - playeranimator$lastDebugLog > 1000L) {
                playeranimator$lastDebugLog = now;
                LogManager.getLogger(PlayerAnimatorMod.MOD_ID).info(
                        "[playeranimator] model active R=({}, {}, {}) L=({}, {}, {}) body=({}, {}, {}) head=({}, {}, {})",
                        this.field_178723_h.field_78795_f, this.field_178723_h.field_78796_g, this.field_178723_h.field_78808_h,
                        this.field_178724_i.field_78795_f, this.field_178724_i.field_78796_g, this.field_178724_i.field_78808_h,
                        this.field_78115_e.field_78795_f, this.field_78115_e.field_78796_g, this.field_78115_e.field_78808_h,
                        this.field_78116_c.field_78795_f, this.field_78116_c.field_78796_g, this.field_78116_c.field_78808_h
                );
            }
        }

        // Each call writes the animation's transform for that named part into the matching model
        // part. The names must match the ones used in resetPivot above.
        animation.updatePart("head", this.field_78116_c);
        animation.updatePart("torso", this.field_78115_e);
        animation.updatePart("rightArm", this.field_178723_h);
        animation.updatePart("leftArm", this.field_178724_i);
        animation.updatePart("rightLeg", this.field_178721_j);
        animation.updatePart("leftLeg", this.field_178722_k);

        if (debugLocal) {
            // Factor from radians to degrees. For example, an angle of PI/2 logs as 90.0.
            final float R = 180f / (float)Math.PI;
            LogManager.getLogger(PlayerAnimatorMod.MOD_ID).info(
                    "[pose] t={} p={} netHeadYaw={} headPitch={} limb={} | base R=({},{},{}) L=({},{},{}) H=({},{},{}) T=({},{},{}) | fin R=({},{},{}) L=({},{},{}) H=({},{},{}) T=({},{},{})",
                    System.currentTimeMillis(), String.format("%.3f", client.func_184121_ak()),
                    String.format("%.2f", headYaw), String.format("%.2f", headPitch), String.format("%.2f", limbSwingAmount),
                    String.format("%.1f", baseRx*R), String.format("%.1f", baseRy*R), String.format("%.1f", baseRz*R),
                    String.format("%.1f", baseLx*R), String.format("%.1f", baseLy*R), String.format("%.1f", baseLz*R),
                    String.format("%.1f", baseHx*R), String.format("%.1f", baseHy*R), String.format("%.1f", baseHz*R),
                    String.format("%.1f", baseTx*R), String.format("%.1f", baseTy*R), String.format("%.1f", baseTz*R),
                    String.format("%.1f", this.field_178723_h.field_78795_f*R), String.format("%.1f", this.field_178723_h.field_78796_g*R), String.format("%.1f", this.field_178723_h.field_78808_h*R),
                    String.format("%.1f", this.field_178724_i.field_78795_f*R), String.format("%.1f", this.field_178724_i.field_78796_g*R), String.format("%.1f", this.field_178724_i.field_78808_h*R),
                    String.format("%.1f", this.field_78116_c.field_78795_f*R), String.format("%.1f", this.field_78116_c.field_78796_g*R), String.format("%.1f", this.field_78116_c.field_78808_h*R),
                    String.format("%.1f", this.field_78115_e.field_78795_f*R), String.format("%.1f", this.field_78115_e.field_78796_g*R), String.format("%.1f", this.field_78115_e.field_78808_h*R));
        }

        // Copies all three rotation fields and all three position fields from the animated head.
        // Without this, field_178720_f would keep its vanilla pose and separate from a moved head.
        this.field_178720_f.field_78795_f = this.field_78116_c.field_78795_f;
        this.field_178720_f.field_78796_g = this.field_78116_c.field_78796_g;
        this.field_178720_f.field_78808_h = this.field_78116_c.field_78808_h;
        this.field_178720_f.field_78800_c = this.field_78116_c.field_78800_c;
        this.field_178720_f.field_78797_d = this.field_78116_c.field_78797_d;
        this.field_178720_f.field_78798_e = this.field_78116_c.field_78798_e;
    }

    /**
     * Thin static wrapper so each part's pivot reset goes through one place.
     */
    @Unique
    private static void playeranimator$resetPivot(AnimationApplier animation, String partName, ModelRenderer modelRenderer) {
        animation.resetPivot(partName, modelRenderer);
    }
}
