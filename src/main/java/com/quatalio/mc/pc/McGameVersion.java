package com.quatalio.mc.pc;

/**
 * Game versions with integer codes, plus a reverse lookup from code to constant.
 */
public enum McGameVersion {
	//未知版本
	VER_UNKNOWN(0),
	//1.6
	VER_1_6_2(1),
	VER_1_6_4(2),
	//1.7
	VER_1_7_2(11),
	VER_1_7_10(12),
	//1.8
	VER_1_8(20),
	VER_1_8_1(21),
	VER_1_8_2(22),
	VER_1_8_3(23),
	VER_1_8_4(24),
	VER_1_8_5(25),
	VER_1_8_6(26),
	VER_1_8_7(27),
	VER_1_8_8(28),
	VER_1_8_9(29),
	//1.9
	VER_1_9(50),
	;
	
	public Integer intVer;
	private McGameVersion(int v){
		this.intVer = v;
	}
	
	public Integer intValue(){
		return intVer;
	}
	
	/**
	 * This overloads the String-based valueOf. It does a linear scan comparing boxed codes with
	 * equals, and returns null for an unknown code or a null argument; PureMC maps that null to
	 * VER_UNKNOWN.
	 */
	public static McGameVersion valueOf(Integer ver){
		for(McGameVersion v : McGameVersion.values()){
			if(v.intVer.equals(ver)){
				return v;
			}
		}
		return null;
	}
	
}
