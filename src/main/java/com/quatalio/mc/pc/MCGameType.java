package com.quatalio.mc.pc;

/**
 * The kind of game the agent runs in: vanilla Minecraft or Forge.
 */
public enum MCGameType {
	MC_GAME_TYPE_NORMAL,
	MC_GAME_TYPE_FORGE,
}
