/*
 * Lets MobSpawnEvent.PositionCheck listeners override two wrapped spawn checks. checkSpawnRules
 * posts the event and stores its result in a shared local. checkSpawnObstruction then reuses that
 * result, so it must run after the rules check on the same shared reference.
 */
package net.valronia.theabyss.fabric.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import net.minecraft.class_1308;
import net.minecraft.class_1936;
import net.minecraft.class_3730;
import net.minecraft.class_4538;
import net.minecraft.class_5425;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.entity.living.MobSpawnEvent;

public final class FabricSpawnChecks {
    private FabricSpawnChecks() {
    }

    public static boolean checkSpawnRules(
            class_1308 mob,
            class_1936 level,
            class_3730 reason,
            Operation<Boolean> original,
            LocalRef<MobSpawnEvent.PositionCheck.Result> shared
    ) {
        MobSpawnEvent.PositionCheck.Result result = MobSpawnEvent.PositionCheck.Result.DEFAULT;
        // The event is skipped when no listener exists or the level is not a class_5425, which
        // leaves the result at DEFAULT.
        if (level instanceof class_5425 serverLevel
                && AbyssEventBus.hasListeners(MobSpawnEvent.PositionCheck.class)) {
            result = AbyssEventBus.post(new MobSpawnEvent.PositionCheck(
                    mob,
                    serverLevel,
                    reason,
                    MobSpawnEvent.PositionCheck.Result.DEFAULT
            )).getResult();
        }

        shared.set(result);
        // DEFAULT defers to the wrapped check; SUCCEED gives true and any other result gives
        // false.
        if (result == MobSpawnEvent.PositionCheck.Result.DEFAULT) {
            return original.call(mob, level, reason);
        }

        return result == MobSpawnEvent.PositionCheck.Result.SUCCEED;
    }

    public static boolean checkSpawnObstruction(
            class_1308 mob,
            class_4538 level,
            Operation<Boolean> original,
            LocalRef<MobSpawnEvent.PositionCheck.Result> shared
    ) {
        MobSpawnEvent.PositionCheck.Result result = shared.get();
        // Null means the rules check set no result; both null and DEFAULT fall through to the
        // original check.
        if (result != null && result != MobSpawnEvent.PositionCheck.Result.DEFAULT) {
            return result == MobSpawnEvent.PositionCheck.Result.SUCCEED;
        }
        return original.call(mob, level);
    }
}
