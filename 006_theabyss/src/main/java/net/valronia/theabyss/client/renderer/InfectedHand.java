/*
 * Makes a player's right arm look infected while they hold INFECTED_GAUNTLET in either hand or
 * OvergrowthClient reports them overgrown. Three client event handlers share the holds test:
 * addLayers attaches a Layer to each player skin renderer for the third-person overlay,
 * onRenderArm replaces the first-person bare right arm with three textured passes, and
 * onRenderHand swaps a gauntlet held in a right main hand for a drawn arm.
 */
package net.valronia.theabyss.client.renderer;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1664;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_8685;
import net.minecraft.class_897;
import net.valronia.theabyss.client.fx.OvergrowthClient;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.mixin.accessor.client.LivingEntityRendererAccessor;
import net.valronia.theabyss.mixin.client.ItemInHandRendererArmInvoker;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.EntityRenderersEvent;
import net.valronia.theabyss.platform.client.event.RenderArmEvent;
import net.valronia.theabyss.platform.client.event.RenderHandEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

import org.jspecify.annotations.Nullable;

@EventBusSubscriber(modid = "theabyss", value = {Dist.CLIENT})
public final class InfectedHand {
   private static final float INFLATE = 0.27F;
   private static final int FULL_BRIGHT = 15728880;
   private static final Map<class_8685.class_7920, class_630> ARM_BOX = new EnumMap<>(class_8685.class_7920.class);

   private InfectedHand() {
   }

   // Picks the slim set only for field_41122 and wide for any other type; slim with "_skin_glow"
   // gives theabyss:textures/entity/infected_hand_slim_skin_glow.png, and wide with "" gives
   // infected_hand_wide.png.
   private static class_2960 texture(class_8685.class_7920 type, String suffix) {
      return class_2960.method_60655("theabyss", "textures/entity/infected_hand_" + (type == class_8685.class_7920.field_41122 ? "slim" : "wide") + suffix + ".png");
   }

   // Inflated arm overlay, built once per skin model type
   private static class_630 armBox(class_8685.class_7920 type) {
      return ARM_BOX.computeIfAbsent(type, t -> {
         boolean slim = t == class_8685.class_7920.field_41122;
         class_5609 mesh = new class_5609();
         // One cuboid named arm at the default transform: slim spans x -2 to 1 (3 wide), wide
         // spans x -3 to 1 (4 wide), both 12 tall and 4 deep from y -2, then grown 0.27 per side
         // so it sits just outside the player's arm.
         mesh.method_32111()
            .method_32117(
               "arm",
               class_5606.method_32108().method_32101(0, 0).method_32098(slim ? -2.0F : -3.0F, -2.0F, -2.0F, slim ? 3.0F : 4.0F, 12.0F, 4.0F, new class_5605(0.27F)),
               class_5603.field_27701
            );
         return class_5607.method_32110(mesh, 16, 16).method_32109();
      });
   }

   // Checked every frame by the layer and by onRenderArm; the main hand is tested first, then the
   // off hand, then the overgrowth state looked up by entity id.
   public static boolean holds(class_1657 player) {
      return player.method_6047().method_31574(TheabyssModItems.INFECTED_GAUNTLET.get())
         || player.method_6079().method_31574(TheabyssModItems.INFECTED_GAUNTLET.get())
         || OvergrowthClient.overgrown(player.method_5628());
   }

   @SubscribeEvent
   public static void addLayers(EntityRenderersEvent.AddLayers event) {
      for (class_8685.class_7920 type : event.getSkins()) {
         class_897<? extends class_1657> renderer = event.getSkin(type);
         // Only class_1007 renderers get a Layer, each built with its own skin type so the overlay
         // matches slim or wide arms.
         if (renderer instanceof class_1007 player) {
            ((LivingEntityRendererAccessor)player).theabyss$addLayer(new Layer((class_3883)player, type));
         }
      }
   }

   // Mutates the renderer's own model parts, so every call resets the right arm's pose and sets
   // visibility and rotation again before drawing; the sleeve copies the arm's transform so both
   // meshes line up, and both use the same texture.
   private static void renderRightHand(class_1007 renderer, class_4587 poseStack, class_4597 buffers, int light, class_2960 skin, boolean sleeve) {
      class_591<class_742> model = renderer.method_4038();
      model.field_3401.method_41923();
      model.field_3401.field_3665 = true;
      model.field_3484.field_3665 = sleeve;
      model.field_3486.field_3665 = sleeve;
      model.field_27433.field_3674 = -0.1F;
      model.field_3401.field_3674 = 0.1F;
      model.field_3486.method_17138(model.field_3401);
      class_1921 type = class_1921.method_23580(skin);
      model.field_3401.method_22698(poseStack, buffers.getBuffer(type), light, class_4608.field_21444);
      model.field_3486.method_22698(poseStack, buffers.getBuffer(type), light, class_4608.field_21444);
   }

