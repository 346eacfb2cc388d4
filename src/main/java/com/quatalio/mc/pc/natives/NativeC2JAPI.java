/*
 * Static entry points that forward player teleport and position calls to ClassManager's transform
 * interface, and the world-name query to GlobalPlayer.
 */
package com.quatalio.mc.pc.natives;

import com.quatalio.mc.pc.ClassManager;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

public class NativeC2JAPI {
    public static void playerTeleport(double posX, double posY, double posZ) {
        ClassManager.getTransformInterface().getInterface().playerTeleport(posX, posY, posZ);
    }

    public static double[] getPlayerCurrentPosition() {
        return ClassManager.getTransformInterface().getInterface().getPlayerCurrentPosition();
    }

    /**
     * Returns null while no matching player is stored, or "~NULL~" when the world name can't be
     * parsed.
     */
    public static String getPlayerCurrentWorldName(){
        return GlobalPlayer.getPlayerCurrentWorldName();
    }

}
