// Stand-in for Forge's launcher main class, not the game's code. Its main plays one short session:
// stubs/run.sh forge <local|host:port> <player>.
package net.minecraft.launchwrapper;

import io.netty.channel.local.LocalAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerLoginClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.login.server.S02PacketLoginSuccess;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.GameRules;

public class Launch {
    /**
     * Plays a scripted session itself, unlike the real launcher, which runs tweakers and starts
     * the game.
     */
    public static void main(String[] args) {
        new Minecraft();
        NetworkManager network = new NetworkManager(address(args[0]));
        new NetHandlerLoginClient(network).func_147390_a(new S02PacketLoginSuccess());
        EntityPlayerMP player = new EntityPlayerMP(args[1], "MpServer", 1.5, 64, -3.5);
        player.func_70097_a(new DamageSource(), 5);
        System.out.println("health " + player.health);
        GameRules rules = new GameRules();
        System.out.println("keepInventory " + rules.func_82766_b("keepInventory"));
        System.out.println("doFireTick " + rules.func_82766_b("doFireTick"));
        network.func_150718_a(new IChatComponent("Quit"));
    }

    private static SocketAddress address(String address) {
        if (address.equals("local")) {
            return LocalAddress.ANY;
        }
        int colon = address.lastIndexOf(':');
        return new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }
}
