/*
 * Where other mods hook into the animation of client players. REGISTER_ANIMATION_EVENT is fired
 * once per client player, when its animation stack is built, so a listener can add its layers.
 */
package dev.kosmx.playerAnim.minecraftApi;

import java.util.ArrayList;
import java.util.List;

import dev.kosmx.playerAnim.api.layered.AnimationStack;

import net.minecraft.client.entity.AbstractClientPlayer;

import org.jetbrains.annotations.NotNull;

public final class PlayerAnimationAccess {

    public static final AnimationRegisterEvent REGISTER_ANIMATION_EVENT = new AnimationRegisterEvent();

    private PlayerAnimationAccess() {}

    @FunctionalInterface
    public interface AnimationRegister {
        /**
         * @param player         the client player whose stack was just built
         * @param animationStack that player's stack, to add layers to
         */
        void registerAnimation(@NotNull AbstractClientPlayer player, @NotNull AnimationStack animationStack);
    }

    /**
     * Keeps the listeners; its invoker calls every one of them in the order they registered.
     */
    public static final class AnimationRegisterEvent {
        private final List<AnimationRegister> listeners = new ArrayList<>();

        private AnimationRegisterEvent() {}

        public void register(@NotNull AnimationRegister listener) {
            listeners.add(listener);
        }

        public AnimationRegister invoker() {
            return (player, animationStack) -> {
                for (AnimationRegister listener : listeners) {
                    listener.registerAnimation(player, animationStack);
                }
            };
        }
    }
}
