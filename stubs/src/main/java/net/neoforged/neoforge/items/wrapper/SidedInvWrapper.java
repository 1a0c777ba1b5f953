// Stand-in for NeoForge's SidedInvWrapper: only what this mod calls.
package net.neoforged.neoforge.items.wrapper;

public class SidedInvWrapper {
}
