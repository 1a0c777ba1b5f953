// Stand-in for Fabric's ClientCommandRegistrationCallback: only what this mod calls.
package net.fabricmc.fabric.api.client.command.v2;

public class ClientCommandRegistrationCallback {
}
