/*
 * Applies the same wrapping as the class_1948 hooks to the two mob checks in class_7244's
 * method_42122, sending method_5979 and method_5957 through FabricSpawnChecks. Both wrappers use
 * the theabyssPositionCheck share key, so one PositionCheck.Result is carried between them within
 * a single call; because it lives in a different target method, it is separate from the one shared
 * in the class_1948 methods.
 */
package net.valronia.theabyss.fabric.mixin.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import net.minecraft.class_1308;
import net.minecraft.class_1936;
import net.minecraft.class_3730;
import net.minecraft.class_4538;
import net.minecraft.class_7244;
import net.valronia.theabyss.fabric.entity.FabricSpawnChecks;
import net.valronia.theabyss.platform.event.entity.living.MobSpawnEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Routes the spawn utility's position checks through {@code MobSpawnEvent.PositionCheck}. */
@Mixin(class_7244.class)
public abstract class SpawnUtilPositionCheckMixin {

	/**
	 * The value FabricSpawnChecks.checkSpawnRules returns stands in for method_5979's result at
	 * this call site.
	 */
	@WrapOperation(method = "method_42122", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5979(Lnet/minecraft/class_1936;Lnet/minecraft/class_3730;)Z"))
	private static boolean theabyss$positionCheckRules(
			class_1308 mob, class_1936 level, class_3730 spawnType, Operation<Boolean> original, @Share("theabyssPositionCheck") LocalRef<MobSpawnEvent.PositionCheck.Result> shared) {
		return FabricSpawnChecks.checkSpawnRules(mob, level, spawnType, original, shared);
	}

	/**
	 * Shares the LocalRef with the rules wrapper above through the matching key.
	 */
	@WrapOperation(method = "method_42122", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5957(Lnet/minecraft/class_4538;)Z"))
	private static boolean theabyss$positionCheckObstruction(
			class_1308 mob, class_4538 level, Operation<Boolean> original, @Share("theabyssPositionCheck") LocalRef<MobSpawnEvent.PositionCheck.Result> shared) {
		return FabricSpawnChecks.checkSpawnObstruction(mob, level, original, shared);
	}
}
