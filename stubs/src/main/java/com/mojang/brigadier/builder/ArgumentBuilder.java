// Stand-in for Mojang's brigadier's ArgumentBuilder: only what this mod calls.
package com.mojang.brigadier.builder;

public class ArgumentBuilder {
}
