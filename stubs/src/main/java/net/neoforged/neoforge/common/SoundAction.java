// Stand-in for NeoForge's SoundAction: only what this mod calls.
package net.neoforged.neoforge.common;

public class SoundAction {
}
