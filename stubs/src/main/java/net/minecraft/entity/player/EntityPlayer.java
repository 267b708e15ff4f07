/*
 * Stand-in for Minecraft 1.12.2's player entity: its update, its main hand and the rotation fields
 * the renderer reads, under their SRG names.
 */
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumHandSide;

public abstract class EntityPlayer extends Entity {
    /** prevRotationYawHead, rotationYawHead */
    public float field_70758_at, field_70759_as;
    /** prevRenderYawOffset, renderYawOffset */
    public float field_70760_ar, field_70761_aq;
    /** prevRotationPitch, rotationPitch */
    public float field_70127_C, field_70125_A;
    private EnumHandSide primaryHand = EnumHandSide.RIGHT;

    /** One game tick: the current rotations become the previous ones. */
    public void onUpdate() {
        field_70758_at = field_70759_as;
        field_70760_ar = field_70761_aq;
        field_70127_C = field_70125_A;
    }

    /** getPrimaryHand */
    public EnumHandSide func_184591_cq() {
        return primaryHand;
    }

    public void setPrimaryHand(EnumHandSide primaryHand) {
        this.primaryHand = primaryHand;
    }
}
