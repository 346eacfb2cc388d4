/*
 * Static logging front end over one shared ClassManager instance; debug messages are written only
 * while GlobalConfig reports debug mode.
 */
package com.quatalio.mc.pc;

import com.quatalio.mc.pc.utils.GlobalConfig;

public final class MCLogger{
    public static ClassManager cm = new ClassManager("kuai8mc", "", "pcbox.log");
    public static void b(){}
    public static void c(){}
    public static void d(){}

	public static void info(String msg){
		cm.info(msg);
	}

	public static void debug(String msg){
		// The check runs on every call, so changing the debug flag at runtime takes effect on the
		// next message.
		if (GlobalConfig.isDebug())
			cm.info(msg);
	}
}
