/*
 * Gives handlers the level render state, the pose stack and the node collector needed to submit
 * extra geometry.
 */
package net.valronia.theabyss.platform.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.valronia.theabyss.platform.event.Event;

public class SubmitCustomGeometryEvent extends Event {
   private final LevelRenderState levelRenderState;
   private final PoseStack poseStack;
   private final SubmitNodeCollector submitNodeCollector;

   /**
    * References are kept as given, so a handler pushing onto or popping from the pose stack
    * changes the caller's stack; pushes and pops should stay balanced.
    */
   public SubmitCustomGeometryEvent(LevelRenderState levelRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector) {
      this.levelRenderState = levelRenderState;
      this.poseStack = poseStack;
      this.submitNodeCollector = submitNodeCollector;
   }

   public LevelRenderState getLevelRenderState() {
      return this.levelRenderState;
   }

   public PoseStack getPoseStack() {
      return this.poseStack;
   }

   public SubmitNodeCollector getSubmitNodeCollector() {
      return this.submitNodeCollector;
   }
}
