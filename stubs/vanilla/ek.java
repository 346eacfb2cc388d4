// Stand-in for vanilla Minecraft 1.8.8's network manager (obfuscated name ek), not the game's code.
import java.net.SocketAddress;

public class ek {
    private final SocketAddress address;

    public ek(SocketAddress address) {
        this.address = address;
    }

    public SocketAddress b() {
        return address;
    }

    public void a(eu reason) {
        System.out.println("disconnected: " + reason);
    }
}
