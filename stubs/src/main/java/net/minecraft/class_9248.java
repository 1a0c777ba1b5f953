// Stand-in for Minecraft's RegistrationInfo (class_9248): only what this mod calls.
package net.minecraft;

public record class_9248(java.util.Optional<class_7712> comp_2354, com.mojang.serialization.Lifecycle comp_2355) {
}
