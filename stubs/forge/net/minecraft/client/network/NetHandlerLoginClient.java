// Stand-in for Forge Minecraft's login handler, not the game's code.
package net.minecraft.client.network;

import net.minecraft.network.NetworkManager;
import net.minecraft.network.login.server.S02PacketLoginSuccess;

public class NetHandlerLoginClient {
    private final NetworkManager field_147393_d;

    public NetHandlerLoginClient(NetworkManager network) {
        field_147393_d = network;
    }

    public void func_147390_a(S02PacketLoginSuccess packet) {
        System.out.println("logged in");
    }
}
