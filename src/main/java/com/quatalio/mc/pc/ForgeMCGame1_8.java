/*
 * Empty final subclass that inherits all behaviour from ForgeMCGameBase unchanged.
 */
package com.quatalio.mc.pc;

public final class ForgeMCGame1_8 extends ForgeMCGameBase{
	
}
