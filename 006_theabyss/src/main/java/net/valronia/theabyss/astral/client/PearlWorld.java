/*
 * Turns the block world pearl-white while the local player is astral, using two mechanisms that
 * must change together. Wrapped tint sources answer white whenever the volatile pearl flag is set.
 * The tick handler compares the astral state with applied and calls apply or restore only on a
 * transition. apply collects the single-frame sprites of the block atlas, repaints every mip level
 * from the stored source images and then calls field_1769.method_3279(). restore clears the flags
 * and uploads untouched copies of the same source images. A restitch of the block atlas drops the
 * cached sprite list and clears applied, so the next astral tick repaints the new atlas.
 */
package net.valronia.theabyss.astral.client;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1011;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1920;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_322;
import net.minecraft.class_3532;
import net.minecraft.class_5253;
import net.minecraft.class_7923;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.astral.AstralData;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.mixin.accessor.client.SpriteContentsAccessor;
import net.valronia.theabyss.mixin.accessor.client.TextureAtlasAccessor;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RegisterColorHandlersEvent;
import net.valronia.theabyss.platform.client.event.TextureAtlasStitchedEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

import org.jspecify.annotations.Nullable;

/**
 * 星盘状态下的“珍珠世界”。
 *
 * <ul>
 *   <li>包裹所有方块的着色源，星盘状态下一律返回纯白。</li>
 *   <li>把方块图集中每个单帧精灵的各 mip 级改写为近白的珍珠色，离开星盘状态时写回原像素。</li>
 * </ul>
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class PearlWorld {

   // 纯白——与任何颜色相乘都不改变其色相
   private static final int WHITE = -1;

   /**
    * volatile because getColor reads it from whatever thread asks for a tint, while only apply and
    * restore write it.
    */
   private static volatile boolean pearl = false;
   /**
    * True from a completed apply until restore or a restitch; it keeps the tick handler from
    * repainting the atlas every tick.
    */
   private static boolean applied = false;
   /**
    * The sprites last painted; restore writes back exactly this list, so it is replaced only by
    * collectSprites or emptied on restitch.
    */
   private static List<class_1058> sprites = List.of();

   private PearlWorld() {
   }

   /**
    * Delegates every tint to the wrapped source unless pearl is set, in which case it returns
    * WHITE (all bits set, opaque white).
    */
   private record PearlTint(class_322 original) implements class_322 {
      @Override
      public int method_1697(class_2680 state, @Nullable class_1920 level, @Nullable class_2338 pos, int tintIndex) {
         return pearl ? WHITE : this.original.method_1697(state, level, pos, tintIndex);
      }
   }

   // 包裹每个方块已注册的着色源
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public static void onRegisterTints(RegisterColorHandlersEvent.Block event) {
      int wrapped = 0;
      // Walks every registered block but wraps only those that already have a tint source;
      // untinted blocks stay untinted. LOWEST priority lets other registrations land first. The
      // instanceof check stops a second event from wrapping a wrapper.
      for (class_2248 block : class_7923.field_41175) {
         class_322 original = event.getColor(block);
         if (original != null && !(original instanceof PearlTint)) {
            event.register(new PearlTint(original), block);
            wrapped++;
         }
      }
      TheabyssMod.LOGGER.debug("Astral pearl world: wrapped tint sources of {} blocks", wrapped);
   }

   @SubscribeEvent
   public static void onClientTick(ClientTickEvent.Post event) {
      class_310 mc = class_310.method_1551();
      boolean in = mc.field_1724 != null && mc.field_1687 != null && AstralData.isAstral(mc.field_1724);
      if (in && !applied) {
         apply(mc);
      } else if (!in && applied) {
         restore(mc);
      }
   }

   @SubscribeEvent
   public static void onAtlasStitched(TextureAtlasStitchedEvent event) {
      // Only the atlas with id class_1059.field_5275 matters; other atlases are ignored.
      if (event.getAtlas().method_24106().equals(class_1059.field_5275)) {
         // 图集已重建，旧引用失效，下次 apply 时重新收集
         sprites = List.of();
         if (applied) {
            applied = false; // 新图集未经着色，待 apply 重绘
         }
      }
   }

   private static void apply(class_310 mc) {
      // If the atlas is missing, applied stays false, so the next astral tick tries again.
      class_1059 atlas = blockAtlas(mc);
      if (atlas == null) {
         return;
      }
      // Collected fresh on every apply, so a restitched atlas is never painted from stale sprite
      // references.
      collectSprites(atlas);
      pearl = true;
      for (class_1058 sprite : sprites) {
         write(atlas, sprite, true);
      }
      applied = true;
      // The atlas is repainted before this call and pearl is already set, so the refresh sees both
      // the white tints and the new pixels.
      mc.field_1769.method_3279();
   }

   private static void restore(class_310 mc) {
      // 先清标志，再把原像素写回图集
      pearl = false;
      applied = false;
      class_1059 atlas = blockAtlas(mc);
      if (atlas != null) {
         for (class_1058 sprite : sprites) {
            write(atlas, sprite, false);
         }
      }
      // Skips the refresh when the world is gone, which is one of the ways the tick handler
      // decides the player left the astral state.
      if (mc.field_1687 != null) {
         mc.field_1769.method_3279();
      }
   }

   private static class_1059 blockAtlas(class_310 mc) {
      // Returns null when the texture under the block atlas id is not a class_1059.
      return mc.method_1531().method_4619(class_1059.field_5275) instanceof class_1059 atlas
            ? atlas
            : null;
   }

   private static void collectSprites(class_1059 atlas) {
      List<class_1058> list = new ArrayList<>();
      for (class_1058 sprite : ((TextureAtlasAccessor) atlas).theabyss$texturesByName().values()) {
         // 只处理单帧的静态贴图，动画贴图不动
         if (sprite.method_45851().method_45817().count() <= 1L) {
            list.add(sprite);
         }
      }
      sprites = list;
   }

   // 逐 mip 级生成新图，并上传到精灵在图集中的位置
   private static void write(class_1059 atlas, class_1058 sprite, boolean tile) {
      // The byMip images are only read and are never modified; each pass writes into a new image.
      // That is why restore can rebuild the original pixels with tile = false.
      class_1011[] byMip = ((SpriteContentsAccessor) sprite.method_45851()).theabyss$byMipLevel();
      int mip0w = sprite.method_45851().method_45807();
      int mip0h = sprite.method_45851().method_45815();
      GlStateManager._bindTexture(atlas.method_4624());
      for (int level = 0; level < byMip.length; level++) {
         class_1011 source = byMip[level];
         if (source == null) {
            continue;
         }
         // Each mip level halves the size; e.g. a 16×16 sprite is 4×4 at level 2. Levels that
         // shrink to zero are skipped.
         int w = mip0w >> level;
         int h = mip0h >> level;
         if (w <= 0 || h <= 0) {
            continue;
         }
         // try-with-resources closes the scratch image after its upload.
         try (class_1011 out = new class_1011(w, h, false)) {
            fill(out, source, 0, tile);
            // The sprite's atlas origin is shifted right by the level as well, so each mip is
            // placed at the matching scaled position.
            out.method_4312(level, sprite.method_35806() >> level, sprite.method_35807() >> level, 0, 0, w, h, byMip.length > 1, false);
         }
      }
   }

   // 逐像素复制源图；tile 为真时转为珍珠色
   private static void fill(class_1011 out, class_1011 source, int offset, boolean tile) {
      int sw = source.method_4307();
      int sh = source.method_4323();
      // 不透明像素的平均亮度，用于保留纹路的明暗对比
      float mean = 0.0F;
      if (tile) {
         int opaque = 0;
         for (int y = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++) {
               int argb = argbOf(source.method_4315(x, y));
               if (ARGB.alpha(argb) > 0) {
                  mean += luminance(argb);
                  opaque++;
               }
            }
         }
         // Averages luminance over pixels with non-zero alpha only; a fully transparent source
         // falls back to 0.5.
         mean = opaque > 0 ? mean / opaque : 0.5F;
      }

      for (int y = 0; y < out.method_4323(); y++) {
         // Clamping keeps every read inside the source even when the output is larger than the
         // source or offset is non-zero; with offset 0 and equal sizes it copies pixel for pixel.
         int sy = class_3532.method_15340(y - offset, 0, sh - 1);
         for (int x = 0; x < out.method_4307(); x++) {
            int sx = class_3532.method_15340(x - offset, 0, sw - 1);
            int argb = argbOf(source.method_4315(sx, sy));
            if (tile) {
               argb = pearl(argb, mean);
            }
            // Converts back to the ABGR layout before writing.
            out.method_4305(x, y, class_5253.class_8045.method_60675(argb));
         }
      }
   }

   // 源像素为 ABGR，转换为 ARGB
   private static int argbOf(int abgr) {
      // Reorders the channels read from the ABGR int into an ARGB int.
      return ARGB.color(class_5253.class_8045.method_48342(abgr), class_5253.class_8045.method_48345(abgr),
            class_5253.class_8045.method_48346(abgr), class_5253.class_8045.method_48347(abgr));
   }

   // 保留 alpha；亮度拉向近白，并按与平均亮度之差保留少量纹理
   private static int pearl(int argb, float mean) {
      int alpha = ARGB.alpha(argb);
      // Fully transparent pixels stay fully transparent, so cutout holes survive the repaint.
      if (alpha == 0) {
         return 0;
      }
      // Example: luminance 0.8 with mean 0.5 gives detail 0.015 and value 0.935, which produces
      // RGB 232, 230, 237. Detail stays within ±0.05, so value ranges from 0.87 to 0.97.
      float detail = (luminance(argb) - mean) * 0.05F;
      float value = class_3532.method_15363(0.92F + detail, 0.0F, 1.0F);
      return ARGB.color(alpha, unit(value * 0.975F), unit(value * 0.965F), unit(value * 0.995F));
   }

   private static float luminance(int argb) {
      // Weighted sum of the channels divided by 255, giving 0–1.
      return (ARGB.red(argb) * 0.299F + ARGB.green(argb) * 0.587F + ARGB.blue(argb) * 0.114F) / 255.0F;
   }

   private static int unit(float value) {
      // Maps 0–1 to 0–255 with rounding and clamps values outside that range.
      return class_3532.method_15340(Math.round(value * 255.0F), 0, 255);
   }
}
