// Stand-in for NeoForge's LivingIncomingDamageEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity.living;

public class LivingIncomingDamageEvent {
}
