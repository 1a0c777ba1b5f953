// Stand-in for Mojang's brigadier's CommandNode: only what this mod calls.
package com.mojang.brigadier.tree;

public class CommandNode {
}
