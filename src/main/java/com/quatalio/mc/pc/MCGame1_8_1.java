/*
 * Patches game classes for one release by name as they are loaded, and gives the player teleport
 * and position methods that release's names. Every transform follows one pattern: return the input
 * when the name is not its target, else parse, hook the methods whose name and descriptor match,
 * and save. The hooks and ClassManager helpers come from elsewhere in the package, so only the
 * names here are release-specific.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MCGame1_8_1 extends PureMCGameBase {

	@Override
	public final byte[] transformGameRules(final byte[] bytes, final String name) {
		if (!name.equals("aqn"))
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

	@Override
	public final byte[] transformEntityPlayerMP(byte[] bytes, String name) {
		if (!name.equals("qx"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("a")
					&& "(Lwj;F)Z"
							.equals(method.desc))
				Hook_getIsOpenInvincible(method);
			// Each constructor of the class is hooked, whatever its descriptor.
			if (method.name.equals("<init>"))
				HOOK_setEntityPlayerMP(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformNetworkManager(byte[] bytes, String name) {
		// This release reuses "gr" as the class that transformNetworkManager targets, the same as
		// MCGame1_8, though the hooked descriptor differs.
		if (!name.equals("gr"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("a")
					&& "(Lhp;)V"
							.equals(method.desc))
				HOOK_leaveGame(method);
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final byte[] transformNetHandlerLoginClient(byte[] bytes, String name) {
		if (!name.equals("ceb"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			// The hook is told this class's name "ceb" and the network class name "gr" along with
			// "d" and "b", passed as given.
			if (method.name.equals("a")
					&& "(Lne;)V"
							.equals(method.desc))
				HOOK_loginGame(method, "ceb", "d", "gr", "b");
		}
		return ClassManager.saveClass(classNode, bytes);
	}

	@Override
	public final void playerTeleport(double x, double y, double z) {
		GlobalPlayer.playerTeleport("a", x, y, z, "a", "wx");
	}

	@Override
	public final double[] getPlayerCurrentPosition() {
		// Returns whatever array GlobalPlayer builds from the three names; this class adds nothing
		// to it.
		return GlobalPlayer.getPlayerCurrentPosition("s", "t", "u");
	}

	@Override
	public final byte[] transformClientMinecraft(byte[] bytes, String name) {
		if (!name.equals("cbe"))
			return bytes;
		final ClassNode classNode = ClassManager.parserClass(bytes);
		final List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); i++) {
			final MethodNode method = methods.get(i);
			if (method.name.equals("<init>"))
				HOOK_setClassLoader(method);
		}
		// The one-argument saveClass is used here, while the other transforms also pass the
		// original bytes.
		return ClassManager.saveClass(classNode);
	}
}
