// Stand-in for Mojang's brigadier's CommandDispatcher: only what this mod calls.
package com.mojang.brigadier;

public class CommandDispatcher {
}
