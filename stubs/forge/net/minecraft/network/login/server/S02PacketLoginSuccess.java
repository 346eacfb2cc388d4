// Stand-in for Forge Minecraft's login-success packet, not the game's code.
package net.minecraft.network.login.server;

public class S02PacketLoginSuccess {
}
