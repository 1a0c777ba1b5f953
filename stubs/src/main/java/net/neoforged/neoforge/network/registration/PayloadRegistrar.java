// Stand-in for NeoForge's PayloadRegistrar: only what this mod calls.
package net.neoforged.neoforge.network.registration;

public class PayloadRegistrar {
}
