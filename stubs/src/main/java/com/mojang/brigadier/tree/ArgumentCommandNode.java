// Stand-in for Mojang's brigadier's ArgumentCommandNode: only what this mod calls.
package com.mojang.brigadier.tree;

public class ArgumentCommandNode {
}
