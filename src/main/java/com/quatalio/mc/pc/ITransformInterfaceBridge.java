/*
 * Declares an accessor through which callers obtain the current game interface instance.
 */
package com.quatalio.mc.pc;

public interface ITransformInterfaceBridge
{
	public IMCGameInterface getInterface();
}
