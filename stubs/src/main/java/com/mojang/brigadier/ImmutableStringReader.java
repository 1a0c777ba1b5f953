// Stand-in for Brigadier's ImmutableStringReader: the read-only view errors are built from.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();

    int getCursor();
}
