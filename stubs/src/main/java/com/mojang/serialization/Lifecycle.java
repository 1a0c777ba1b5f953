// Stand-in for Mojang's serialization Lifecycle: how stable a codec is (informational only).
package com.mojang.serialization;

public class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle("stable");
    private static final Lifecycle EXPERIMENTAL = new Lifecycle("experimental");
    private final String name;

    private Lifecycle(String name) { this.name = name; }

    public static Lifecycle stable() { return STABLE; }
    public static Lifecycle experimental() { return EXPERIMENTAL; }
    /**
     * The library returns a Deprecated subclass; here only the name keeps since.
     */
    public static Lifecycle deprecated(int since) { return new Lifecycle("deprecated since " + since); }

    @Override public String toString() { return name; }
}
