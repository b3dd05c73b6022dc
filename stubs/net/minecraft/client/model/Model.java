// Stand-in for Minecraft's Model: anything drawn from model parts.
package net.minecraft.client.model;

public abstract class Model<S> {
}
