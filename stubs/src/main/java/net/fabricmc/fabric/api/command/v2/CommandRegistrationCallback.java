// Stand-in for Fabric's CommandRegistrationCallback: only what this mod calls.
package net.fabricmc.fabric.api.command.v2;

public class CommandRegistrationCallback {
}
