/*
 * Contract for a block model chosen per position: select returns a Delegate pairing a class_1087
 * with a class_2680 for a given level, position and state, and fallback supplies the pair to use
 * without one. wrap hands the implementation to ClientPlatformHooks, which builds the class_1087
 * that is actually used.
 */
package net.valronia.theabyss.platform.client.model;

import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.valronia.theabyss.platform.services.ClientPlatformHooks;

/**
 * Platform-portable dynamic block-state model. Picks the delegate model and blockstate for a block
 * position; wrapping is done by {@link ClientPlatformHooks#dynamicModel}.
 */
public interface DynamicBlockStateModel {
  /** Selects the delegate model and blockstate for the given block. */
  Delegate select(class_1920 level, class_2338 pos, class_2680 state);

  /** The fallback delegate model and blockstate. */
  Delegate fallback();

  /** The selected delegate model plus its blockstate. */
  record Delegate(class_1087 model, class_2680 state) {}

  /** Wraps this dynamic model into a {@link class_1087}. */
  static class_1087 wrap(DynamicBlockStateModel dynamicModel) {
    // This interface never calls select or fallback itself; when they run is decided by the
    // returned model.
    return ClientPlatformHooks.get().dynamicModel(dynamicModel);
  }
}
