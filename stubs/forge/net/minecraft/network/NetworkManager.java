// Stand-in for Forge Minecraft's network manager, not the game's code.
package net.minecraft.network;

import io.netty.channel.local.LocalAddress;
import java.net.SocketAddress;
import net.minecraft.util.IChatComponent;

public class NetworkManager {
    private final SocketAddress address;

    public NetworkManager(SocketAddress address) {
        this.address = address;
    }

    public SocketAddress func_74430_c() {
        return address;
    }

    public boolean func_150731_c() {
        return address instanceof LocalAddress;
    }

    /**
     * Only prints the reason, unlike the game's closeChannel, which closes the channel.
     */
    public void func_150718_a(IChatComponent reason) {
        System.out.println("disconnected: " + reason);
    }
}
