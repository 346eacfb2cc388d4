// Stand-in for Forge Minecraft's damage source, not the game's code.
package net.minecraft.util;

public class DamageSource {
}
