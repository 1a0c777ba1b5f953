// Stand-in for NeoForge's BakedModelWrapper: only what this mod calls.
package net.neoforged.neoforge.client.model;

public class BakedModelWrapper {
}
