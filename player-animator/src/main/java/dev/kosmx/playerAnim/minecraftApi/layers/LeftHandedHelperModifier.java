/*
 * Mirrors the animation layer only for a left-handed player: it is enabled only when the mirror
 * modifier's own flag is on and func_184591_cq() reports EnumHandSide.LEFT.
 */
package dev.kosmx.playerAnim.minecraftApi.layers;

import dev.kosmx.playerAnim.api.layered.modifier.MirrorModifier;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHandSide;

/**
 * This modifier will only do something if player is left-handed.
 */
public class LeftHandedHelperModifier extends MirrorModifier {
    private final EntityPlayer player;

    public LeftHandedHelperModifier(EntityPlayer player) {
        this.player = player;
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled() && player.func_184591_cq() == EnumHandSide.LEFT;
    }
}
