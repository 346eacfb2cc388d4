/*
 * Holds the McGameAPI class so the bytecode hooks can derive its internal name as the owner of
 * their INVOKESTATIC calls.
 */
package com.quatalio.mc.pc;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.McGameAPI;

public final class McGameAPIClass {
	/*pc版接口api类*/
	public final static Class apiClass = McGameAPI.class;

	

}
