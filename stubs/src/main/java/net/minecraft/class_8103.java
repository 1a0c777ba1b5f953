// Stand-in for Minecraft's DamageTypeTags (class_8103): only what this mod calls.
package net.minecraft;

/** Tags of damage types. */
public final class class_8103 {
    /** BYPASSES_INVULNERABILITY */
    public static final class_6862<class_8110> field_42242 = tag("bypasses_invulnerability");
    /** IS_PROJECTILE */
    public static final class_6862<class_8110> field_42247 = tag("is_projectile");

    private class_8103() {
    }

    private static class_6862<class_8110> tag(String name) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60656(name));
    }
}
