// Stand-in for Minecraft's CommandBuildContext (class_7157): only what the command callbacks hand over.
package net.minecraft;

public interface class_7157 {
}
