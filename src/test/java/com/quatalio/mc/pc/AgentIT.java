package com.quatalio.mc.pc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Each job through a stand-in game JVM that stubs/run.sh starts with the packaged agent and the
 * MCGameAssist stand-in, as the launcher does.
 */
class AgentIT {
    /**
     * Working directory of every session; the log test reads pcbox.log from this same directory.
     */
    private static final Path TARGET = Path.of("target");
    /**
     * Passed to run.sh as its first argument; tests that loop over both expect the same lines from
     * either game.
     */
    private static final String[] GAMES = {"vanilla", "forge"};

    /** Plays one session in target/ with the launcher's switches on, then the given settings. */
    private static String play(String game, String address, int version, String... settings) throws Exception {
        // The launcher's switches come first and the per-test settings are appended after them, so
        // a later -Dmcgameassist.invincible=0 follows the default =1 and, as the tests expect,
        // replaces it.
        List<String> command = new ArrayList<>(List.of(Path.of("stubs/run.sh").toAbsolutePath().toString(),
                game, address, "Steve", "-Dmcgameassist.version=" + version, "-Dmcgameassist.invincible=1",
                "-Dmcgameassist.keepInventory=1", "-Dmcgameassist.nickname=Steve", "-Dmcgameassist.teleport=10,70,20"));
        command.addAll(List.of(settings));
        // Merging stderr into stdout lets one string hold every line, and reading all bytes before
        // waitFor keeps a talkative child from blocking on a full pipe.
        Process process = new ProcessBuilder(command).directory(TARGET.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A non-zero exit fails the test, with the whole output as the message.
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    /**
     * Each part is searched from just past the end of the previous match, so "a" then "b" is found
     * in "ab" but not in "ba", and matches cannot overlap.
     */
    private static void assertInOrder(String output, String... parts) {
        int from = 0;
        for (String part : parts) {
            int at = output.indexOf(part, from);
            assertTrue(at >= 0, "missing, in this order: " + part + "\n" + output);
            from = at + part.length();
        }
    }

    @Test
    void agentRegistersTheTransformerOnlyWhenTheLibraryLoads() throws Exception {
        assertInOrder(play("vanilla", "local", 28), "System.loadLibrary(dllName)",
                "new com.quatalio.mc.pc.PureMCTransformer@", "health 20.0");
        assertInOrder(play("forge", "local", 12), "System.loadLibrary(dllName)", "try get mc version:", "health 20.0");

        String withoutLibrary = play("vanilla", "local", 28, "-Djava.library.path=/nonexistent");
        assertInOrder(withoutLibrary, "System.loadLibrary(dllName)", "health 15.0", "keepInventory false");
        assertFalse(withoutLibrary.contains("PureMCTransformer"), withoutLibrary);
    }

    /**
     * Version 28 maps to VER_1_8_8 in both games, and version 12 maps to VER_1_7_10 for Forge.
     * Version 99 gives VER_UNKNOWN, and the game is then left unpatched with no login report.
     */
    @Test
    void versionChoosesTheGameInterface() throws Exception {
        assertInOrder(play("vanilla", "local", 28), "getInterfaceByMCVersion:VER_1_8_8",
                "class com.quatalio.mc.pc.MCGame1_8_8", "health 20.0");
        assertInOrder(play("forge", "local", 12), "ForgeMCInterfaceFactory::getInterfaceByMCVersion:VER_1_7_10", "health 20.0");
        assertInOrder(play("forge", "local", 28), "ForgeMCInterfaceFactory::getInterfaceByMCVersion:VER_1_8_8", "health 20.0");

        String unknown = play("vanilla", "local", 99);
        assertInOrder(unknown, "getInterfaceByMCVersion:VER_UNKNOWN", "health 15.0", "keepInventory false");
        assertFalse(unknown.contains("MCGameAssist: loginGame"), unknown);
    }

    /**
     * With invincible=1 the 5-point hit leaves 20.0 health, and with invincible=0 the health drops
     * to 15.0.
     */
    @Test
    void invincibleZeroesTheDamage() throws Exception {
        for (String game : GAMES) {
            assertInOrder(play(game, "local", 28), "health 20.0");
            assertInOrder(play(game, "local", 28, "-Dmcgameassist.invincible=0"), "health 15.0");
        }
    }

    @Test
    void keepInventoryAnswersTheLauncherAndOtherRulesKeepTheirValue() throws Exception {
        for (String game : GAMES) {
            assertInOrder(play(game, "local", 28), "keepInventory true", "doFireTick true");
            assertInOrder(play(game, "local", 28, "-Dmcgameassist.keepInventory=0"), "keepInventory false", "doFireTick true");
        }
    }

    @Test
    void loginReportsTheServerAddress() throws Exception {
        for (String game : GAMES) {
            assertInOrder(play(game, "local", 28), "MCGameAssist: loginGame local:", "logged in");
            // An inet address is reported in InetSocketAddress text, with a slash before the IP
            // and the port after the colon.
            assertInOrder(play(game, "127.0.0.1:25565", 28), "MCGameAssist: loginGame /127.0.0.1:25565", "logged in");
        }
    }

    /**
     * For the same local session, Forge version 12 calls leaveGame(true) and version 28 calls
     * leaveGame(false), in both cases before the game prints its disconnect.
     */
    @Test
    void closingTheConnectionReportsTheLeave() throws Exception {
        assertInOrder(play("vanilla", "local", 28), "MCGameAssist: leaveGame", "disconnected: Quit");
        assertInOrder(play("forge", "local", 12), "McGameAPI::leaveGame(true)", "MCGameAssist: leaveGame", "disconnected: Quit");
        assertInOrder(play("forge", "local", 28), "McGameAPI::leaveGame(false)", "MCGameAssist: leaveGame", "disconnected: Quit");
    }

    /**
     * With another nickname the player object is still handed over and damage is still blocked,
     * but playerInited is never reported.
     */
    @Test
    void onlyTheLaunchersPlayerIsRegistered() throws Exception {
        for (String game : GAMES) {
            assertInOrder(play(game, "local", 28), "MCGameAssist: playerInited", "health 20.0");
            String other = play(game, "local", 28, "-Dmcgameassist.nickname=Alex");
            assertInOrder(other, "setEntityPlayerMPObj", "health 20.0");
            assertFalse(other.contains("playerInited"), other);
        }
    }

    /**
     * The expected order is: spawn position, then a dismount (riding null), then the teleport to
     * the -Dmcgameassist.teleport point 10,70,20, and last the world name.
     */
    @Test
    void launcherTeleportsThePlayerAndReadsItsPositionAndWorld() throws Exception {
        for (String game : GAMES) {
            assertInOrder(play(game, "local", 28), "setClassLoader", "MCGameAssist: playerInited",
                    "MCGameAssist: position 1.5 64.0 -3.5", "riding null", "MCGameAssist: position 10.0 70.0 20.0",
                    "MCGameAssist: world MpServer");
        }
    }

    @Test
    void logLinesGoToPcboxLogAndTheConsole() throws Exception {
        String output = play("vanilla", "local", 28);
        String log = Files.readString(TARGET.resolve("pcbox.log"));
        // (?m) makes ^ and $ match at each line, so one "yyyy-MM-dd HH:mm:ss [INFO] premain" line
        // must appear in the file and the same line on the console.
        Pattern line = Pattern.compile("(?m)^\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\[INFO\\] premain$");
        assertTrue(line.matcher(log).find(), log);
        assertTrue(line.matcher(output).find(), output);
        assertTrue(log.contains("[INFO] McGameAPI::loginGame(local:"), log);
    }
}
