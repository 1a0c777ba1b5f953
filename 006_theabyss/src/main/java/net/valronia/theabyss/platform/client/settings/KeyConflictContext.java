/*
 * Three key conflict context constants with no behavior attached here.
 */
package net.valronia.theabyss.platform.client.settings;

public enum KeyConflictContext {
  UNIVERSAL,
  GUI,
  IN_GAME
}
