package com.quatalio.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.GlobalPlayer;
import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.McGameAPI;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Used for the 1.12 line. It differs from the base class by adding an explicit frame in the damage
 * and keepInventory hooks.
 */
public class ForgeMCGame1_12 extends ForgeMCGameBase {
    @Override
    public byte[] transformEntityPlayerMP(byte[] classBytes, String className) {
        MCLogger.info(
                "ForgeMCGame1_12 " + Thread.currentThread().getStackTrace()[1].getMethodName()
                        + " 可以实现传送");
        ClassNode classNode = ClassManager.parserClass(classBytes);
        MCLogger.d();
        List<MethodNode> playerClassMethods = classNode.methods;
        for (int i = 0; i < playerClassMethods.size(); i++) {
            MethodNode method = playerClassMethods.get(i);
            // When getIsOpenInvincible returns non-zero, 0.0f is stored into local slot 2 before
            // the original body runs. When it returns 0, IFEQ jumps straight to the label.
            if (method.name.equals("func_70097_a")) {
                MCLogger.debug(method.toString());

                InsnList rawMethodInstructions = method.instructions;
                InsnList newCall = new InsnList();

                newCall.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                        Type.getInternalName(McGameAPI.class),
                        Methods.getIsOpenInvincible.methodName,
                        Methods.getIsOpenInvincible.desc));
                LabelNode labelNode = new LabelNode();
                newCall.add(new JumpInsnNode(Opcodes.IFEQ, labelNode));
                newCall.add(new InsnNode(Opcodes.FCONST_0));
                newCall.add(new VarInsnNode(Opcodes.FSTORE, 2));
                newCall.add(labelNode);

                // The frame is inserted first and the new code is then put in front of it, so the
                // frame ends up at the label, which is the jump target. F_SAME fits because the
                // code before it only stores a float into slot 2.
                rawMethodInstructions
                        .insertBefore(rawMethodInstructions.getFirst(),
                                new FrameNode(Opcodes.F_SAME, 0, null, 0, null));
                rawMethodInstructions.insertBefore(rawMethodInstructions.getFirst(),
                        newCall);
                // This adds stack headroom, although the inserted code never holds more than one
                // value on the stack.
                method.maxStack += 4;

            }            if (method.name.equals("<init>")) {

                // The new code goes before the second-to-last node of the constructor, near its
                // end and after the superclass constructor has already run.
                InsnList rawMethodInstructions = method.instructions;

                InsnList newCall = new InsnList();
                // This loads two copies of this: one becomes the first argument, and the other
                // goes to getClass to give the second argument.
                newCall.add(new VarInsnNode(Opcodes.ALOAD, 0));
                newCall.add(new VarInsnNode(Opcodes.ALOAD, 0));
                newCall.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Object", "getClass",
                        "()Ljava/lang/Class;"));
                newCall.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                        Type.getInternalName(GlobalPlayer.class),
                        Methods.setEntityPlayerMPObj.methodName,
                        Methods.setEntityPlayerMPObj.desc));

                rawMethodInstructions.insertBefore(
                        rawMethodInstructions.getLast().getPrevious(), newCall);

            }

        }
        return ClassManager.saveClass(classNode);
    }

    @Override
    public byte[] transformGameRules(byte[] classBytes, String className) {

        MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName()
                + " 可以实现“无敌”、“死亡不掉落”等");

        ClassNode classNode = ClassManager.parserClass(classBytes);
        List<MethodNode> methods = classNode.methods;
        for (int i = 0; i < methods.size(); i++) {
            MethodNode methodNode = methods.get(i);
            InsnList insnList = methodNode.instructions;
            if (!"func_82766_b".equals(methodNode.name)) {
                continue;
            }
            InsnList newCode = new InsnList();
            LabelNode label = new LabelNode();

            // Local 1 is the rule name. For "keepInventory" the method returns the death-no-drop
            // flag directly; any other name jumps past that return into the original code.
            newCode.add(new VarInsnNode(Opcodes.ALOAD, 1));

            newCode.add(new LdcInsnNode("keepInventory"));
            newCode.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/String", "equals",
                    "(Ljava/lang/Object;)Z"));

            newCode.add(new JumpInsnNode(Opcodes.IFEQ, label));
            newCode.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                    Type.getInternalName(McGameAPI.class),
                    Methods.getIsOpenDeathNotFall.methodName,
                    Methods.getIsOpenDeathNotFall.desc));

            newCode.add(new InsnNode(Opcodes.IRETURN));

            newCode.add(label);
            // This uses the same ordering as the damage hook, so the F_SAME frame lands at the
            // label. The break below means only the first method with this name is patched.
            insnList.insertBefore(insnList.getFirst(),
                    new FrameNode(Opcodes.F_SAME, 0, null, 0, null));
            insnList.insertBefore(insnList.getFirst(), newCode);
            break;
        }

        return ClassManager.saveClass(classNode);
    }

}
