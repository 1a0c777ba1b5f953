// Stand-in for NeoForge's InvWrapper: only what this mod calls.
package net.neoforged.neoforge.items.wrapper;

public class InvWrapper {
}
