/*
 * Holds one class loader, passed in as an Object, for GlobalPlayer to resolve classes by name.
 */
package net.minecraft.launchwrapper.kuai8.mcbox.pc.api;

import com.quatalio.mc.pc.MCLogger;

public class GlobalInject {

    private static Object classLoader;

    public static void setClassLoader(Object appClassLoader) {
        MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());
        classLoader = appClassLoader;
    }

    /**
     * Null until setClassLoader runs; the cast throws if the stored object isn't a ClassLoader.
     */
    public static ClassLoader getAppClassLoader() {
        return (ClassLoader) classLoader;
    }
}
