// Stand-in for vanilla Minecraft 1.8.8's player (obfuscated name lf), not the game's code.
public class lf extends pk {
    public float health = 20.0F;

    public lf(String name, String world, double x, double y, double z) {
        super(name, world, x, y, z);
    }

    public boolean a(ow source, float damage) {
        health -= damage;
        return true;
    }
}
