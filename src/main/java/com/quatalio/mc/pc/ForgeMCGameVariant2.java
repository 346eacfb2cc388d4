package com.quatalio.mc.pc;

/**
 * Declares no members. All behaviour comes from ForgeMCGameBase.
 */
public final class ForgeMCGameVariant2 extends ForgeMCGameBase{
	
}
