/*
 * Bridges the game side to NativeJ2CAPI, passing through version, game type, feature flags, login
 * and leave events, the player-ready notice and the current nickname, and logs most calls.
 * loginGame records in GlobalPlayer whether the session is local. leaveGame later checks that flag
 * before it clears the stored player and notifies the native side. init loads NativeJ2CAPI by name
 * through the system class loader for the reflective helpers, which do nothing until it succeeds.
 */
package net.minecraft.launchwrapper.kuai8.mcbox.pc.api;

import com.quatalio.mc.pc.ClassManager;
import com.quatalio.mc.pc.MCGameType;
import com.quatalio.mc.pc.MCLogger;
import com.quatalio.mc.pc.McGameVersion;
import com.quatalio.mc.pc.natives.NativeJ2CAPI;

import java.lang.reflect.Method;
import java.util.Arrays;

public class McGameAPI {

    /**
     * Null until init succeeds; both reflective helpers return without calling anything while it
     * is null.
     */
    private static Class nativeAPIClass = null;

    public static void init() {
        try {
            nativeAPIClass = Class.forName("com.quatalio.mc.pc.natives.NativeJ2CAPI", false, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            MCLogger.info(e + " " + Arrays.toString(e.getStackTrace()));
        }
    }

    public static int getMcGameVersion() {
        McGameVersion version = McGameVersion.valueOf(NativeJ2CAPI.getMcGameVersion());
        // If valueOf yields null, VER_UNKNOWN's number is returned instead.
        return version == null ? McGameVersion.VER_UNKNOWN.intVer : version.intVer;
    }

    public static MCGameType getMcGamerType() {
        return ClassManager.IsForge() ? MCGameType.MC_GAME_TYPE_FORGE : MCGameType.MC_GAME_TYPE_NORMAL;
    }

    public static int getIsOpenDeathNotFall() {

        MCLogger.info("McGameAPI::getIsOpenDeathNotFall");

        return NativeJ2CAPI.getIsOpenDeathNotFall();
    }

    public static int getIsOpenInvincible() {

        MCLogger.info("McGameAPI::getIsOpenInvincible");

        return NativeJ2CAPI.getIsOpenInvincible();
    }

    public static void loginGame(String api) {

        MCLogger.info("McGameAPI::loginGame(" + api + ")");

        // Only a "local:" prefix marks the session local, e.g. "local:world" sets true; a null api
        // throws here, before the native call.
        GlobalPlayer.setLocal(api.startsWith("local:"));
        NativeJ2CAPI.loginGame(api);
    }

    public static void leaveGame(boolean local){
        MCLogger.info("McGameAPI::leaveGame("+local+")--------------------");
        // On Forge 1.7.10 and 1.8 the method returns after the mode check, so a mismatched leave
        // neither clears the player nor reaches the native side; every other case resets and
        // notifies.
        if (ClassManager.IsForge()){
            MCLogger.info("McGameAPI::leaveGame: isForge");
            int ver= McGameAPI.getMcGameVersion();
            if (McGameVersion.valueOf(ver) == McGameVersion.VER_1_7_10 ||
                    McGameVersion.valueOf(ver) == McGameVersion.VER_1_8)
            {
                // forge 1.7.10/1.8: only leave when the exited game matches the local/server mode given at login
                MCLogger.info("McGameAPI::leaveGame: version is VER_1_7_10 or VER_1_8");
                MCLogger.info("GlobalPlayer.getLocal(): "+GlobalPlayer.getLocal());
                if (GlobalPlayer.getLocal()==local){
                    MCLogger.info("McGameAPI::leaveGame: reset and level\n");
                    GlobalPlayer.reset();
                    NativeJ2CAPI.leaveGame();
                }else{
                    MCLogger.info("McGameAPI::leaveGame: doNothing\n");
                }

                return;
            }

        }
        MCLogger.info("McGameAPI::leaveGame: reset and level\n");
        GlobalPlayer.reset();
        NativeJ2CAPI.leaveGame();
    }

    /**
     * Calls a public no-argument static method by name and unboxes its Integer result; 0 covers
     * both a missing class and any failure.
     */
    private static int invokeMethod(String s, String key) {
        int ret = 0;
        if (nativeAPIClass == null) {
            return ret;
        }

        try {
            Method m = nativeAPIClass.getMethod(s);
            ret = (Integer) m.invoke(null, (Object[]) null);
        } catch (Exception e) {
            ret = 0;
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Looks up a public static method by name and parameter types and invokes it with args; any
     * failure is printed and ignored.
     */
    public static void invokeMehod(String name, Class[] params, Object... args) {
        if (nativeAPIClass == null) {
            return;
        }
        try {
            Method method = nativeAPIClass.getMethod(name, params);
            method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from GlobalPlayer each time a passed-in entity matches the current nickname.
     */
    public static void playerInited() {
        MCLogger.info("McGameAPI::playerInited");

        NativeJ2CAPI.playerInited();
    }

    /**
     * GlobalPlayer compares parsed entity names against this value; a null result keeps every
     * player from being stored.
     */
    public static String getCurrentPlayerNickname(){
        MCLogger.info("McGameAPI::getCurrentPlayerNickname");
        return NativeJ2CAPI.getCurrentPlayerNickname();

    }
}
