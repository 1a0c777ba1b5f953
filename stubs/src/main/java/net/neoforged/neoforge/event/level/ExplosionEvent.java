// Stand-in for NeoForge's ExplosionEvent: only what this mod calls.
package net.neoforged.neoforge.event.level;

public class ExplosionEvent {
    public static class Detonate {
    }
}
