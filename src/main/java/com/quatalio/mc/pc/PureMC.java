/*
 * Chooses the version-specific patcher once, at construction. The version code comes from
 * McGameAPI and is mapped to an enum constant, and PureMCInterfaceFactory turns that constant into
 * the IMCGameInterface that getInterface then always returns.
 */
package com.quatalio.mc.pc;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.McGameAPI;

public final class PureMC implements ITransformInterfaceBridge{
	
	private IMCGameInterface gameInterface;
	
	public PureMC(){
		McGameVersion v = McGameVersion.valueOf(McGameAPI.getMcGameVersion());
		// An unrecognised code makes valueOf return null; this fallback keeps the factory from
		// receiving null.
		if(v==null){
			v = McGameVersion.VER_UNKNOWN;
		}
		PureMCInterfaceFactory factory = new PureMCInterfaceFactory();
		this.gameInterface = factory.getInterfaceByMCVersion(v); 
	}
	
	@Override
	public final IMCGameInterface getInterface(){
		return this.gameInterface;
	}
}
