/*
 * Hooks five game classes for one release while they load and maps player teleport and position
 * lookups onto that release's names. A transform does nothing unless the incoming name equals its
 * target. On a match it parses the class, passes methods matched by name and descriptor to an
 * inherited hook, and returns the bytes produced by ClassManager.saveClass.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MCGame1_8 extends PureMCGameBase {

	/**
	 * The name test runs first so that classes other than "aqq" are never parsed; they come back
	 * as the same array.
	 */
	@Override
	public final byte[] transformGameRules(final byte[] bytes, final String name) {
		if (!name.equals("aqq"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("b")
					&& "(Ljava/lang/String;)Z".equals(method.desc))
				HOOK_getIsOpenDeathNotFall(method);
		}
		// The tree is saved even when no method matched, so a matched class always comes back as
		// newly serialized bytes.
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformEntityPlayerMP(byte[] bytes, String name) {
		if (!name.equals("qw"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			// Only the method "a" whose descriptor is (Lwh;F)Z is hooked here; other overloads of
			// "a" are left alone.
			if (method.name.equals("a")
					&& "(Lwh;F)Z"
							.equals(method.desc))
				Hook_getIsOpenInvincible(method);
			if (method.name.equals("<init>"))
				HOOK_setEntityPlayerMP(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformNetworkManager(byte[] bytes, String name) {
		if (!name.equals("gr"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("a")
					&& "(Lho;)V"
							.equals(method.desc))
				HOOK_leaveGame(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformNetHandlerLoginClient(byte[] bytes, String name) {
		if (!name.equals("cec"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			// The names "cec" and "gr" passed here also appear in the name checks of
			// transformNetHandlerLoginClient and transformNetworkManager, so they must stay in
			// step.
			if (method.name.equals("a")
					&& "(Lnd;)V"
							.equals(method.desc))
				HOOK_loginGame(method, "cec", "d", "gr", "b");
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final void playerTeleport(double x, double y, double z) {
		// Delegates to GlobalPlayer with the target coordinates and this release's names; among
		// the classes here only the last argument varies.
		GlobalPlayer.playerTeleport("a", x, y, z, "a", "wv");
	}

	@Override
	public final double[] getPlayerCurrentPosition() {
		return GlobalPlayer.getPlayerCurrentPosition("s", "t", "u");
	}

	@Override
	public final byte[] transformClientMinecraft(byte[] bytes, String name) {
		if (!name.equals("cbf"))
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
