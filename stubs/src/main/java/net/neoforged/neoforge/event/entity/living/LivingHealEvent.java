// Stand-in for NeoForge's LivingHealEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity.living;

public class LivingHealEvent {
}
