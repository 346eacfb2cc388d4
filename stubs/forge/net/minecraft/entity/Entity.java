// Stand-in for Forge Minecraft's entity, not the game's code.
package net.minecraft.entity;

public class Entity {
    private static int lastId;
    private final int id = ++lastId;
    private final String name;
    private final String world;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    private Entity riding;

    public Entity(String name, String world, double x, double y, double z) {
        this.name = name;
        this.world = world;
        func_70634_a(x, y, z);
    }

    public void func_70634_a(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    /**
     * Only stores and prints the vehicle, unlike the game's mountEntity, which also sets the
     * vehicle's rider.
     */
    public void func_70078_a(Entity vehicle) {
        riding = vehicle;
        System.out.println("riding " + vehicle);
    }

    @Override
    public String toString() {
        return String.format("%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]",
                getClass().getSimpleName(), name, id, world, field_70165_t, field_70163_u, field_70161_v);
    }
}
