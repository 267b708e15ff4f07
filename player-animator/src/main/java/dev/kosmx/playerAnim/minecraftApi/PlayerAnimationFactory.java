/*
 * A factory other mods register to give every client player an animation layer when its
 * animation stack is built. ANIMATION_DATA_FACTORY keeps the registered factories; for each player
 * it runs them in the order they were registered, adds each animation made to the stack at the
 * factory's priority and, when the factory has an id, stores it under that id for the player.
 */
package dev.kosmx.playerAnim.minecraftApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.util.ResourceLocation;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface PlayerAnimationFactory {

    FactoryHolder ANIMATION_DATA_FACTORY = new FactoryHolder();

    /**
     * @return the player's animation, or null to add nothing for this player
     */
    @Nullable IAnimation invoke(@NotNull AbstractClientPlayer player);

    final class FactoryHolder {
        private final List<Registration> factories = new ArrayList<>();

        private FactoryHolder() {}

        /**
         * @param id       where the player's animation is stored, or null to store it nowhere
         * @param priority the layer's priority in the player's stack
         */
        public void registerFactory(@Nullable ResourceLocation id, int priority, @NotNull PlayerAnimationFactory factory) {
            factories.add(new Registration(id, priority, factory));
        }

        @ApiStatus.Internal
        public void prepareAnimations(AbstractClientPlayer player, AnimationStack playerStack, Map<ResourceLocation, IAnimation> animationMap) {
            for (Registration registration : factories) {
                IAnimation animation = registration.factory.invoke(player);
                if (animation == null) continue;
                playerStack.addAnimLayer(registration.priority, animation);
                if (registration.id != null) {
                    animationMap.put(registration.id, animation);
                }
            }
        }

        private static final class Registration {
            @Nullable final ResourceLocation id;
            final int priority;
            final PlayerAnimationFactory factory;

            Registration(@Nullable ResourceLocation id, int priority, PlayerAnimationFactory factory) {
                this.id = id;
                this.priority = priority;
                this.factory = factory;
            }
        }
    }
}
