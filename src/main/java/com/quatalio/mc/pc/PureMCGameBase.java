/*
 * Shared base for the version patchers. Its static hooks each build an InsnList of bytecode that
 * calls the McGameAPI, GlobalPlayer or GlobalInject methods listed in Methods, and splice it into
 * a given MethodNode, either at the start or near the end. The hooks depend on the target's
 * local-variable layout (slots 1, 2 and 3), so they suit only methods whose parameters sit in
 * those slots. Each hook logs its own name through MCLogger.
 */
package com.quatalio.mc.pc;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalInject;
import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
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

public abstract class PureMCGameBase implements IMCGameInterface{

	public PureMCGameBase(){
		// Logs the concrete subclass, so the log shows which version patcher was built.
		MCLogger.info("游戏接口:"+this.getClass().toString());
	}

	@Override
	public double[] getPlayerCurrentPosition() {
		return null;
	}
	
	public static void Hook_getIsOpenInvincible(MethodNode m) {
		// Stack-trace index 1 is normally the running hook itself, so this records which hook was
		// applied.
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());
		InsnList instruction = m.instructions;
		// 新建一段指令列表
		InsnList toInject = new InsnList();

		// INVOKESTATIC
		toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(McGameAPIClass.apiClass), Methods.getIsOpenInvincible.methodName,
				Methods.getIsOpenInvincible.desc, false));

		// At method entry the injected code calls getIsOpenInvincible; when it returns nonzero,
		// 0.0f is stored into local slot 2 before the original body reads it. In a (Lrc;F)Z
		// instance method, slot 2 is the float parameter, so the original code sees zero instead
		// of the passed amount.
		LabelNode jmpLabel = new LabelNode();
		/*
		 * IFEQ L1 FCONST_0 FSTORE 2
		 */
		toInject.add(new JumpInsnNode(Opcodes.IFEQ, jmpLabel));
		toInject.add(new InsnNode(Opcodes.FCONST_0));
		toInject.add(new VarInsnNode(Opcodes.FSTORE, 2));
		toInject.add(jmpLabel);// L1

		// Inserting before the first instruction means the check runs before any original code on
		// every call.
		instruction.insertBefore(instruction.getFirst(), toInject);
	}

	public static void HOOK_getIsOpenDeathNotFall(MethodNode m) {
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());
		InsnList instruction = m.instructions;

		// 新建一段指令列表
		InsnList toInject = new InsnList();
		// The injected prologue compares parameter slot 1 with "keepInventory". On a match it
		// returns getIsOpenDeathNotFall's int directly as the boolean result, so nonzero means
		// true. Any other string jumps to label p and runs the original method.
		LabelNode p = new LabelNode();

		toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
		toInject.add(new LdcInsnNode("keepInventory"));
		toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/String", "equals",
				"(Ljava/lang/Object;)Z", false));

		toInject.add(new JumpInsnNode(Opcodes.IFEQ, p));
		// INVOKESTATIC
		toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(McGameAPIClass.apiClass), Methods.getIsOpenDeathNotFall.methodName,
				Methods.getIsOpenDeathNotFall.desc, false));

		// IRETURN returns early here, so the original method body is skipped only for the matched
		// key.
		toInject.add(new InsnNode(Opcodes.IRETURN));

		toInject.add(p);// L1
		// 将toInject.add到函数指令列表开头
		instruction.insertBefore(instruction.getFirst(), toInject);
	}

	/* 在方法开头注入 leaveGame(false) 调用 */
	public static void HOOK_leaveGame(MethodNode m) {
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());
		// 取出方法中的所有指令
		InsnList instruction = m.instructions;
		// 新建一段指令列表
		InsnList toInject = new InsnList();

		// Pushes false as the single argument of leaveGame.
		toInject.add(new InsnNode(Opcodes.ICONST_0));
		// INVOKESTATIC
		toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(McGameAPIClass.apiClass), Methods.leaveGame.methodName,
				Methods.leaveGame.desc, false));

		// Reserves one more operand-stack slot for the int pushed ahead of the call.
		m.maxStack++;

		// 将toInject.add到函数指令列表开头
		instruction.insertBefore(instruction.getFirst(), toInject);
	}

	/* 在方法开头注入 loginGame(服务器地址字符串) 调用 */
	public static void HOOK_loginGame(MethodNode m,String guiLoginClass,String networkFieldName,String networkClass,String methodName) {
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());
		// 取出方法中的所有指令
		InsnList instruction = m.instructions;
		

		// The injected prologue reads this.networkFieldName, calls methodName on it to get a
		// SocketAddress and keeps it in local 2. It sets local 3 to "unknown", replaces local 3
		// with the address's toString when it is an InetSocketAddress or a netty LocalAddress,
		// then passes local 3 to loginGame. Both type tests run in sequence, so a later match
		// overwrites an earlier one.
		InsnList toInject = new InsnList();
		// aload_0
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));

		// GETFIELD guiLoginClass.networkFieldName : networkClass
		String netHandlerDesc = "L"+networkClass+";";
		toInject.add(new FieldInsnNode(Opcodes.GETFIELD, guiLoginClass, networkFieldName, netHandlerDesc));

		// INVOKEVIRTUAL networkClass.methodName () : SocketAddress
		toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, networkClass, methodName,
				"()Ljava/net/SocketAddress;", false));
		// Locals 2 and 3 are written before any original code runs, so the original body must
		// assign them before reading them, as the verifier already requires.
		toInject.add(new VarInsnNode(Opcodes.ASTORE, 2));
		toInject.add(new LdcInsnNode("unknown"));
		toInject.add(new VarInsnNode(Opcodes.ASTORE, 3));
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 2));
		toInject.add(new TypeInsnNode(Opcodes.INSTANCEOF, "java/net/InetSocketAddress"));

		LabelNode jumpLabel = new LabelNode();
		toInject.add(new JumpInsnNode(Opcodes.IFEQ, jumpLabel));

		toInject.add(new VarInsnNode(Opcodes.ALOAD, 2));
		toInject.add(new TypeInsnNode(Opcodes.CHECKCAST, "java/net/InetSocketAddress"));
		toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/net/InetSocketAddress",
				"toString", "()Ljava/lang/String;", false));
		toInject.add(new VarInsnNode(Opcodes.ASTORE, 3));

		toInject.add(jumpLabel);// L1

		toInject.add(new VarInsnNode(Opcodes.ALOAD, 2));
		toInject.add(new TypeInsnNode(Opcodes.INSTANCEOF, "io/netty/channel/local/LocalAddress"));

		jumpLabel = new LabelNode();
		toInject.add(new JumpInsnNode(Opcodes.IFEQ, jumpLabel));
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 2));
		toInject.add(new TypeInsnNode(Opcodes.CHECKCAST, "io/netty/channel/local/LocalAddress"));
		toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "io/netty/channel/local/LocalAddress",
				"toString", "()Ljava/lang/String;", false));
		toInject.add(new VarInsnNode(Opcodes.ASTORE, 3));

		toInject.add(jumpLabel);// L2
		
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 3));

		// INVOKESTATIC
		toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(McGameAPIClass.apiClass), Methods.loginGame.methodName,
				Methods.loginGame.desc, false));

		// 将toInject.add到函数指令列表开头
		instruction.insertBefore(instruction.getFirst(), toInject);

		// Raises the frame limits so the injected stack values and locals 2 and 3 fit even if the
		// original method used fewer.
		m.maxStack += 4;
		m.maxLocals += 3;
	}
	/* 在构造函数末尾注入 GlobalPlayer.setEntityPlayerMPObj(this, this.getClass()) 调用 */
	public static void HOOK_setEntityPlayerMP(MethodNode m) {
		// Passes this and this.getClass() to GlobalPlayer.setEntityPlayerMPObj, so the constructed
		// object is handed over after the constructor has done its work.
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());
		// 取出方法中的所有指令
		InsnList instruction = m.instructions;

		// 新建一段指令列表
		InsnList toInject = new InsnList();

		// aload_0
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
		// aload_0
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
		// invokevirtual java/lang/Object.getClass:()Ljava/lang/Class;
		toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Object", "getClass",
				"()Ljava/lang/Class;", false));

		// INVOKESTATIC
		toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GlobalPlayer.class), Methods.setEntityPlayerMPObj.methodName,
				Methods.setEntityPlayerMPObj.desc, false));

		// 将toInject.add到函数指令列表末尾
		instruction.insertBefore(instruction.getLast().getPrevious(), toInject);
	}

	/* net.minecraft.client.Minecraft构造函数 */
	public static void HOOK_setClassLoader(MethodNode m) {
		MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());
		InsnList instruction = m.instructions;
		InsnList toInject = new InsnList();

		// Pushes this.getClass().getClassLoader() and hands it to GlobalInject.setClassLoader, the
		// loader of the constructed object's runtime class.
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
		toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Object", "getClass",
				"()Ljava/lang/Class;"));
		toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Class", "getClassLoader",
				"()Ljava/lang/ClassLoader;"));
		toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GlobalInject.class), Methods.setClassLoader.methodName,
				Methods.setClassLoader.desc));

		// 将toInject.add到函数指令列表末尾
		instruction.insertBefore(instruction.getLast().getPrevious(), toInject);
	}
}
