/*
 * Edits a fixed set of loaded game classes for one release and routes teleport and position
 * lookups through GlobalPlayer with that release's names. A transform compares the class name with
 * its single target and returns the input unchanged on a mismatch. On a match it parses the bytes,
 * hands methods with the expected name and descriptor to an inherited hook, and returns freshly
 * saved bytes. Its names are the same as MCGame1_8_3's.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MCGame1_8_2 extends PureMCGameBase {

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
		// Logs a fixed completion message after the loop, whether or not any method was hooked; no
		// other transform in this class logs.
		MCLogger.info("修改完成。。。。。");
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformEntityPlayerMP(byte[] bytes, String name) {
		if (!name.equals("lg"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			// A method is skipped unless both its name and descriptor match; if none does, the
			// class is still saved without any hook applied.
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
			// Passes "bcy", the class tested above, and "el", the class transformNetworkManager
			// targets.
			if (method.name.equals("a")
					&& "(Ljh;)V"
							.equals(method.desc))
				HOOK_loginGame(method, "bcy", "d", "el", "b");
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final void playerTeleport(double x, double y, double z) {
		// Only the coordinates come from the caller; the names passed are fixed for this release.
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
		return ClassManager.saveClass(classNode);
	}
}
