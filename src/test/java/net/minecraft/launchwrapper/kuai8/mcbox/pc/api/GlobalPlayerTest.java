/*
 * Runs in-process against GlobalPlayer's static player state, which both tests share and change.
 * The first test covers parsing of an entity's toString text. The second checks that
 * McGameAPI.leaveGame clears that state only when its flag fits the Forge 1.7.10 login.
 */
package net.minecraft.launchwrapper.kuai8.mcbox.pc.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.quatalio.mc.pc.natives.NativeC2JAPI;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * In-process, with the MCGameAssist stand-in loaded and the Forge stand-in on the class path (pom.xml).
 */
class GlobalPlayerTest {
    @BeforeAll
    static void loadLauncherLibrary() {
        // Loaded once for the class; the nickname property likewise stays set for every test.
        System.loadLibrary("MCGameAssist");
        System.setProperty("mcgameassist.nickname", "Steve");
    }

    private static Object entity(final String text) {
        return new Object() {
            @Override
            public String toString() {
                return text;
            }
        };
    }

    @Test
    void nicknameAndWorldNameAreParsedFromTheEntityText() {
        // The name comes from the quoted text after the bracket, so text with no bracket, or a
        // bracket with no quotes, gives the empty string.
        assertEquals("Steve", GlobalPlayer.getPlayerInGameNickname(entity("lf['Steve'/6, l='MpServer', x=1.50, y=64.00, z=-3.50]")));
        assertEquals("", GlobalPlayer.getPlayerInGameNickname(entity("Steve")));
        assertEquals("", GlobalPlayer.getPlayerInGameNickname(entity("lf[Steve]")));

        // With no player set after reset, the world name is null. A player whose text has no
        // l='...' part gives "~NULL~".
        GlobalPlayer.reset();
        assertNull(GlobalPlayer.getPlayerCurrentWorldName());
        GlobalPlayer.setEntityPlayerMPObj(entity("lf['Steve']"), Object.class);
        assertEquals("~NULL~", GlobalPlayer.getPlayerCurrentWorldName());
    }

    @Test
    void forge1710LeavesOnlyWhenTheLocalFlagMatchesAndThenResetsThePlayer() throws Exception {
        // Version 12 selects the Forge 1.7.10 path; it is set before the player is registered and
        // the login call is made.
        System.setProperty("mcgameassist.version", "12");
        Object player = Class.forName("net.minecraft.entity.player.EntityPlayerMP")
                .getConstructor(String.class, String.class, double.class, double.class, double.class)
                .newInstance("Steve", "MpServer", 1.5, 64.0, -3.5);
        GlobalPlayer.setEntityPlayerMPObj(player, player.getClass());
        McGameAPI.loginGame("local:any");

        // loginGame was given a local address, and leaveGame(false) does not match that, so the
        // player and its world and position stay set.
        McGameAPI.leaveGame(false);
        assertEquals("MpServer", GlobalPlayer.getPlayerCurrentWorldName());
        assertArrayEquals(new double[] {1.5, 64.0, -3.5}, NativeC2JAPI.getPlayerCurrentPosition());

        // leaveGame(true) matches the local login, so the player is reset and both reads return
        // null.
        McGameAPI.leaveGame(true);
        assertNull(GlobalPlayer.getPlayerCurrentWorldName());
        assertNull(NativeC2JAPI.getPlayerCurrentPosition());
    }
}
