// Stand-in for NeoForge's ConfigurationScreen: only what this mod calls.
package net.neoforged.neoforge.client.gui;

public class ConfigurationScreen {
}
