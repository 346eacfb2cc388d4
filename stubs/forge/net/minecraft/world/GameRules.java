// Stand-in for Forge Minecraft's game rules, not the game's code.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, Boolean> rules = new HashMap<String, Boolean>();

    public GameRules() {
        rules.put("keepInventory", false);
        rules.put("doFireTick", true);
    }

    public boolean func_82766_b(String rule) {
        return rules.get(rule);
    }
}
