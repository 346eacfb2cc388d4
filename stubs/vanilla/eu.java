// Stand-in for vanilla Minecraft 1.8.8's chat text (obfuscated name eu), not the game's code.
public class eu {
    private final String text;

    public eu(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
