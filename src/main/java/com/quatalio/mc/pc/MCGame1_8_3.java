/*
 * Rewrites specific game classes for one release as they load and gives that release's names to
 * the player teleport and position helpers. Its class, method and descriptor names match
 * MCGame1_8_2 exactly, but it logs nothing after editing the game-rules class. Each transform
 * leaves non-target classes as the input array and otherwise parses, hooks matching methods, and
 * re-serializes.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MCGame1_8_3 extends PureMCGameBase {

	/**
	 * Returns bytes unchanged for any class but "adl"; for "adl", the method "b" taking a String
	 * and returning boolean is hooked.
	 */
	@Override
	public final byte[] transformGameRules(final byte[] bytes, final String name) {
		if (!name.equals("adl"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("b")
					&& "(Ljava/lang/String;)Z".equals(method.desc))
				HOOK_getIsOpenDeathNotFall(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	/**
	 * Two hooks apply to this class: one for the method "a" with descriptor (Lox;F)Z and one for
	 * every constructor.
	 */
	@Override
	public final byte[] transformEntityPlayerMP(byte[] bytes, String name) {
		if (!name.equals("lg"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("a")
					&& "(Lox;F)Z"
							.equals(method.desc))
				Hook_getIsOpenInvincible(method);
			if (method.name.equals("<init>"))
				HOOK_setEntityPlayerMP(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformNetworkManager(byte[] bytes, String name) {
		if (!name.equals("el"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("a")
					&& "(Lev;)V"
							.equals(method.desc))
				HOOK_leaveGame(method);
		}
		// The class is saved even if the loop found no method "a" with descriptor (Lev;)V.
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformNetHandlerLoginClient(byte[] bytes, String name) {
		if (!name.equals("bcy"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("a")
					&& "(Ljh;)V"
							.equals(method.desc))
				HOOK_loginGame(method, "bcy", "d", "el", "b");
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final void playerTeleport(double x, double y, double z) {
		// Sends the caller's x, y and z to GlobalPlayer together with fixed names for this
		// release.
		GlobalPlayer.playerTeleport("a", x, y, z, "a", "pl");
	}

	@Override
	public final double[] getPlayerCurrentPosition() {
		return GlobalPlayer.getPlayerCurrentPosition("s", "t", "u");
	}

	@Override
	public final byte[] transformClientMinecraft(byte[] bytes, String name) {
		if (!name.equals("bap"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("<init>"))
				HOOK_setClassLoader(method);
		}
		// Saves with the one-argument saveClass, unlike the transforms above, which also pass the
		// original bytes.
		return ClassManager.saveClass(classNode);
	}
}
