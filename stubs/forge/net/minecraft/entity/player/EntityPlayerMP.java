// Stand-in for Forge Minecraft's player, not the game's code.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;

public class EntityPlayerMP extends Entity {
    public float health = 20.0F;

    public EntityPlayerMP(String name, String world, double x, double y, double z) {
        super(name, world, x, y, z);
    }

    /**
     * Always subtracts and returns true, unlike the game, which can refuse damage.
     */
    public boolean func_70097_a(DamageSource source, float damage) {
        health -= damage;
        return true;
    }
}
