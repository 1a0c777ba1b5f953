// Stand-in for Brigadier's Message: a text that an error or suggestion carries.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
