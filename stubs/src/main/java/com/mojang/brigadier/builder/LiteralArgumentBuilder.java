// Stand-in for Mojang's brigadier's LiteralArgumentBuilder: only what this mod calls.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder {
}
