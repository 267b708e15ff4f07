package dev.kosmx.playerAnim.impl;

import dev.kosmx.playerAnim.api.IPlayer;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.impl.animation.AnimationApplier;

import net.minecraft.util.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ONLY FOR INTERNAL GETTERS
 * It's NOT a valid API.
 */
public interface IAnimatedPlayer extends IPlayer {
    /**
     * Get the currently applied animation data.
     *
     * @return the currently applied animation data.
     */
    AnimationApplier playerAnimator_getAnimation();

    /**
     * Get animation
     *
     * @param id animation id
     * @return animation data or null if there isn't any animation with the ID
     */
    @Nullable IAnimation playerAnimator_getAnimation(@NotNull ResourceLocation id);

    /**
     * Set custom animation to animation layer with specific id.
     *
     * @param id layer id
     * @param newLayer layer instance
     * @return previous layer instance
     */
    @Nullable IAnimation playerAnimator_setAnimation(@NotNull ResourceLocation id, @Nullable IAnimation newLayer);


}
