// Stand-in for NeoForge's PartEntity: only what this mod calls.
package net.neoforged.neoforge.entity;

public class PartEntity {
}
