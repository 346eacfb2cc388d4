/*
 * Static native declarations through which Java queries the C++ layer for the game version, game
 * type, two feature switches and the player nickname, and reports login, leave and
 * player-initialised events.
 */
package com.quatalio.mc.pc.natives;

/**
 * 用于java api 调用 C++层
 */
public class NativeJ2CAPI {
    public native static int getMcGameVersion();

    public native static int getMcGamerType();

    public native static int getIsOpenDeathNotFall();

    public native static int getIsOpenInvincible();

    public native static void  loginGame(String address);

    public native static void leaveGame();

    public native static void playerInited();

    public native static String getCurrentPlayerNickname();
}
