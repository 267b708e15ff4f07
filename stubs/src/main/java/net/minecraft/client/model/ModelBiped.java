/*
 * Stand-in for Minecraft 1.12.2's biped model: its seven parts under their SRG names, and a plain
 * walking or sneaking pose in setRotationAngles.
 */
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBiped {
    /** bipedHead, bipedHeadwear, bipedBody */
    public ModelRenderer field_78116_c = new ModelRenderer(0F, 0F, 0F);
    public ModelRenderer field_178720_f = new ModelRenderer(0F, 0F, 0F);
    public ModelRenderer field_78115_e = new ModelRenderer(0F, 0F, 0F);
    /** bipedRightArm, bipedLeftArm */
    public ModelRenderer field_178723_h = new ModelRenderer(-5F, 2F, 0F);
    public ModelRenderer field_178724_i = new ModelRenderer(5F, 2F, 0F);
    /** bipedRightLeg, bipedLeftLeg */
    public ModelRenderer field_178721_j = new ModelRenderer(-1.9F, 12F, 0F);
    public ModelRenderer field_178722_k = new ModelRenderer(1.9F, 12F, 0F);
    /** isSneak, which the renderer sets before posing */
    public boolean field_78117_n;

    /**
     * The head follows the look (degrees), arms and legs swing against each other with the walk,
     * and the headwear copies the head. Sneaking lowers the head's pivot and moves the legs' pivots
     * up and forward.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        float toRadians = (float) Math.PI / 180F;
        pose(field_78116_c, headPitch * toRadians, netHeadYaw * toRadians);
        pose(field_78115_e, 0F, 0F);
        pose(field_178723_h, -swing, 0F);
        pose(field_178724_i, swing, 0F);
        pose(field_178721_j, swing * 1.4F, 0F);
        pose(field_178722_k, -swing * 1.4F, 0F);
        pose(field_178720_f, field_78116_c.field_78795_f, field_78116_c.field_78796_g);
        field_78116_c.field_78797_d = field_78117_n ? 1F : 0F;
        field_178721_j.field_78797_d = field_178722_k.field_78797_d = field_78117_n ? 9F : 12F;
        field_178721_j.field_78798_e = field_178722_k.field_78798_e = field_78117_n ? 4F : 0.1F;
    }

    private static void pose(ModelRenderer part, float x, float y) {
        part.field_78795_f = x;
        part.field_78796_g = y;
        part.field_78808_h = 0F;
    }
}
