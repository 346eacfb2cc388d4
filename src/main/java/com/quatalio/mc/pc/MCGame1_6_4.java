/*
 * Applies the 1.6.4 hooks through PureMCGameBase helpers, following the same pattern as the 1.6.2
 * class with this version's short names. Each transform returns the bytes untouched unless the
 * class name matches. NetworkManager and NetHandlerLoginClient bytes are returned unchanged.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MCGame1_6_4 extends PureMCGameBase {

	@Override
	public byte[] transformGameRules(byte[] b,String name) {
		if(!name.equals("abt")) return b;
		
		ClassNode classNode = ClassManager.parserClass(b);
		List<MethodNode> methods = classNode.methods;		
		for (int i = 0; i < methods.size(); ++i) {
			MethodNode node = methods.get(i);					
			// Both name and descriptor must match, so a b method with another signature keeps its
			// original body.
			if (node.name.equals("b") && "(Ljava/lang/String;)Z".equals(node.desc))
			{
				HOOK_getIsOpenDeathNotFall(node);
			}				
		}
		
		return ClassManager.saveClass(classNode);
	}

	@Override
	public byte[] transformEntityPlayerMP(byte[] b,String name) {
		if(!name.equals("jv")) return b;
		
		ClassNode classNode = ClassManager.parserClass(b);
		List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); ++i) {
			MethodNode node = methods.get(i);
			// Only a with descriptor (Lnb;F)Z gets the invincibility hook, while every constructor
			// of jv gets the player hook.
			if (node.name.equals("a") && "(Lnb;F)Z".equals(node.desc))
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
	public byte[] transformNetworkManager(byte[] b,String name) {
		return  b;
	}

	@Override
	public byte[] transformNetHandlerLoginClient(byte[] b,String name) {		
		return  b;
	}       
		
	
	@Override
	public void playerTeleport(double x, double y, double z) {
		// Same call as in 1.6.2, except the class name here is nn.
		GlobalPlayer.playerTeleport("a", x, y, z,"a","nn");
	}

	@Override
	public double[] getPlayerCurrentPosition() {
		return GlobalPlayer.getPlayerCurrentPosition("u", "v", "w");
	}

	@Override
	public byte[] transformClientMinecraft(byte[] b, String name) {
		
		// Only the class named atv gets the class loader hook in its constructors.
		if(!name.equals("atv")) return b;
		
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
