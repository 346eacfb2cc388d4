/*
 * Maps a McGameVersion to the Forge hook set for that version. VER_UNKNOWN and any value not
 * listed get MCGameNullTransform. A new instance is created on every call.
 */
package com.quatalio.mc.pc;

public final class ForgeMCInterfaceFactory implements IMCInterfaceFactory{
	@Override
	public final IMCGameInterface getInterfaceByMCVersion(McGameVersion version){
		MCLogger.info("ForgeMCInterfaceFactory::getInterfaceByMCVersion:"+version.toString());
		
		switch (version) {
			case VER_UNKNOWN:
				return new MCGameNullTransform();
			case VER_1_6_2:
				return new ForgeMCGame1_6_2();
			case VER_1_6_4:
				return new ForgeMCGame1_6_4();
			case VER_1_7_10:
				return new ForgeGame1_7_10();
			case VER_1_7_2:
				return new ForgeMCGame1_7_2();
			case VER_1_8:
				return new ForgeMCGame1_8();
			case VER_1_8_8:
				return new ForgeMCGame1_8_8();
			default:
				return new MCGameNullTransform();
		}
	}
}