   // Player skin, then the infected skin overlay, then its full-bright glow
   private static void infectedHand(class_1007 renderer, class_4587 poseStack, class_4597 buffers, int light, class_2960 skin, boolean sleeve, class_8685.class_7920 type) {
      renderRightHand(renderer, poseStack, buffers, light, skin, sleeve);
      renderRightHand(renderer, poseStack, buffers, light, texture(type, "_skin"), sleeve);
      // Fixed full light instead of light keeps the glow bright in darkness; it comes last so it
      // lies over the two earlier passes.
      renderRightHand(renderer, poseStack, buffers, FULL_BRIGHT, texture(type, "_skin_glow"), sleeve);
   }

   private static @Nullable class_1007 rendererOf(class_742 player) {
      // Null when the dispatcher's renderer for this player is not a class_1007, in which case
      // onRenderArm leaves normal arm rendering untouched.
      return class_310.method_1551().method_1561().method_3953(player) instanceof class_1007 renderer ? renderer : null;
   }

   @SubscribeEvent
   public static void onRenderArm(RenderArmEvent event) {
      class_742 player = event.getPlayer();
      // Only the right arm is replaced; the left arm event passes through unchanged.
      if (event.getArm() == class_1306.field_6183) {
         if (player != null && holds(player)) {
            class_1007 renderer = rendererOf(player);
            // Returns before cancelling, so without a usable renderer the normal arm still draws.
            if (renderer == null) {
               return;
            }

            event.setCanceled(true);
            class_8685 skin = player.method_52814();
            // Passes the skin texture, the sleeve part's visibility from the player's settings,
            // and the skin model type that chooses slim or wide textures.
            infectedHand(
               renderer, event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), skin.comp_1626(), player.method_7348(class_1664.field_7570), skin.comp_1629()
            );
         }
      }
   }

   @SubscribeEvent
   public static void onRenderHand(RenderHandEvent event) {
      // Only a main-hand gauntlet is intercepted; an off-hand gauntlet keeps its normal item
      // rendering.
      if (event.getHand() == class_1268.field_5808) {
         if (event.getItemStack().method_31574(TheabyssModItems.INFECTED_GAUNTLET.get())) {
            class_742 player = class_310.method_1551().field_1724;
            if (player == null) {
               return;
            }

            // Left-handed players keep the item render, since the arm drawn here is always the
            // right one.
            if (player.method_6068() == class_1306.field_6183) {
               // Cancelled before the invisibility check, so an invisible player shows neither the
               // gauntlet item nor an arm.
               event.setCanceled(true);
               if (player.method_5767()) {
                  return;
               }

               class_4587 poseStack = event.getPoseStack();
               // Push and pop keep the arm's transforms from leaking into later hand rendering.
               poseStack.method_22903();
               ((ItemInHandRendererArmInvoker)class_310.method_1551().field_1773.field_4012)
                  .theabyss$renderPlayerArm(
                     poseStack, event.getMultiBufferSource(), event.getPackedLight(), event.getEquipProgress(), event.getSwingProgress(), class_1306.field_6183
                  );
               poseStack.method_22909();
            }
         }
      }
   }

   private static final class Layer extends class_3887<class_742, class_591<class_742>> {
      private final class_8685.class_7920 type;

      Layer(class_3883<class_742, class_591<class_742>> renderer, class_8685.class_7920 type) {
         super(renderer);
         this.type = type;
      }

      @Override
      public void method_4199(class_4587 poseStack, class_4597 buffers, int light, class_742 player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
         if (InfectedHand.holds(player)) {
            // Skipped for invisible players as well as players that fail holds.
            if (!player.method_5767()) {
               class_591<class_742> parent = (class_591)this.method_17165();
               class_630 box = InfectedHand.armBox(this.type);
               poseStack.method_22903();
               // Applies the right arm's current transform to the pose stack, so the box, built at
               // the origin, follows the arm's animation.
               parent.field_3401.method_22703(poseStack);
               // Two passes over the same inflated box: the infected texture under world light
               // first, then the glow texture through the eyes render type.
               box.method_22698(poseStack, buffers.getBuffer(class_1921.method_23580(InfectedHand.texture(this.type, ""))), light, class_4608.field_21444);
               box.method_22698(poseStack, buffers.getBuffer(AbyssRenderTypes.eyes(InfectedHand.texture(this.type, "_glow"))), light, class_4608.field_21444);
               poseStack.method_22909();
            }
         }
      }
   }
}
