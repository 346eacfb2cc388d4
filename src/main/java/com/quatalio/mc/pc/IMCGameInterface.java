/*
 * Declares the per-version hooks. Each transform method takes a class's bytes and internal name
 * and returns the bytes to load. The last two move the player or read the player's position.
 */
package com.quatalio.mc.pc;

public interface IMCGameInterface {
	
	public byte[] transformGameRules(byte[] classfileBuffer,String className);
	
	public byte[] transformEntityPlayerMP(byte[] classfileBuffer,String className);	
	
	public byte[] transformNetworkManager(byte[] classfileBuffer,String className);	
	
	public byte[] transformNetHandlerLoginClient(byte[] classfileBuffer,String className);
	
	public byte[] transformClientMinecraft(byte[] classfileBuffer,String className);
	
	public void playerTeleport(double x,double y,double z);
	
	public double[] getPlayerCurrentPosition();
	
}
