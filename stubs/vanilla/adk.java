// Stand-in for vanilla Minecraft 1.8.8's game rules (obfuscated name adk), not the game's code.
import java.util.HashMap;
import java.util.Map;

public class adk {
    private final Map<String, Boolean> rules = new HashMap<String, Boolean>();

    public adk() {
        rules.put("keepInventory", false);
        rules.put("doFireTick", true);
    }

    public boolean b(String rule) {
        return rules.get(rule);
    }
}
