/*
 * Stand-in for Minecraft 1.12.2's client class: only the members the mod calls, under their SRG
 * names. Constructing one makes it the running instance, as the game does.
 */
package net.minecraft.client;

import net.minecraft.client.entity.AbstractClientPlayer;

public class Minecraft {
    private static Minecraft instance;

    /** The local player. */
    public AbstractClientPlayer field_71439_g;
    private boolean paused;
    private float renderPartialTicks;

    public Minecraft() {
        instance = this;
    }

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** isGamePaused */
    public boolean func_147113_T() {
        return paused;
    }

    /** getRenderPartialTicks */
    public float func_184121_ak() {
        return renderPartialTicks;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRenderPartialTicks(float renderPartialTicks) {
        this.renderPartialTicks = renderPartialTicks;
    }
}
