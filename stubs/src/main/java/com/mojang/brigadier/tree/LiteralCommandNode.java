// Stand-in for Mojang's brigadier's LiteralCommandNode: only what this mod calls.
package com.mojang.brigadier.tree;

public class LiteralCommandNode {
}
