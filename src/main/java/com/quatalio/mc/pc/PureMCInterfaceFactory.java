/*
 * Maps a detected game version to the game-interface object that applies that version's class
 * rewrites. Several point releases share one implementation, and any version not listed gets a new
 * MCGameNullTransform, so the method never returns null.
 */
package com.quatalio.mc.pc;

public final class PureMCInterfaceFactory implements IMCInterfaceFactory {

    @Override
    public final IMCGameInterface getInterfaceByMCVersion(McGameVersion version){
        //判断当前游戏版本并附加hook点
        MCLogger.info("PureMCInterfaceFactory::getInterfaceByMCVersion:" + version.toString());
        // Point releases 1.8.4 to 1.8.9 all fall through to the 1.8.8 implementation, and 1.8.2
        // and 1.8.3 share the 1.8.2 one.
        switch (version) {
            case VER_1_9: {
                return new MCGame1_9();
            }

            case VER_1_8_9:
            case VER_1_8_8:
            case VER_1_8_7:
            case VER_1_8_6:
            case VER_1_8_5:
            case VER_1_8_4: {
                return new MCGame1_8_8();
            }

            case VER_1_8_3:
            case VER_1_8_2: {
                return new MCGame1_8_2();
            }

            case VER_1_8_1: {
                return new MCGame1_8_1();
            }

            case VER_1_8: {
                return new MCGame1_8();
            }

            case VER_1_7_10: {
                return new MCGame1_7_10();
            }

            case VER_1_7_2: {
                return new MCGame1_7_2();
            }

            case VER_1_6_4: {
                return new MCGame1_6_4();
            }

            case VER_1_6_2: {
                return new MCGame1_6_2();
            }
            // Versions with no case here, such as a 1.7 release other than 1.7.2 or 1.7.10, land
            // in this branch.
            default: {
                return new MCGameNullTransform();
            }
        }
    }
}
