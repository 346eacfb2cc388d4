/*
 * Rewrites a fixed set of game classes for one game release as they load, and supplies that
 * release's member names for moving and locating the player. Each transform returns the input
 * array untouched unless the class name is its single target. On a match it parses the bytes with
 * ClassManager, passes methods matching a name and descriptor to a hook inherited from
 * PureMCGameBase, and serializes the tree again.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MCGame1_7_10 extends PureMCGameBase {

	@Override
	public final byte[] transformGameRules(final byte[] bytes, final String name) {
		// Any name other than "agy" returns the same array without parsing, and a null name throws
		// NullPointerException from equals.
		if (!name.equals("agy"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		// Name and descriptor together are unique within a class, so at most one method here
		// reaches the hook.
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("b")
					&& "(Ljava/lang/String;)Z"
							.equals(method.desc))
				HOOK_getIsOpenDeathNotFall(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformEntityPlayerMP(byte[] bytes, String name) {
		if (!name.equals("mw"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("a")
					&& "(Lro;F)Z"
							.equals(method.desc))
				Hook_getIsOpenInvincible(method);
			// Every constructor is hooked, since all overloads share the name "<init>" and no
			// descriptor is checked.
			if (method.name.equals("<init>"))
				HOOK_setEntityPlayerMP(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformNetworkManager(byte[] bytes, String name) {
		if (!name.equals("ej"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("a")
					&& "(Lfj;)V"
							.equals(method.desc))
				HOOK_leaveGame(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformNetHandlerLoginClient(byte[] bytes, String name) {
		if (!name.equals("biz"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			// The hook also gets this class's own name "biz" and the name "ej" that
			// transformNetworkManager targets, so these must change together.
			if (method.name.equals("a")
					&& "(Ljs;)V"
							.equals(method.desc))
				HOOK_loginGame(method, "biz", "d", "ej", "b");
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final void playerTeleport(double x, double y, double z) {
		GlobalPlayer.playerTeleport("a", x, y, z, "a", "sa");
	}

	@Override
	public final double[] getPlayerCurrentPosition() {
		return GlobalPlayer.getPlayerCurrentPosition("s", "t", "u");
	}

	@Override
	public final byte[] transformClientMinecraft(byte[] bytes, String name) {
		if (!name.equals("bao"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("<init>"))
				HOOK_setClassLoader(method);
		}
		// Unlike the other transforms, this uses the one-argument saveClass, without the original
		// bytes.
		return ClassManager.saveClass(classNode);
	}
}
