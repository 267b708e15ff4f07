/*
 * A player's animation layers, kept in order of priority. Every layer ticks; the transforms are
 * handed through the active layers from the lowest priority up, so a higher layer works on (and
 * can override) what the lower ones made. Layers of equal priority run in the order they were added.
 */
package dev.kosmx.playerAnim.api.layered;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;

import org.jetbrains.annotations.NotNull;

public class AnimationStack implements IAnimation {

    private final List<Map.Entry<Integer, IAnimation>> layers = new ArrayList<>();

    /**
     * @param priority higher priority layers are applied later, on top of the lower ones
     * @param layer    the animation to add
     */
    public void addAnimLayer(int priority, @NotNull IAnimation layer) {
        int index = 0;
        while (index < layers.size() && layers.get(index).getKey() <= priority) {
            index++;
        }
        layers.add(index, new AbstractMap.SimpleImmutableEntry<>(priority, layer));
    }

    @Override
    public void tick() {
        for (Map.Entry<Integer, IAnimation> layer : layers) {
            layer.getValue().tick();
        }
    }

    @Override
    public boolean isActive() {
        for (Map.Entry<Integer, IAnimation> layer : layers) {
            if (layer.getValue().isActive()) return true;
        }
        return false;
    }

    @Override
    public @NotNull Vec3f get3DTransform(@NotNull String modelName, @NotNull TransformType type, float tickDelta, @NotNull Vec3f value0) {
        for (Map.Entry<Integer, IAnimation> layer : layers) {
            if (layer.getValue().isActive()) {
                value0 = layer.getValue().get3DTransform(modelName, type, tickDelta, value0);
            }
        }
        return value0;
    }
}
