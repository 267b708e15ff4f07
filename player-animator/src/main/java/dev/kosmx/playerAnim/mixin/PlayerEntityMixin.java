/*
 * Gives every player entity lazily built animation state: an AnimationStack, an AnimationApplier
 * that reads from that stack, and a map of per-id animations. The first call to either accessor
 * builds the pair. For client players it also runs the factory's prepareAnimations and fires the
 * register event, so other code can add layers. The stack ticks once at the start of every update
 * for client players, and the applier is what ModelBipedAnimationMixin and RenderPlayerMixin read
 * when rendering.
 */
package dev.kosmx.playerAnim.mixin;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.impl.IAnimatedPlayer;
import dev.kosmx.playerAnim.impl.animation.AnimationApplier;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityPlayer.class)
public abstract class PlayerEntityMixin implements IAnimatedPlayer {

    /**
     * Created only on first access through playeranimator$modData(), so players that never store
     * an animation do not allocate a map.
     */
    @Unique
    private Map<ResourceLocation, IAnimation> playeranimator$modAnimationData;

    @Unique
    private Map<ResourceLocation, IAnimation> playeranimator$modData() {
        if (playeranimator$modAnimationData == null) {
            playeranimator$modAnimationData = new HashMap<>();
        }
        return playeranimator$modAnimationData;
    }

    @Unique
    private AnimationStack playeranimator$animationStack;

    @Unique
    private AnimationApplier playeranimator$animationApplier;
    /**
     * The stack field is the guard: both fields are set together before anything else reads them.
     * The factory and the event then receive the same stack the applier uses.
     */
    @Unique
    private void playeranimator$init() {
        if (playeranimator$animationStack != null) {
            return;
        }
        AnimationStack stack = new AnimationStack();
        playeranimator$animationApplier = new AnimationApplier(stack);
        playeranimator$animationStack = stack;
        // Server-side or non-client players still get an empty stack and applier but no prepared
        // or registered animations.
        if ((Object) this instanceof AbstractClientPlayer) {
            PlayerAnimationFactory.ANIMATION_DATA_FACTORY.prepareAnimations((AbstractClientPlayer)(Object) this, stack, this.playeranimator$modData());
            PlayerAnimationAccess.REGISTER_ANIMATION_EVENT.invoker().registerAnimation((AbstractClientPlayer)(Object) this, stack);
        }
    }

    @Override
    public AnimationStack getAnimationStack() {
        playeranimator$init();
        return playeranimator$animationStack;
    }

    @Override
    public AnimationApplier playerAnimator_getAnimation() {
        playeranimator$init();
        return playeranimator$animationApplier;
    }

    @Override
    @Nullable
    public IAnimation playerAnimator_getAnimation(@NotNull ResourceLocation id) {
        // Returns null when nothing is stored under the id.
        return playeranimator$modData().get(id);
    }

    @Override
    @Nullable
    public IAnimation playerAnimator_setAnimation(@NotNull ResourceLocation id, @Nullable IAnimation anim) {
        // Passing null removes the entry. Both branches return the previous animation for the id,
        // or null if there was none.
        if (anim == null) {
            return playeranimator$modData().remove(id);
        }
        return playeranimator$modData().put(id, anim);
    }

    /**
     * Ticks at HEAD of onUpdate, only for client players. Calling getAnimationStack also builds
     * the stack on the first tick.
     */
    @Inject(method = "onUpdate", at = @At(value = "HEAD"))
    private void playeranimator$tick(CallbackInfo ci) {
        if ((Object)this instanceof AbstractClientPlayer) {
            this.getAnimationStack().tick();
        }
    }
}
