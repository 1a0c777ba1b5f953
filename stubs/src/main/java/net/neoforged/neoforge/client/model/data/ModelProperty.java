// Stand-in for NeoForge's ModelProperty: only what this mod calls.
package net.neoforged.neoforge.client.model.data;

public class ModelProperty {
}
