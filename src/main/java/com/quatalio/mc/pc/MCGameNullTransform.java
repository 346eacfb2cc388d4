/*
 * Pass-through implementation of IMCGameInterface. Every transform returns the input array as is,
 * teleporting does nothing and position lookup returns null, so callers must handle a null
 * position.
 */
package com.quatalio.mc.pc;

public final class MCGameNullTransform implements IMCGameInterface{
	@Override
	public byte[] transformGameRules(byte[] basicClass, String name) {
		return basicClass;
	}
	
	@Override
	public byte[] transformEntityPlayerMP(byte[] basicClass, String name) {
		return basicClass;
	}
	
	@Override
	public byte[] transformNetworkManager(byte[] basicClass, String name) {
		return basicClass;
	}
	
	@Override
	public byte[] transformNetHandlerLoginClient(byte[] basicClass, String name) {
		return basicClass;
	}
	
    @Override
    public void playerTeleport(double x, double y, double z) {
    	//不存在坐标传送
    }

    @Override
    public double[] getPlayerCurrentPosition() {
    	//不存在坐标获取
    	return null;
    }

    @Override
    public byte[] transformClientMinecraft(byte[] basicClass, String name) {
    	return basicClass;
    }
}
