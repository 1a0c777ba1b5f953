// Stand-in for NeoForge's LivingChangeTargetEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity.living;

public class LivingChangeTargetEvent {
}
