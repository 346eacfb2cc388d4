/*
 * Applies the 1.6.2 hooks through PureMCGameBase helpers, matching classes and methods by the
 * short names used in that version. Each transform first checks the class name and returns the
 * bytes untouched when it differs, so calls for other classes cost nothing. NetworkManager and
 * NetHandlerLoginClient bytes are returned unchanged for this version.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MCGame1_6_2 extends PureMCGameBase {
	@Override
	public byte[] transformGameRules(byte[] b,String name) {
		if(!name.equals("abs")) return b;
		
		ClassNode classNode = ClassManager.parserClass(b);
		List<MethodNode> methods = classNode.methods;		
		for (int i = 0; i < methods.size(); ++i) {
			MethodNode node = methods.get(i);	
			// Both name and descriptor must match, so a b method with a different signature is
			// left alone.
			if (node.name.equals("b") && "(Ljava/lang/String;)Z".equals(node.desc))
			{
				HOOK_getIsOpenDeathNotFall(node);
			}				
		}
		
		return ClassManager.saveClass(classNode);
	}

	@Override
	public byte[] transformEntityPlayerMP(byte[] b,String name) {		
		if(!name.equals("ju")) return b;
		
		ClassNode classNode = ClassManager.parserClass(b);
		List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); ++i) {
			MethodNode node = methods.get(i);
			// Only a with descriptor (Lna;F)Z gets the invincibility hook, while every constructor
			// gets the player hook.
			if (node.name.equals("a") && "(Lna;F)Z".equals(node.desc))
			{
				Hook_getIsOpenInvincible(node);
			}
			
			if (node.name.equals("<init>")) {
				HOOK_setEntityPlayerMP(node);
			}
		}
		
		return ClassManager.saveClass(classNode);
	}

	@Override
	public byte[] transformNetworkManager(byte[] b, String name) {
		return b;
	}

	@Override
	public byte[] transformNetHandlerLoginClient(byte[] b,String name) {
		return  b;
	}
	
	@Override
	public void playerTeleport(double x, double y, double z) {
        // Same call as the Forge hooks, with this version's names a, a and nm.
        GlobalPlayer.playerTeleport("a", x, y, z,"a","nm");
	}
	
	@Override
	public double[] getPlayerCurrentPosition() {
		return GlobalPlayer.getPlayerCurrentPosition("u","v","w");
	}
	
	@Override
	public byte[] transformClientMinecraft(byte[] b, String name) {					
		// Only the class named ats gets the class loader hook in its constructors.
		if(!name.equals("ats")) return b;
		
		ClassNode classNode = ClassManager.parserClass(b);
		List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); ++i) {
			MethodNode node = methods.get(i);			
			if (node.name.equals("<init>")) {
				HOOK_setClassLoader(node);
			}
		}
		
		return ClassManager.saveClass(classNode);
	}
	
}
