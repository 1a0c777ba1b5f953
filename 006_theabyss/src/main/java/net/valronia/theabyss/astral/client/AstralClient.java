/*
 * Client-side event hooks that change what the local player sees and hears while AstralData
 * reports an astral state. Rendering of other astral players is cancelled unless the viewer is
 * astral too. The fog colour is blended toward a slowly drifting near-white, weighted by
 * ScreenFx.astralStrength(). Each client tick spawns ambient particles around the player and
 * counts down a chime timer. The only shared state is the static RANDOM and the nextChime
 * countdown, and both are used only by the tick handler.
 */
package net.valronia.theabyss.astral.client;

import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.valronia.theabyss.astral.AstralData;
import net.valronia.theabyss.client.fx.ScreenFx;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RenderPlayerEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AstralClient {
   /**
    * Shared by the particle offsets and the chime timing and pitch; only the client tick handler
    * draws from it.
    */
   private static final class_5819 RANDOM = class_5819.method_43047();
   /**
    * Counts down one per astral tick; it starts at 100 and is then reset to between 120 and 279.
    * It only moves while the player is astral, because the tick handler returns before reaching it
    * otherwise.
    */
   private static int nextChime = 100;

   private AstralClient() {
   }


   // 非星盘状态的本地玩家看不见处于星盘状态的其他玩家
   @SubscribeEvent
   public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
      class_310 mc = class_310.method_1551();
      if (mc.field_1687 != null && mc.field_1724 != null) {
         // Hides a player only when it is someone other than the viewer, is astral, and the viewer
         // is not astral; two astral players still see each other, and the viewer's own model is
         // never cancelled here.
         if (event.getEntity() instanceof class_1657 gost && gost != mc.field_1724 && AstralData.isAstral(gost) && !AstralData.isAstral(mc.field_1724)) {
            event.setCanceled(true);
            // Cancelling the model alone would leave the shadow and fire overlay visible at the
            // hidden player's position.
            event.hideShadowAndFire();
         }
      }
   }

   // 星盘状态下接管雾色：缓慢起伏的近白色
   @SubscribeEvent(priority = EventPriority.LOW)
   public static void onFogColor(ViewportEvent.ComputeFogColor event) {
      // 按星盘强度在原雾色与目标色之间插值
      float a = ScreenFx.astralStrength();
      // With zero strength the vanilla fog colour passes through unchanged.
      if (a <= 0.0F) {
         return;
      }
      // Time in seconds that wraps every 600 s so the float keeps precision; e.g. 1,234,567 ms
      // gives 34,567 % ms and t = 34.567.
      float t = (class_156.method_658() % 600000L) / 1000.0F;
      // Each channel swings around its base with its own frequency and phase: red 0.90–0.98, green
      // 0.88–0.96, blue 0.96–1.00.
      float r = 0.94F + 0.04F * class_3532.method_15374(t * 0.21F);
      float g = 0.92F + 0.04F * class_3532.method_15374(t * 0.17F + 2.0F);
      float b = 0.98F + 0.02F * class_3532.method_15374(t * 0.13F + 4.0F);
      // Blends by strength a: a = 0 keeps the vanilla value, a = 0.5 lands halfway, a = 1 uses the
      // drifting colour.
      event.setRed(class_3532.method_16439(a, event.getRed(), r));
      event.setGreen(class_3532.method_16439(a, event.getGreen(), g));
      event.setBlue(class_3532.method_16439(a, event.getBlue(), b));
   }

   // 星盘状态下的环境粒子与零星的风铃声
   @SubscribeEvent
   public static void onClientTick(ClientTickEvent.Post event) {
      class_310 mc = class_310.method_1551();
      class_746 player = mc.field_1724;
      // The handler stops early when there is no player or world, when method_1493() is true, or
      // when the player is not astral, so neither particles nor the chime timer advance in those
      // cases.
      if (player == null || mc.field_1687 == null || mc.method_1493() || !AstralData.isAstral(player)) {
         return;
      }

      // Runs on every third value of the player's field_6012 counter.
      if (player.field_6012 % 3 == 0) {
         // Spawn point is within a 6×6 horizontal box centred on the player and 0–3 blocks above
         // the player's y.
         double px = player.method_23317() + (RANDOM.method_43058() - 0.5D) * 6.0D;
         double py = player.method_23318() + RANDOM.method_43058() * 3.0D;
         double pz = player.method_23321() + (RANDOM.method_43058() - 0.5D) * 6.0D;
         mc.field_1687.method_8406(
               class_2398.field_23956, px, py, pz, 0.0D, 0.01D, 0.0D);
      }

      // Pre-decrement, so the chime plays on the tick the counter reaches 0 and the next one is
      // scheduled 120–279 ticks later.
      if (--nextChime <= 0) {
         nextChime = 120 + RANDOM.method_43048(160);
         // The first float ranges from 0.5 to just under 0.9, and the second is fixed at 0.35.
         mc.method_1483().method_4873(class_1109.method_4757(
               class_3417.field_26980, 0.5F + RANDOM.method_43057() * 0.4F, 0.35F));
      }
   }
}
