package com.quatalio.mc.pc;

public final class MCLogger{
    /**
     * A single shared instance through which every info() call goes.
     */
    public static ClassManager cm = new ClassManager("kuai8mc", "", "pcbox.log");
    public static void b(){}
    public static void c(){}
    public static void d(){}

	public static void info(String msg){
		cm.info(msg);
	}
}
