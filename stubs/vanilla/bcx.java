// Stand-in for vanilla Minecraft 1.8.8's login handler (obfuscated name bcx), not the game's code.
public class bcx {
    private final ek d;

    public bcx(ek network) {
        d = network;
    }

    public void a(jg packet) {
        System.out.println("logged in");
    }
}
