/*
 * Stand-in for Minecraft 1.12.2's client-side player: a player the local game renders.
 */
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;

public class AbstractClientPlayer extends EntityPlayer {
}
