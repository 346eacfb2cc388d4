/*
 * Patches classes for one game version. Each transform method returns the input bytes untouched
 * unless the class name equals one fixed name. On a match it parses the class with ClassManager,
 * finds methods by exact name and descriptor, applies a hook from PureMCGameBase and serializes
 * the result. An overload with a different descriptor is skipped, but every method named <init>
 * gets the hook. Teleport and position lookups are delegated to GlobalPlayer with fixed member
 * names.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MCGame1_9 extends PureMCGameBase{
	@Override
	public byte[] transformGameRules(byte[] basicClass, String name) {
		// Any other class comes back as the same array, so only the one named class is ever
		// rewritten.
		if(!name.equals("ahr")){
			return basicClass;
		}
		ClassNode cn = ClassManager.parserClass(basicClass);
		@SuppressWarnings("unchecked")
		List<MethodNode> methods = cn.methods;
		// The loop can use an index over the live list because the hooks only edit instructions
		// inside a method and never add or remove methods.
		for (int i = 0; i < methods.size(); i++){
			MethodNode mn = methods.get(i);
			if(mn.name.equals("b") && "(Ljava/lang/String;)Z".equals(mn.desc)){
				HOOK_getIsOpenDeathNotFall(mn);
			}
		}
		return ClassManager.saveClass(cn, basicClass);
	}
	
	@Override
	public byte[] transformEntityPlayerMP(byte[] basicClass, String name) {
		if(!name.equals("lr")){
			return basicClass;
		}
		ClassNode cn = ClassManager.parserClass(basicClass);
		@SuppressWarnings("unchecked")
		List<MethodNode> methods = cn.methods;
		for (int i = 0; i < methods.size(); i++){
			MethodNode mn = methods.get(i);
			if(mn.name.equals("a") && "(Lrc;F)Z".equals(mn.desc)){
				Hook_getIsOpenInvincible(mn);
			}
			// Each constructor overload of the class receives the hook, not just the first one
			// found.
			if(mn.name.equals("<init>")){
				HOOK_setEntityPlayerMP(mn);
			}
		}
		return ClassManager.saveClass(cn, basicClass);
	}
	
	@Override
	public byte[] transformNetworkManager(byte[] basicClass, String name) {
		if(!name.equals("ek")){
			return basicClass;
		}
		ClassNode cn = ClassManager.parserClass(basicClass);
		@SuppressWarnings("unchecked")
		List<MethodNode> methods = cn.methods;
		for (int i = 0; i < methods.size(); i++){
			MethodNode mn = methods.get(i);
			if(mn.name.equals("a") && "(Leu;)V".equals(mn.desc)){
				HOOK_leaveGame(mn);
			}
		}
		return ClassManager.saveClass(cn, basicClass);
	}
	
	@Override
	public byte[] transformNetHandlerLoginClient(byte[] basicClass, String name) {
		if(!name.equals("bkr")){
			return basicClass;
		}
		ClassNode cn = ClassManager.parserClass(basicClass);
		@SuppressWarnings("unchecked")
		List<MethodNode> methods = cn.methods;
		for (int i = 0; i < methods.size(); i++){
			MethodNode mn = methods.get(i);
			if(mn.name.equals("a") && "(Ljn;)V".equals(mn.desc)){
				// The four strings are, in order, the owner class, the field read from this, that
				// field's type and the method called on the field's value to get the
				// SocketAddress.
				HOOK_loginGame(mn, "bkr", "d", "ek", "b");
			}
		}
		return ClassManager.saveClass(cn, basicClass);
	}

	@Override
	public void playerTeleport(double x, double y, double z) {
		GlobalPlayer.playerTeleport("a", x, y, z, "a", "rr");
	}

	@Override
	public double[] getPlayerCurrentPosition() {
		// This overrides the base-class default of null with whatever GlobalPlayer reports for the
		// three member names.
		return GlobalPlayer.getPlayerCurrentPosition("p", "q", "r");
	}
	
    @Override
    public byte[] transformClientMinecraft(byte[] basicClass, String name) {
    	if(!name.equals("bib")){
			return basicClass;
		}
		ClassNode cn = ClassManager.parserClass(basicClass);
		@SuppressWarnings("unchecked")
		List<MethodNode> methods = cn.methods;
		for (int i = 0; i < methods.size(); i++){
			MethodNode mn =  methods.get(i);
			if(mn.name.equals("<init>")){
				HOOK_setClassLoader(mn);
			}
		}
		return ClassManager.saveClass(cn);
    }
}
