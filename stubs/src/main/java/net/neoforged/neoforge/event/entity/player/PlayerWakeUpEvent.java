// Stand-in for NeoForge's PlayerWakeUpEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity.player;

public class PlayerWakeUpEvent {
}
