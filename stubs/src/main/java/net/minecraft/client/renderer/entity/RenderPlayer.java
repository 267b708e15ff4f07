/*
 * Stand-in for Minecraft 1.12.2's player renderer: the first-person arm passes pose the model as
 * the game does before drawing an arm, and applyRotations turns the matrix to the body's yaw.
 * Nothing is drawn.
 */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;

public class RenderPlayer {
    private final ModelBiped mainModel = new ModelBiped();

    public ModelBiped getMainModel() {
        return mainModel;
    }

    public void renderRightArm(AbstractClientPlayer player) {
        mainModel.setRotationAngles(0F, 0F, 0F, 0F, 0F, 0.0625F, player);
    }

    public void renderLeftArm(AbstractClientPlayer player) {
        mainModel.setRotationAngles(0F, 0F, 0F, 0F, 0F, 0.0625F, player);
    }

    public void applyRotations(AbstractClientPlayer player, float ageInTicks, float rotationYaw, float partialTicks) {
        GlStateManager.func_179114_b(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
    }
}
