// Stand-in for NeoForge's LivingDropsEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity.living;

public class LivingDropsEvent {
}
