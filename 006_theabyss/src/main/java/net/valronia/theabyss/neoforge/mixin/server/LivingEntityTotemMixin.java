/*
 * Wraps the living entity's totem death-protection check on NeoForge so the mod's totem logic
 * decides the result, given the entity, the damage source, NeoForge's totem-use hook and a way to
 * run the vanilla check.
 */
package net.valronia.theabyss.neoforge.mixin.server;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.neoforged.neoforge.common.CommonHooks;
import net.valronia.theabyss.item.AbyssTotemProtection;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Wraps vanilla's totem check so that {@link AbyssTotemProtection} decides, given NeoForge's totem hook and the
 * original check.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityTotemMixin {
    @WrapMethod(method = "checkTotemDeathProtection")
    private boolean theabyss$abyssTotems(class_1282 source, Operation<Boolean> original) {
        // The cast through Object is needed because the mixin class is not a LivingEntity when
        // compiled. The original check sits in a lambda, so it runs only if the protection logic
        // calls it.
        return AbyssTotemProtection.check((class_1309) (Object) this, source, CommonHooks::onLivingUseTotem, () -> original.call(source));
    }
}
