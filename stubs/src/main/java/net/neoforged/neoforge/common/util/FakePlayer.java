// Stand-in for NeoForge's FakePlayer: only what this mod calls.
package net.neoforged.neoforge.common.util;

public class FakePlayer {
}
