// Stand-in for Forge Minecraft's client, not the game's code.
package net.minecraft.client;

public class Minecraft {
}
