// Stand-in for vanilla Minecraft 1.8.8's login-success packet (obfuscated name jg), not the game's code.
public class jg {
}
