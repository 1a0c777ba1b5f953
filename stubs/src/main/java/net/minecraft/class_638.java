// Stand-in for Minecraft's ClientWorld / ClientLevel (class_638): a client-side level; particles go to the client's
// particle manager, entities are added and removed by id.
package net.minecraft;

public class class_638 extends class_1937 {
    private class_5294 effects = new class_5294.class_5297();
    private int colorReloads;

    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey, true);
    }

    public void setDimensionEffects(class_5294 effects) {
        this.effects = effects;
    }

    public class_5294 method_28103() {
        return effects;
    }

    public void method_8406(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) {
        class_702 particles = class_310.method_1551().field_1713;
        if (particles.field_3834 != this) particles.method_3045(this);
        particles.method_3056(parameters, x, y, z, vx, vy, vz);
    }

    public void method_17452(class_2394 parameters, boolean force, double x, double y, double z, double vx, double vy, double vz) {
        method_8406(parameters, x, y, z, vx, vy, vz);
    }

    public void method_8466(class_2394 parameters, boolean alwaysSpawn, double x, double y, double z, double vx, double vy, double vz) {
        method_8406(parameters, x, y, z, vx, vy, vz);
    }

    public Iterable<class_1297> method_18112() {
        return entities();
    }

    public void method_53875(class_1297 entity) {
        method_8649(entity);
    }

    public void method_2945(int id, class_1297.class_5529 reason) {
        class_1297 entity = method_8469(id);
        if (entity != null) {
            entity.method_5650(reason);
            removeDiscarded();
        }
    }

    public void method_23784() {
        colorReloads++;
    }

    public int colorReloads() {
        return colorReloads;
    }

    /** One client tick of the level: the clock advances, then its entities tick and removed ones are dropped. */
    public void tickEntities() {
        time++;
        timeOfDay++;
        for (class_1297 entity : java.util.List.copyOf(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        removeDiscarded();
    }
    // ---- sky (events part: the sky renderer reads these) ----
    /** getSunAngle(delta) in radians. */
    public float method_8442(float delta) { return method_30274(delta) * ((float) Math.PI * 2F); }
    /** getMoonPhase: one of eight, a phase per day. */
    public int method_30273() { return (int) (timeOfDay / 24000L % 8L + 8L) % 8; }
    /** getStarBrightness(delta): bright at night, none by day. */
    public float method_23787(float delta) {
        float g = 1.0F - ((float) Math.cos(method_30274(delta) * Math.PI * 2) * 2.0F + 0.25F);
        g = Math.max(0.0F, Math.min(1.0F, g));
        return g * g * 0.5F;
    }
    /** getSkyColor(camera, delta): a plain blue, darkened at night. */
    public class_243 method_23777(class_243 camera, float delta) {
        float f = Math.max(0.0F, Math.min(1.0F, (float) Math.cos(method_30274(delta) * Math.PI * 2) * 2.0F + 0.5F));
        return new class_243(0.47 * f, 0.65 * f, 1.0 * f);
    }
    private final class_5271 levelData = new class_5271();
    /** getLevelData */
    public class_5271 method_28104() { return levelData; }
    /** ClientLevelData: the client's view of the level's saved state. */
    public static class class_5271 {
        /** getHorizonHeight: sea level. */
        public double method_28105(class_5539 level) { return 63.0; }
    }
    /** lightningTicksLeft: the sky flash after a strike, counting down. */
    private int skyFlashTime;

    /** getLightningTicksLeft */
    public int method_23789() { return skyFlashTime; }

    /** setLightningTicksLeft */
    public void method_23788(int ticks) { skyFlashTime = ticks; }
}
