// Stand-in for NeoForge's DamageContainer: the damage of one hit as it is reduced (armor, effects, absorption)
// and blocked on its way to the health.
package net.neoforged.neoforge.common.damagesource;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1282;

public class DamageContainer {
    private final class_1282 source;
    private final float originalDamage;
    private float newDamage;
    private float blockedDamage;
    private final Map<Reduction, Float> reductions = new EnumMap<>(Reduction.class);

    public DamageContainer(class_1282 source, float originalDamage) {
        this.source = source;
        this.originalDamage = originalDamage;
        this.newDamage = originalDamage;
    }

    public class_1282 getSource() {
        return source;
    }

    public float getOriginalDamage() {
        return originalDamage;
    }

    public float getNewDamage() {
        return newDamage;
    }

    public void setNewDamage(float damage) {
        newDamage = damage;
    }

    public float getBlockedDamage() {
        return blockedDamage;
    }

    /** Blocks part of the damage (a shield): it is taken off the new damage. */
    public void setBlockedDamage(float blocked) {
        blockedDamage = Math.max(0, Math.min(blocked, newDamage));
        newDamage -= blockedDamage;
    }

    public float getReduction(Reduction type) {
        return reductions.getOrDefault(type, 0f);
    }

    /** Takes a reduction of the given kind off the new damage. */
    public void setReduction(Reduction type, float reduction) {
        float applied = Math.max(0, Math.min(reduction, newDamage));
        reductions.merge(type, applied, Float::sum);
        newDamage -= applied;
    }

    public enum Reduction {
        INVULNERABILITY,
        ARMOR,
        ENCHANTMENTS,
        MOB_EFFECTS,
        ABSORPTION
    }
}
