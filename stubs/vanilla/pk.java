// Stand-in for vanilla Minecraft 1.8.8's entity (obfuscated name pk), not the game's code.
public class pk {
    private static int lastId;
    private final int id = ++lastId;
    private final String name;
    private final String world;
    public double s;
    public double t;
    public double u;
    private pk riding;

    public pk(String name, String world, double x, double y, double z) {
        this.name = name;
        this.world = world;
        a(x, y, z);
    }

    public void a(double x, double y, double z) {
        s = x;
        t = y;
        u = z;
    }

    /**
     * Only stores and prints the vehicle, unlike the game's mount, which also links the rider.
     */
    public void a(pk vehicle) {
        riding = vehicle;
        System.out.println("riding " + vehicle);
    }

    @Override
    public String toString() {
        return String.format("%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]",
                getClass().getSimpleName(), name, id, world, s, t, u);
    }
}
