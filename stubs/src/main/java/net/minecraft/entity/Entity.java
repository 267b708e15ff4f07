/*
 * Stand-in for Minecraft 1.12.2's base entity: the type the model is posed for.
 */
package net.minecraft.entity;

public abstract class Entity {
}
