// Stand-in for vanilla Minecraft 1.8.8's damage source (obfuscated name ow), not the game's code.
public class ow {
}
