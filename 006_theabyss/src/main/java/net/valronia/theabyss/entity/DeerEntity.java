/*
 * Defines a hostile mob that never looks for players itself. Its only target source is the revenge
 * goal, so it fights back only after being hurt. On death it drops its own meat item. It ignores
 * two damage types on the server. Static hooks supply its spawn rule and its attribute set to the
 * registration code.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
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

public class DeerEntity extends class_1588 {
    public DeerEntity(final class_1299<DeerEntity> type, final class_1937 world) {
        super(type, world);
        // Experience a player gets for the kill: 3 here, against 30 for the elder.
        this.field_6194 = 3;
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // The goal selector and the target selector keep separate priority lists, so 1, 3 and 4
        // rank only against each other. When two goals compete, the lower number wins.
        this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
        // This is the only target goal, so the melee goal has nothing to chase until something
        // damages the deer.
        this.field_6185.method_6277(2, new class_1399(this));
        this.field_6201.method_6277(3, new class_1379(this, 0.8));
        this.field_6201.method_6277(4, new class_1376(this));
    }


    @Override
    protected void method_6099(final class_3218 world, final class_1282 source, final boolean recentlyHit) {
        super.method_6099(world, source, recentlyHit);
        // The stack is added after the inherited drops and does not depend on recentlyHit, so
        // every death gives exactly one extra stack.
        this.method_5775(new class_1799(TheabyssModItems.DEER_BEEF.get()));
    }


    @Override
    public class_3414 method_5994() {
        return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:deer_idle"));
    }


    public class_3414 method_6011(class_1282 ds) {
        return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:deer_hurt"));
    }


    /**
     * Death reuses the hurt sound identifier, so both events sound the same.
     */
    public class_3414 method_6002() {
        return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:deer_hurt"));
    }


    @Override
    public boolean method_5643(class_1282 damagesource, float amount) {
        // On the client this always reports no damage. Only the server world runs the filters and
        // then the inherited damage logic.
        if (this.method_37908() instanceof class_3218) {
            if (damagesource.method_49708(class_8111.field_42335)) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_51566)) {
                return false;
            }
            return super.method_5643(damagesource, amount);
        }
        return false;
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // The predicate short-circuits. Peaceful difficulty rejects first, then the hostile
        // darkness check runs, then the general mob check. REPLACE overwrites any placement
        // already registered for this type.
        event.register(TheabyssModEntities.DEER.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308
                .method_20636(entityType, world, reason, pos, random), RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }


    public static class_5132.class_5133 createAttributes() {
        // Sets speed 0.25, 25 health, no armour, 6 attack damage and a 16-block follow range on
        // top of the default mob attributes.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23716, 25)
                .method_26868(class_5134.field_23724, 0)
                .method_26868(class_5134.field_23721, 6)
                .method_26868(class_5134.field_23717, 16);
    }
}
