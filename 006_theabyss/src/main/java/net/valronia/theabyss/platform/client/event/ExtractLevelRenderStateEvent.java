/*
 * Carries the camera, frame timing, frustum, client level, options state and level render state
 * used while level render state is extracted. Handlers read them through plain getters. All six
 * references are set once in the constructor and never reassigned.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.state.OptionsRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.valronia.theabyss.platform.event.Event;

public class ExtractLevelRenderStateEvent extends Event {
   private final Camera camera;
   private final DeltaTracker deltaTracker;
   private final Frustum frustum;
   private final ClientLevel level;
   private final OptionsRenderState optionsRenderState;
   private final LevelRenderState renderState;

   /**
    * Each argument is stored by reference with no null checks, so a getter returns exactly what
    * was passed, null included.
    */
   public ExtractLevelRenderStateEvent(Camera camera, DeltaTracker deltaTracker, Frustum frustum, ClientLevel level, OptionsRenderState optionsRenderState, LevelRenderState renderState) {
      this.camera = camera;
      this.deltaTracker = deltaTracker;
      this.frustum = frustum;
      this.level = level;
      this.optionsRenderState = optionsRenderState;
      this.renderState = renderState;
   }

   public Camera getCamera() {
      return this.camera;
   }

   public DeltaTracker getDeltaTracker() {
      return this.deltaTracker;
   }

   public Frustum getFrustum() {
      return this.frustum;
   }

   public ClientLevel getLevel() {
      return this.level;
   }

   public OptionsRenderState getOptionsRenderState() {
      return this.optionsRenderState;
   }

   /**
    * Returns the same object the event was built with, so a handler writing into it changes the
    * caller's render state.
    */
   public LevelRenderState getRenderState() {
      return this.renderState;
   }
}
