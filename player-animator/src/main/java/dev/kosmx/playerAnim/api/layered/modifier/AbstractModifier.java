/*
 * Base class for animation modifiers: an AnimationContainer over IAnimation that also holds an
 * optional ModifierLayer host. canRemove is always false unless a subclass overrides it.
 */
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.api.layered.AnimationContainer;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for modifiers wrapping an animation; holds the {@link ModifierLayer} host
 * and is never removable unless {@link #canRemove()} is overridden.
 */
public abstract class AbstractModifier extends AnimationContainer<IAnimation> {
    @Nullable
    protected ModifierLayer host;

    /**
     * Accepts null, so a host can be cleared as well as set.
     */
    public void setHost(@Nullable ModifierLayer host) {
        this.host = host;
    }

    public AbstractModifier() {
        // The container is constructed with null as its wrapped IAnimation.
        super(null);
    }

    @Override
    public boolean canRemove() {
        return false;
    }
}
