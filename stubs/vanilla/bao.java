// Stand-in for vanilla Minecraft 1.8.8's client (obfuscated name bao), not the game's code. Its main
// plays one short session: stubs/run.sh vanilla <local|host:port> <player>.
import io.netty.channel.local.LocalAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class bao {
    public static void main(String[] args) {
        new bao();
        ek network = new ek(address(args[0]));
        new bcx(network).a(new jg());
        lf player = new lf(args[1], "MpServer", 1.5, 64, -3.5);
        player.a(new ow(), 5);
        System.out.println("health " + player.health);
        adk rules = new adk();
        System.out.println("keepInventory " + rules.b("keepInventory"));
        System.out.println("doFireTick " + rules.b("doFireTick"));
        network.a(new eu("Quit"));
    }

    private static SocketAddress address(String address) {
        if (address.equals("local")) {
            return LocalAddress.ANY;
        }
        int colon = address.lastIndexOf(':');
        return new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }
}
