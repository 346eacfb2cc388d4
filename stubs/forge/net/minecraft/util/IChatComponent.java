// Stand-in for Forge Minecraft's chat text, not the game's code.
package net.minecraft.util;

public class IChatComponent {
    private final String text;

    public IChatComponent(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
