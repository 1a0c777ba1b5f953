/*
 * Leaf-type block that returns an empty shape from method_26159, spreads fire at speed 1 from
 * every face, and passes each player break on to BlaruLeavesHandlerEvents.execute with the block's
 * coordinates and the breaking entity.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.hooks.FireSpreadingBlock;
import net.valronia.theabyss.block.hooks.PlayerDestroyListener;
import net.valronia.theabyss.events.BlaruLeavesHandlerEvents;

public class BlaruLeavesBlock extends class_2248 implements FireSpreadingBlock, PlayerDestroyListener {
   public BlaruLeavesBlock(class_4970.class_2251 properties) {
      super(properties.method_50013().method_9626(class_2498.field_42768).method_9629(0.3f, 5.0f).method_22488()
            .method_26236((bs, br, bp) -> false));
   }

   @Override
   protected boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
      return true;
   }

   @Override
   protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
      // Returns the empty shape for every state and position.
      return class_259.method_1073();
   }

   @Override
   public int getFireSpreadSpeed(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
      // The rate is 1 for all states and faces.
      return 1;
   }

   @Override
   public void afterDestroyedByPlayer(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
      // The position is unpacked into x, y and z before the call; the harvest flag and the fluid
      // are not forwarded.
      BlaruLeavesHandlerEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
   }
}
