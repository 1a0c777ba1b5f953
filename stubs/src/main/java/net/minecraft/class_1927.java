// Stand-in for Minecraft's Explosion (class_1927): where a blast went off and how strong it was.
package net.minecraft;

public class class_1927 {
    private final class_1937 level;
    private final class_1297 source;
    private final class_243 center;
    private final float power;

    public class_1927(class_1937 level, class_1297 source, double x, double y, double z, float power) {
        this.level = level;
        this.source = source;
        this.center = new class_243(x, y, z);
        this.power = power;
    }

    /**
     * Hurts every entity within twice the power, more the closer it stands (the blocks are left as they are).
     * NeoForge's ExplosionEvent.Detonate may first take entities (or blocks) off the affected lists.
     */
    void method_8348() {
        double reach = power * 2.0;
        class_238 box = new class_238(center, center).method_1014(reach);
        class_1282 damage = level.method_48963().method_48796(class_8111.field_42331, source, source);
        java.util.List<class_1297> affected = new java.util.ArrayList<>(level.method_8335(source, box));
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.ExplosionEvent.Detonate(level, new java.util.ArrayList<>(), affected));
        for (class_1297 entity : affected) {
            double distance = Math.sqrt(entity.method_19538().method_1025(center)) / reach;
            if (distance <= 1.0)
                entity.method_5643(damage, (float) ((1.0 - distance) * 7.0 * reach + 1.0));
        }
    }

    public class_243 method_55109() {
        return center;
    }
}
