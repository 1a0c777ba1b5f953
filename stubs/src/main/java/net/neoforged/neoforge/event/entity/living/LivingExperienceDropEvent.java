// Stand-in for NeoForge's LivingExperienceDropEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity.living;

public class LivingExperienceDropEvent {
}
