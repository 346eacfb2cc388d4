/*
 * Calls the same inherited hooks as the other PureMCGameBase subclasses, keyed to one game
 * release's class, method and descriptor names. Each transform checks the incoming class name
 * against one fixed target and parses only on a match. It then runs a hook on each method whose
 * name and descriptor match and returns ClassManager's serialized bytes. The teleport and position
 * methods delegate to GlobalPlayer with this release's names.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MCGame1_7_2 extends PureMCGameBase {

	@Override
	public final byte[] transformGameRules(final byte[] bytes, final String name) {
		// Non-matching names return the caller's array unchanged, so classes other than "afk" cost
		// no parsing.
		if (!name.equals("afk"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			// The descriptor check keeps other methods named "b" from being hooked; only one
			// taking a String and returning boolean qualifies.
			if (method.name.equals("b")
					&& "(Ljava/lang/String;)Z".equals(method.desc))
				HOOK_getIsOpenDeathNotFall(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformEntityPlayerMP(byte[] bytes, String name) {
		if (!name.equals("mm"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			// The two tests are independent, but no method can be both "a" and "<init>", so each
			// method gets at most one hook.
			if (method.name.equals("a")
					&& "(Lqb;F)Z"
							.equals(method.desc))
				Hook_getIsOpenInvincible(method);
			if (method.name.equals("<init>"))
				HOOK_setEntityPlayerMP(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformNetworkManager(byte[] bytes, String name) {
		if (!name.equals("ef"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("a")
					&& "(Lfa;)V"
							.equals(method.desc))
				HOOK_leaveGame(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformNetHandlerLoginClient(byte[] bytes, String name) {
		if (!name.equals("bit"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			// Passes "bit", which equals the class checked above, and "ef", the target of
			// transformNetworkManager; a rename in one place needs the same rename in the other.
			if (method.name.equals("a")
					&& "(Ljg;)V"
							.equals(method.desc))
				HOOK_loginGame(method, "bit", "d", "ef", "b");
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final void playerTeleport(double x, double y, double z) {
		GlobalPlayer.playerTeleport("a", x, y, z, "a", "qn");
	}

	@Override
	public final double[] getPlayerCurrentPosition() {
		// Unlike the other classes here, this release passes "t", "u", "v" rather than "s", "t",
		// "u".
		return GlobalPlayer.getPlayerCurrentPosition("t", "u", "v");
	}

	@Override
	public final byte[] transformClientMinecraft(byte[] bytes, String name) {
		if (!name.equals("azd"))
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
