/*
 * Class-file transformer that returns JDK and library classes unchanged and passes every other
 * loaded class through a chain of five rewrite steps taken from the interface supplied by
 * ClassManager. On the first class that is not skipped, it queries and logs the game version once,
 * guarded by a static flag shared by all instances. Each step receives the bytes produced by the
 * previous step, so the call order below is the order in which rewrites are applied.
 */
package com.quatalio.mc.pc;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.McGameAPI;

public final class PureMCTransformer implements ClassFileTransformer {
    static Boolean initialized = false;

    public PureMCTransformer() {
        MCLogger.info("new " + this.toString());
    }

    @Override
    public final byte[] transform(final ClassLoader loader,
                                  final String className, final Class classBeingRedefined,
                                  final ProtectionDomain protectionDomain,
                                  final byte[] classfileBuffer) {
        byte[] b = classfileBuffer;
        // Class names arrive in internal slash form, so java/lang/String matches the "java/"
        // prefix. The "com/" prefix also excludes this agent's own com/quatalio classes.
        if (className.startsWith("java/")
                || className.startsWith("javax/")
                || className.startsWith("sun/")
                || className.startsWith("org/")
                || className.startsWith("joptsimple/")
                || className.startsWith("com/")) {
            return classfileBuffer;
        }
        if (!initialized) {
            initialized = true;
            // The version is fetched here only to be logged, and a failure is printed without
            // stopping the rewrites below.
            try {
                MCLogger.info("try get mc version:");
                Integer version = McGameAPI.getMcGameVersion();
                MCLogger.info("mc version:" + version.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ITransformInterfaceBridge interfaceBridge = ClassManager.getTransformInterface();
        b = interfaceBridge.getInterface().transformGameRules(b, className);
        b = interfaceBridge.getInterface().transformEntityPlayerMP(b, className);
        b = interfaceBridge.getInterface().transformNetHandlerLoginClient(b, className);
        b = interfaceBridge.getInterface().transformNetworkManager(b, className);
        b = interfaceBridge.getInterface().transformClientMinecraft(b, className);
        return b;
    }
}
