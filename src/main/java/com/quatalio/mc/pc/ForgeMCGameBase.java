/*
 * Implements the version hooks against the func_ and field_ member names, so version subclasses
 * can inherit them as is. Each transform method parses the bytes with ClassManager.parserClass and
 * finds target methods by name. It then inserts an instruction list that calls static methods on
 * McGameAPIClass.apiClass, GlobalPlayer or GlobalInject, and writes the tree back with
 * ClassManager.saveClass. Teleport and position reads only pass member names on to GlobalPlayer.
 * The network, login, teleport, position and Minecraft hooks are final, so subclasses cannot
 * replace them.
 */
package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalInject;
import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;
import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.McGameAPI;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public abstract class ForgeMCGameBase  implements IMCGameInterface {

	/**
	 * 允许在死亡时保留背包物品（防止死亡掉落装备）
	 * 
	 */
	@Override
	public byte[] transformGameRules(byte[] b,String name) {		
		// Element 1 of the stack trace is this method, since element 0 is getStackTrace itself.
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());
		
		ClassNode classNode = ClassManager.parserClass(b);
		List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); ++i) {
			MethodNode methodNode = methods.get(i);
			InsnList list = methodNode.instructions;
			// Only func_82766_b is patched, and the loop breaks after the first match, so a later
			// method with the same name is left as is.
			if (!"func_82766_b".equals(methodNode.name)){
				continue;
			}
			// The check loads argument slot 1 and compares it with "keepInventory". On a match it
			// returns getIsOpenDeathNotFall's result instead of running the original body. Any
			// other name jumps to label and continues normally. Example: "doFireTick" falls
			// through, while "keepInventory" returns true whenever the API reports the option on.
			InsnList hook = new InsnList();
			LabelNode label = new LabelNode();
			hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
			hook.add(new LdcInsnNode("keepInventory"));
			hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/String", "equals", "(Ljava/lang/Object;)Z"));
			hook.add(new JumpInsnNode(Opcodes.IFEQ, label));
			hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
					Type.getInternalName(McGameAPIClass.apiClass),
					Methods.getIsOpenDeathNotFall.methodName,
					Methods.getIsOpenDeathNotFall.desc));
			hook.add(new InsnNode(Opcodes.IRETURN));
			hook.add(label);			
			// Placed before the first instruction, so the check runs before any original code.
			list.insertBefore(list.getFirst(), hook);
			break;
		}
		return ClassManager.saveClass(classNode);
	}	

	@Override
	public byte[] transformEntityPlayerMP(byte[] b,String name) {
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());

		ClassNode classNode = ClassManager.parserClass(b);
		MCLogger.d();
		List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); ++i) {
			MethodNode methodNode = methods.get(i);
			InsnList list = methodNode.instructions;
			MCLogger.c();

			// At the start of func_70097_a, when getIsOpenInvincible returns true, local slot 2 (a
			// float, since FSTORE is used) is overwritten with 0 before the original body reads
			// it. Otherwise the hook jumps past to label. Example: a value of 6.0 becomes 0.0
			// while the option is on.
			if (methodNode.name.equals("func_70097_a")) {
				InsnList hook = new InsnList();
				hook.add(new MethodInsnNode(
						Opcodes.INVOKESTATIC,
						Type.getInternalName(McGameAPIClass.apiClass),
						Methods.getIsOpenInvincible.methodName,
						Methods.getIsOpenInvincible.desc));
				LabelNode label = new LabelNode();
				hook.add(new JumpInsnNode(Opcodes.IFEQ, label));
				// 无敌时把伤害值置为0
				hook.add(new InsnNode(Opcodes.FCONST_0));
				hook.add(new VarInsnNode(Opcodes.FSTORE, 2));

				hook.add(label);
				list.insertBefore(list.getFirst(), hook);
				// Adds operand stack room for the injected values, since saveClass does not
				// recompute maxStack.
				methodNode.maxStack += 4;
			}
			
			// In each constructor, pushes this and this.getClass() and passes both to
			// GlobalPlayer's setEntityPlayerMPObj.
			if (methodNode.name.equals("<init>")) {
				InsnList hook = new InsnList();
				hook.add(new VarInsnNode(Opcodes.ALOAD, 0)); // 加载this进去
				hook.add(new VarInsnNode(Opcodes.ALOAD, 0)); // 加载this进去
				hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,"java/lang/Object", "getClass", "()Ljava/lang/Class;"));
				hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,Type.getInternalName(GlobalPlayer.class),
						Methods.setEntityPlayerMPObj.methodName, Methods.setEntityPlayerMPObj.desc));
				// Inserting before the second-to-last node puts the call ahead of RETURN when the
				// list ends with RETURN followed by one label.
				list.insertBefore(list.getLast().getPrevious(),hook);
				
			}			
		}
		
		return ClassManager.saveClass(classNode);
	}
	
	@Override
	public final byte[] transformNetworkManager(byte[] b, String name){
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());
		int version=McGameAPI.getMcGameVersion();
		
		ClassNode classNode = ClassManager.parserClass(b);
		List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); ++i) {
			MethodNode funcNode = methods.get(i);
			// At the start of func_150718_a, calls leaveGame with one pushed value. On VER_1_7_10
			// and VER_1_8 that value is this.func_150731_c(); on every other version it is
			// ICONST_0.
			if("func_150718_a".equals(funcNode.name)){
					InsnList list = funcNode.instructions;
					InsnList hook = new InsnList();
					if(McGameVersion.valueOf(version)==McGameVersion.VER_1_7_10
							||McGameVersion.valueOf(version)==McGameVersion.VER_1_8){
						hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
						hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
								"net/minecraft/network/NetworkManager","func_150731_c", "()Z"));					
					}
					else
					{
						hook.add(new InsnNode(Opcodes.ICONST_0));
					}
					hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
							Type.getInternalName(McGameAPIClass.apiClass),
							Methods.leaveGame.methodName, Methods.leaveGame.desc));
					// Room for the receiver and the pushed result, since saveClass does not
					// recompute maxStack.
					funcNode.maxStack+=2;
					list.insertBefore(list.getFirst(), hook);
			}
		}
		
		// Uses the fallback overload, so a write failure returns the original bytes.
		return ClassManager.saveClass(classNode,b);
	}
	
	
	@Override
	public final byte[] transformNetHandlerLoginClient(byte[] b, String name) {
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());

		ClassNode classNode = ClassManager.parserClass(b);
		List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); ++i) {
			MethodNode methodNode = methods.get(i);
			// At the start of func_147390_a, builds a text form of the connection's address and
			// passes it to loginGame. Slot 2 holds the SocketAddress from
			// field_147393_d.func_74430_c(). Slot 3 starts as "unknown" and is replaced by
			// toString when the address is an InetSocketAddress or a netty LocalAddress. Example:
			// for a LocalAddress the first instanceof fails, the second stores its text, and
			// loginGame receives that text instead of "unknown".
			if (methodNode.name.equals("func_147390_a")) {
				InsnList list = methodNode.instructions;
				InsnList hook = new InsnList();
				hook.add(new VarInsnNode(Opcodes.ALOAD, 0));					
				hook.add(new FieldInsnNode(Opcodes.GETFIELD,"net/minecraft/client/network/NetHandlerLoginClient",
						"field_147393_d", "Lnet/minecraft/network/NetworkManager;"));				
				hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,"net/minecraft/network/NetworkManager", "func_74430_c",
						"()Ljava/net/SocketAddress;"));
				hook.add(new VarInsnNode(Opcodes.ASTORE, 2));
				hook.add(new LdcInsnNode("unknown"));
				hook.add(new VarInsnNode(Opcodes.ASTORE, 3));
				hook.add(new VarInsnNode(Opcodes.ALOAD, 2));
				hook.add(new TypeInsnNode(Opcodes.INSTANCEOF,"java/net/InetSocketAddress"));
				LabelNode label = new LabelNode();				
				hook.add(new JumpInsnNode(Opcodes.IFEQ, label));
				hook.add(new VarInsnNode(Opcodes.ALOAD, 2));
				hook.add(new TypeInsnNode(Opcodes.CHECKCAST,"java/net/InetSocketAddress"));
				hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,"java/net/InetSocketAddress", "toString", "()Ljava/lang/String;"));
				hook.add(new VarInsnNode(Opcodes.ASTORE, 3));
				hook.add(label);
				hook.add(new VarInsnNode(Opcodes.ALOAD, 2));
				hook.add(new TypeInsnNode(Opcodes.INSTANCEOF,"io/netty/channel/local/LocalAddress"));
				label = new LabelNode();
				hook.add(new JumpInsnNode(Opcodes.IFEQ, label));
				hook.add(new VarInsnNode(Opcodes.ALOAD, 2));
				hook.add(new TypeInsnNode(Opcodes.CHECKCAST,"io/netty/channel/local/LocalAddress"));
				hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,"io/netty/channel/local/LocalAddress", "toString", "()Ljava/lang/String;"));
				hook.add(new VarInsnNode(Opcodes.ASTORE, 3));
				hook.add(label);
				hook.add(new VarInsnNode(Opcodes.ALOAD, 3));
				hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
						Type.getInternalName(McGameAPIClass.apiClass),
						Methods.loginGame.methodName, Methods.loginGame.desc));				
				list.insertBefore(list.getFirst(), hook);
				// The hook writes slots 2 and 3 before any original code runs. Adding 3 to
				// maxLocals makes those slots exist even when the method declared fewer locals.
				methodNode.maxStack += 5;
				methodNode.maxLocals += 3;
			}
		}
		return ClassManager.saveClass(classNode,b);
	}

	
	@Override
	public final void playerTeleport(double x, double y, double z) {
        // Forwards the Forge member and class names GlobalPlayer is given for a teleport, along
        // with the target coordinates.
        GlobalPlayer.playerTeleport("func_70634_a", x, y, z,"func_70078_a","net.minecraft.entity.Entity");
	}

	@Override
	public final double[] getPlayerCurrentPosition() {
		// Passes the three Forge field names to GlobalPlayer, which does the lookup.
		return GlobalPlayer.getPlayerCurrentPosition("field_70165_t","field_70163_u","field_70161_v");
	}

	@Override
	public final byte[] transformClientMinecraft(byte[] b, String name) {
		
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());

		ClassNode classNode = ClassManager.parserClass(b);
		MCLogger.d();

		List<MethodNode> methods = classNode.methods;
		for (int i = 0; i < methods.size(); ++i) {
			MethodNode node = methods.get(i);
			InsnList list = node.instructions;			
			MCLogger.c();
			
			// In each constructor of Minecraft, hands the class's ClassLoader to
			// GlobalInject.setClassLoader. Like the player hook, it goes ahead of the
			// second-to-last node, so it runs at the end of construction.
			if (node.name.equals("<init>")) {
				InsnList hook = new InsnList();
				hook.add(new VarInsnNode(Opcodes.ALOAD, 0));				
				hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,"java/lang/Object", "getClass", "()Ljava/lang/Class;"));
				hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,"java/lang/Class","getClassLoader","()Ljava/lang/ClassLoader;"));
                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,Type.getInternalName(GlobalInject.class),Methods.setClassLoader.methodName,Methods.setClassLoader.desc));
				list.insertBefore(list.getLast().getPrevious(),hook);
			}			
		}
		
		return ClassManager.saveClass(classNode);
	}
	
}
