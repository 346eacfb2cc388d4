/*
 * Instruments class loading for the agent. Each loaded class is first checked against system and
 * library package prefixes, and the game version is logged once. For five named game classes, the
 * bytes go to the matching method of the IMCGameInterface the bridge supplies. Any other class is
 * returned exactly as received.
 */
package com.quatalio.mc.pc;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.IllegalClassFormatException;
import java.security.ProtectionDomain;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.McGameAPI;

public final class ForgeMCTransformer implements ClassFileTransformer {
	/**
	 * Set before the lookup, so a failed version lookup is logged once and not retried.
	 */
	static Boolean versionChecked = false;

	@Override
	public byte[] transform(ClassLoader loader, String className,Class<?> classBeingRedefined, ProtectionDomain protectionDomain,byte[] classfileBuffer) throws IllegalClassFormatException {

		
		// Classes under these prefixes never reach the hooks, including this agent's own com/
		// classes.
		if (className.startsWith("java/") 
			|| className.startsWith("javax/")
			|| className.startsWith("sun/")
			|| className.startsWith("org/")
			|| className.startsWith("joptsimple/")
			|| className.startsWith("com/")){
			return classfileBuffer;
		}

		
		if(!versionChecked){
			versionChecked=true;
			try
			{
				MCLogger.info("try get mc version:");
				Integer version=McGameAPI.getMcGameVersion();
				MCLogger.info("mc version:"+version.toString());					
			}
			catch (Exception e) {
				e.printStackTrace();
			}			
		}
		
		// ClassManager caches the bridge after its first call. Names are compared in slash form,
		// the way transform receives them.
		ITransformInterfaceBridge mcfactory = ClassManager.getTransformInterface();
		if (className.equals("net/minecraft/world/GameRules")){
			classfileBuffer = mcfactory.getInterface().transformGameRules(classfileBuffer,className);
		}
		if (className.equals("net/minecraft/entity/player/EntityPlayerMP")) {
			classfileBuffer = mcfactory.getInterface().transformEntityPlayerMP(classfileBuffer,className);
		}
		if (className.equals("net/minecraft/client/network/NetHandlerLoginClient")) {
			classfileBuffer = mcfactory.getInterface().transformNetHandlerLoginClient(classfileBuffer,className);
		}
		if (className.equals("net/minecraft/network/NetworkManager")) {
			classfileBuffer = mcfactory.getInterface().transformNetworkManager(classfileBuffer,className);
		}
		if(className.equals("net/minecraft/client/Minecraft")){
			classfileBuffer = mcfactory.getInterface().transformClientMinecraft(classfileBuffer,className);
		}
		
		return classfileBuffer;
	}
	
}
