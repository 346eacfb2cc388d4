/*
 * Overrides of PureMCGameBase that rewrite loaded classes and move or read the player through
 * GlobalPlayer. Each transform returns the bytes untouched unless the class name matches. On a
 * match it parses them into an ASM ClassNode with ClassManager, passes each method whose name and
 * descriptor match to a base-class hook, and writes the class back out. Hooks edit each MethodNode
 * in place, so nothing takes effect until the save call at the end.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MCGame1_8_9 extends PureMCGameBase {

	@Override
	public final byte[] transformGameRules(byte[] classBytes, String className) {
		// The name is checked before parsing, so a class that does not match costs one compare and
		// is returned as given.
		if (!className.equals("adk")) {
			return classBytes;
		}
		ClassNode classNode = ClassManager.parserClass(classBytes);
		List<MethodNode> list = classNode.methods;
		for (int i = 0; i < list.size(); i++) {
			MethodNode methodNode = list.get(i);
			// The descriptor separates the String-to-boolean b from any other method with the same
			// name.
			if (methodNode.name.equals("b") && "(Ljava/lang/String;)Z".equals(methodNode.desc)) {
				HOOK_getIsOpenDeathNotFall(methodNode);
			}
		}
		return ClassManager.saveClass(classNode, classBytes);
	}

	@Override
	public final byte[] transformEntityPlayerMP(byte[] classBytes, String className) {
		if (!className.equals("lf")) {
			return classBytes;
		}
		ClassNode classNode = ClassManager.parserClass(classBytes);
		List<MethodNode> list = classNode.methods;
		for (int i = 0; i < list.size(); i++) {
			MethodNode methodNode = list.get(i);
			// Picks the a that takes an ow and a float and returns a boolean. With no break, every
			// method is still checked against both tests.
			if (methodNode.name.equals("a") && "(Low;F)Z".equals(methodNode.desc)) {
				Hook_getIsOpenInvincible(methodNode);
			}
			// Each constructor, whatever its parameters, gets the hook.
			if (methodNode.name.equals("<init>")) {
				HOOK_setEntityPlayerMP(methodNode);
			}
		}
		return ClassManager.saveClass(classNode, classBytes);
	}

	@Override
	public final byte[] transformNetworkManager(byte[] classBytes, String className) {
		if (!className.equals("ek")) {
			return classBytes;
		}
		ClassNode classNode = ClassManager.parserClass(classBytes);
		List<MethodNode> list = classNode.methods;
		for (int i = 0; i < list.size(); i++) {
			MethodNode methodNode = list.get(i);
			if (methodNode.name.equals("a") && "(Leu;)V".equals(methodNode.desc)) {
				HOOK_leaveGame(methodNode);
			}
		}
		return ClassManager.saveClass(classNode, classBytes);
	}

	@Override
	public final byte[] transformNetHandlerLoginClient(byte[] classBytes, String className) {
		if (!className.equals("bcx")) {
			return classBytes;
		}
		ClassNode classNode = ClassManager.parserClass(classBytes);
		List<MethodNode> list = classNode.methods;
		for (int i = 0; i < list.size(); i++) {
			MethodNode methodNode = list.get(i);
			if (methodNode.name.equals("a") && "(Ljg;)V".equals(methodNode.desc)) {
				// The strings reach the hook unchanged; the first is this class's own name.
				HOOK_loginGame(methodNode, "bcx", "d", "ek", "b");
			}
		}
		return ClassManager.saveClass(classNode, classBytes);
	}

	@Override
	public final void playerTeleport(double x, double y, double z) {
		GlobalPlayer.playerTeleport("a", x, y, z, "a", "pk");
	}

	@Override
	public final double[] getPlayerCurrentPosition() {
		return GlobalPlayer.getPlayerCurrentPosition("s", "t", "u");
	}

	@Override
	public final byte[] transformClientMinecraft(byte[] classBytes, String className) {
		if (!className.equals("bao")) {
			return classBytes;
		}
		ClassNode classNode = ClassManager.parserClass(classBytes);
		List<MethodNode> list = classNode.methods;
		for (int i = 0; i < list.size(); i++) {
			MethodNode methodNode = list.get(i);
			if (methodNode.name.equals("<init>")) {
				HOOK_setClassLoader(methodNode);
			}
		}
		// Only the edited ClassNode is passed to this save, unlike the two-argument calls in the
		// other transforms.
		return ClassManager.saveClass(classNode);
	}
}
