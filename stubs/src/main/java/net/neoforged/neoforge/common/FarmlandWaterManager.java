// Stand-in for NeoForge's FarmlandWaterManager: only what this mod calls.
package net.neoforged.neoforge.common;

public class FarmlandWaterManager {
}
