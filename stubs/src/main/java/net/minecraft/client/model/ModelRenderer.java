/*
 * Stand-in for Minecraft 1.12.2's model part: its pivot and its angles (radians), under their SRG
 * names. Nothing is drawn.
 */
package net.minecraft.client.model;

public class ModelRenderer {
    /** rotationPointX, rotationPointY, rotationPointZ */
    public float field_78800_c, field_78797_d, field_78798_e;
    /** rotateAngleX, rotateAngleY, rotateAngleZ */
    public float field_78795_f, field_78796_g, field_78808_h;

    public ModelRenderer(float x, float y, float z) {
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }
}
