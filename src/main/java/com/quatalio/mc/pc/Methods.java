package com.quatalio.mc.pc;

/**
 * Name and JVM descriptor pairs for the static methods that injected bytecode calls. Each pair
 * must match the real target method exactly, or the injected call fails at runtime when the
 * patched code runs.
 */
public enum Methods {
	getIsOpenInvincible("getIsOpenInvincible", "()I"),
	getIsOpenDeathNotFall("getIsOpenDeathNotFall", "()I"),
	loginGame("loginGame", "(Ljava/lang/String;)V"),
	leaveGame("leaveGame", "(Z)V"),
	setEntityPlayerMPObj("setEntityPlayerMPObj", "(Ljava/lang/Object;Ljava/lang/Class;)V"),
	setClassLoader("setClassLoader", "(Ljava/lang/Object;)V"),
	;
	
	public String methodName;
	public String desc;

	Methods(String m, String d) {
		methodName = m;
		desc = d;
	}
}
