/*
 * Declares a lookup that returns the game interface matching a given game version.
 */
package com.quatalio.mc.pc;

public interface IMCInterfaceFactory
{
	public IMCGameInterface getInterfaceByMCVersion(McGameVersion version);
}
