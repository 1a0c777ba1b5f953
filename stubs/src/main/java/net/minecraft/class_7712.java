// Stand-in for Minecraft's KnownPack (class_7712): a data pack known by namespace, id and version.
package net.minecraft;

public record class_7712(String comp_2377, String comp_2378, String comp_2379) {
}
