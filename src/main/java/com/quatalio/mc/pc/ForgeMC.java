/*
 * Chooses the game interface once, in the constructor, from the version string the launcher API
 * reports, falling back to the unknown version when lookup yields null; every call then returns
 * that instance.
 */
package com.quatalio.mc.pc;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.McGameAPI;

public final class ForgeMC implements ITransformInterfaceBridge {

    private IMCGameInterface gameInterface;

    public ForgeMC() {
        McGameVersion version = McGameVersion.valueOf(McGameAPI.getMcGameVersion());
        if (version == null) {
            version = McGameVersion.VER_UNKNOWN;
        }
        IMCInterfaceFactory factory = new ForgeMCInterfaceFactory();
        gameInterface = factory.getInterfaceByMCVersion(version);
    }

    @Override
    public final IMCGameInterface getInterface() {
        return gameInterface;
    }

}
