/*
 * The wrapper shares one random source between both picks. FabricMonsterRoomMobs.pick draws from
 * it first, so when it yields null the vanilla pick sees a random that has already been advanced
 * by one roll. That holds unless the map is empty, in which case pick returns before rolling.
 */
package net.valronia.theabyss.fabric.mixin.server;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1299;
import net.minecraft.class_3103;
import net.minecraft.class_5819;
import net.valronia.theabyss.fabric.server.FabricMonsterRoomMobs;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Routes dungeon mob picks through the JSON {@code monster_room_mobs} data map,
 * falling back to vanilla's pick when the map yields no mob.
 */
@Mixin(class_3103.class)
public abstract class MonsterRoomFeatureMixin {
    @WrapMethod(method = "method_13547")
    private class_1299<?> theabyss$monsterRoomMobs(class_5819 random, Operation<class_1299<?>> original) {
        class_1299<?> mob = FabricMonsterRoomMobs.pick(random);
        return mob != null ? mob : original.call(random);
    }
}
