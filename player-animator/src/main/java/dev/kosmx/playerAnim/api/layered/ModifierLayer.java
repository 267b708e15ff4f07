/*
 * One animation layer wrapped in modifiers. The modifiers are chained so each wraps the next and
 * the innermost wraps the animation; every call goes through the outermost. Each modifier is
 * handed this layer as its host, and one that reports canRemove() after a tick is dropped and
 * unhosted.
 */
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractModifier;
import dev.kosmx.playerAnim.core.util.Vec3f;

import org.jetbrains.annotations.NotNull;

public class ModifierLayer implements IAnimation {
    private final List<AbstractModifier> modifiers;
    @NotNull
    private final IAnimation animation;

    /**
     * @param animation the animation to play
     * @param modifiers outermost first
     */
    public ModifierLayer(@NotNull IAnimation animation, AbstractModifier... modifiers) {
        this.animation = animation;
        this.modifiers = new ArrayList<>(Arrays.asList(modifiers));
        for (AbstractModifier modifier : modifiers) {
            modifier.setHost(this);
        }
        linkModifiers();
    }

    private void linkModifiers() {
        for (int i = 0; i < modifiers.size(); i++) {
            modifiers.get(i).setAnim(i + 1 < modifiers.size() ? modifiers.get(i + 1) : animation);
        }
    }

    private IAnimation outermost() {
        return modifiers.isEmpty() ? animation : modifiers.get(0);
    }

    /**
     * Ticks the chain once, through the outermost, then drops the modifiers that are done.
     */
    @Override
    public void tick() {
        outermost().tick();
        for (Iterator<AbstractModifier> iterator = modifiers.iterator(); iterator.hasNext(); ) {
            AbstractModifier modifier = iterator.next();
            if (modifier.canRemove()) {
                modifier.setHost(null);
                iterator.remove();
            }
        }
        linkModifiers();
    }

    @Override
    public boolean isActive() {
        return outermost().isActive();
    }

    @Override
    public @NotNull Vec3f get3DTransform(@NotNull String modelName, @NotNull TransformType type, float tickDelta, @NotNull Vec3f value0) {
        return outermost().get3DTransform(modelName, type, tickDelta, value0);
    }
}
