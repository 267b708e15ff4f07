/*
 * Implemented on every player by PlayerEntityMixin, so code holding a player can reach its
 * animation layers.
 */
package dev.kosmx.playerAnim.api;

import dev.kosmx.playerAnim.api.layered.AnimationStack;

public interface IPlayer {
    /**
     * @return the player's animation stack, built on first use.
     */
    AnimationStack getAnimationStack();
}
