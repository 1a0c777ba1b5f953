/*
 * Defines a slow, durable hostile mob that hunts players and drops a broken bone on death. It
 * gives no experience. It plays a quiet skeleton step on every step and uses vanilla
 * skeleton-family sounds for hurt and death. On the server it rejects four damage types before the
 * inherited damage handling. Static hooks supply its spawn rule and attributes.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class HauntedSkeletonEntity extends class_1588 {
    public HauntedSkeletonEntity(final class_1299<HauntedSkeletonEntity> type, final class_1937 world) {
        super(type, world);
        // Zero experience, so a kill by a player grants none.
        this.field_6194 = 0;
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
        this.field_6185.method_6277(2, new class_1399(this));
        this.field_6201.method_6277(3, new class_1379(this, 0.8));
        this.field_6201.method_6277(4, new class_1376(this));
        this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
    }


    @Override
    protected void method_6099(final class_3218 world, final class_1282 source, final boolean recentlyHit) {
        super.method_6099(world, source, recentlyHit);
        // Every death adds one broken bone after the inherited drops, whatever recentlyHit is.
        this.method_5775(new class_1799(TheabyssModItems.BROKEN_BONE.get()));
    }

    /**
     * Overrides the inherited step sound and ignores both pos and blockIn. The same sound plays on
     * every block.
     */
    public void method_5712(class_2338 pos, class_2680 blockIn) {
        // Volume 0.15 keeps the step quiet, and pitch 1 leaves it unchanged.
        this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("entity.skeleton.step")), 0.15F, 1);
    }


    public class_3414 method_6011(class_1282 ds) {
        // The hurt sound borrows the skeleton horse identifier, while death uses the plain
        // skeleton one below.
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.skeleton_horse.hurt"));
    }


    public class_3414 method_6002() {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.skeleton.death"));
    }


    @Override
    public boolean method_5643(class_1282 damagesource, float amount) {
        // Client calls report no damage. The server applies the four type filters and then defers
        // to the inherited handling.
        if (this.method_37908() instanceof class_3218) {
            if (damagesource.method_49708(class_8111.field_42335)) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_51566)) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_42345)) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_42344)) {
                return false;
            }
            return super.method_5643(damagesource, amount);
        }
        return false;
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // Registered under the haunted skeleton type with the shared hostile rule: not peaceful,
        // dark enough and passing the general mob check.
        event.register(TheabyssModEntities.HAUNTED_SKELETON.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308
                .method_20636(entityType, world, reason, pos, random), RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }


    public static class_5132.class_5133 createAttributes() {
        // Sets 80 health and 10 damage with a low speed of 0.2. Armour and knockback resistance
        // are both only 0.2, and the follow range is 16 blocks.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.2)
                .method_26868(class_5134.field_23716, 80)
                .method_26868(class_5134.field_23724, 0.2)
                .method_26868(class_5134.field_23721, 10)
                .method_26868(class_5134.field_23717, 16)
                .method_26868(class_5134.field_23718, 0.2);
    }
}
