/*
 * Builds with ASM a small class gr that has a constructor and an empty method a(Lho;)V. It runs
 * the bytes through MCGame1_8.transformNetworkManager, parses the result back, and records every
 * method call per method as "name calls target". Comparing that list shows which calls the
 * transform injected and where.
 */
package com.quatalio.mc.pc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

class MCGame1_8Test {
    @Test
    void networkManagerGetsTheLeaveHookButIsNotRegisteredAsThePlayer() {
        // COMPUTE_MAXS lets ASM work out the stack and local sizes, so the visitMaxs(0, 0) calls
        // are only placeholders.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC, "gr", null, "java/lang/Object", null);
        MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/Object", "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(0, 0);
        MethodVisitor close = writer.visitMethod(Opcodes.ACC_PUBLIC, "a", "(Lho;)V", null, null);
        close.visitInsn(Opcodes.RETURN);
        close.visitMaxs(0, 0);

        List<String> calls = new ArrayList<>();
        for (MethodNode method : ClassManager.parserClass(new MCGame1_8().transformNetworkManager(writer.toByteArray(), "gr")).methods)
            for (AbstractInsnNode insn : method.instructions)
                if (insn instanceof MethodInsnNode)
                    calls.add(method.name + " calls " + ((MethodInsnNode) insn).name);
        // The constructor keeps only its super call, and a gains exactly one call, to leaveGame,
        // with no other call added, such as one registering a player.
        assertEquals(List.of("<init> calls <init>", "a calls leaveGame"), calls);
    }
}
