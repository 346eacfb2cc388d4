/*
 * Uses the ForgeMCGameBase hooks unchanged for version 1.7.10.
 */
package com.quatalio.mc.pc;

public final class ForgeGame1_7_10 extends ForgeMCGameBase {
}
