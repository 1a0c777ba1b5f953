// Stand-in for NeoForge's ModConfigSpec: only what this mod calls.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public static class Builder {
    }
    public static class ConfigValue {
    }
    public static class IntValue {
    }
}
