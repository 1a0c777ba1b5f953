// Stand-in for NeoForge's CommonHooks: only what this mod calls.
package net.neoforged.neoforge.common;

public class CommonHooks {
}
