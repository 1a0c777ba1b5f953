/*
 * Static crop-growth helpers that forward each call unchanged to the BlockItemHooks instance from
 * get(), with no logic or state of their own.
 */
package net.valronia.theabyss.platform.common;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.valronia.theabyss.platform.services.BlockItemHooks;

/** Compat shims for NeoForge-style crop hooks, delegating to {@link BlockItemHooks}. */
public final class CommonHooks {
  private CommonHooks() {}

  /**
   * def is passed to the hooks as the default answer; the boolean returned is whatever the hooks
   * decide.
   */
  public static boolean canCropGrow(class_1937 level, class_2338 pos, class_2680 state, boolean def) {
    return BlockItemHooks.get().canCropGrow(level, pos, state, def);
  }

  public static void fireCropGrowPost(class_1937 level, class_2338 pos, class_2680 state) {
    BlockItemHooks.get().fireCropGrowPost(level, pos, state);
  }
}
