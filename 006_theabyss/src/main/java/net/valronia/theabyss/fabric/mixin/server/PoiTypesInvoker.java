/*
 * Exposes a private static method of the point-of-interest registry class, which pairs a
 * point-of-interest holder with the set of block states that should match it.
 */
package net.valronia.theabyss.fabric.mixin.server;

import java.util.Set;

import net.minecraft.class_2680;
import net.minecraft.class_4158;
import net.minecraft.class_6880;
import net.minecraft.class_7477;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the private registration of block states for a point-of-interest
 * type.
 */
@Mixin(class_7477.class)
public interface PoiTypesInvoker {
    @Invoker("method_43990")
    static void theabyss$registerBlockStates(class_6880<class_4158> type, Set<class_2680> matchingStates) {
        // Mixin replaces this body with a call to method_43990, so the AssertionError is only
        // thrown if the interface is used without the mixin applied.
        throw new AssertionError();
    }
}
