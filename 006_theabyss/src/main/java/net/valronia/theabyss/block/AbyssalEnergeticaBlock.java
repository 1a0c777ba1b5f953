/*
 * Pedestal block whose AbyssalEnergeticaBlockEntity holds one energy item. Using an item that
 * StationEnergy.isEnergy accepts stores one copy in an empty entity, and an empty-handed use hands
 * the stored stack back. Both interactions change the entity only on the server side (class_3218),
 * and the returned result depends on method_8608. Replacing the block with a different block makes
 * the entity drop its stored energy.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2766;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.minecraft.class_9062;
import net.valronia.theabyss.block.entity.AbyssalEnergeticaBlockEntity;
import net.valronia.theabyss.lore.Chronicles;
import net.valronia.theabyss.station.StationEnergy;

import org.jspecify.annotations.Nullable;

public class AbyssalEnergeticaBlock extends class_2248 implements class_2343 {
   /**
    * Default false; the light level is 11 while it is true and 0 otherwise.
    */
   public static final class_2746 CHARGED = class_2746.method_11825("charged");
   // 顶盘、托盘、中柱与两道十字支架
   private static final class_265 SHAPE = class_259.method_17786(
         class_2248.method_9541(1.0D, 12.0D, 1.0D, 15.0D, 15.0D, 15.0D),
         class_2248.method_9541(2.0D, 10.0D, 2.0D, 14.0D, 12.0D, 14.0D),
         class_2248.method_9541(6.0D, 0.0D, 6.0D, 10.0D, 10.0D, 10.0D),
         class_2248.method_9541(7.0D, 0.0D, 0.0D, 9.0D, 10.0D, 16.0D),
         class_2248.method_9541(0.0D, 0.0D, 7.0D, 16.0D, 10.0D, 9.0D));

   public AbyssalEnergeticaBlock(class_4970.class_2251 properties) {
      // Hardness 1.5 and resistance 6.0; the light function reads CHARGED, so it is only correct
      // on states that carry that property.
      super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(1.5f, 6.0f).method_22488()
            .method_9631(state -> state.method_11654(CHARGED) ? 11 : 0)
            .method_26236((s, g, p) -> false));
      // Placed blocks start uncharged and unlit.
      this.method_9590(this.field_10647.method_11664().method_11657(CHARGED, false));
   }

   @Override
   protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
      builder.method_11667(CHARGED);
   }

   @Override
   protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
      // One fixed union for every state; in sixteenths of a block: a top plate at y 12–15, a tray
      // at y 10–12, a central post, and two crossing bars through the middle.
      return SHAPE;
   }

   @Override
   protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
      return true;
   }

   // 手持能量物品右击，可为未充能的基座充能
   @Override
   protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
      // Items StationEnergy does not accept return field_47731 without touching the entity.
      if (!StationEnergy.isEnergy(stack)) {
         return class_9062.field_47731;
      }
      // A missing entity or one already charged returns field_47732, so stored energy is never
      // overwritten.
      if (!(level.method_8321(pos) instanceof AbyssalEnergeticaBlockEntity beacon) || beacon.charged()) {
         return class_9062.field_47732;
      }
      if (level instanceof class_3218) {
         // Stores stack.method_46651(1), then shrinks the held stack by one unless the player's
         // field_7477 ability flag is set. A Chronicles note is recorded on each successful
         // charge.
         beacon.setEnergy(stack.method_46651(1));
         Chronicles.note(player, 13);
         if (!player.method_31549().field_7477) {
            stack.method_7934(1);
         }
         level.method_8396(null, pos, class_3417.field_14891, class_3419.field_15245, 0.7f, 1.6f);
         level.method_8396(null, pos, class_3417.field_43154, class_3419.field_15245, 1.0f, 1.2f);
      }
      // Both sides return a result chosen by method_8608, while the entity and stack change only
      // on the server.
      return class_9062.method_55644(level.method_8608());
   }

   // 空手右击已充能的基座，取回能量物品
   @Override
   protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
      // An empty or missing pedestal returns field_5811.
      if (!(level.method_8321(pos) instanceof AbyssalEnergeticaBlockEntity beacon) || !beacon.charged()) {
         return class_1269.field_5811;
      }
      if (level instanceof class_3218) {
         // The stack is read before the entity is cleared, so the item is not lost; it then goes
         // to the player through method_7398.
         class_1799 retrieved = beacon.energy();
         beacon.setEnergy(class_1799.field_8037);
         player.method_31548().method_7398(retrieved);
         level.method_8396(null, pos, class_3417.field_19344, class_3419.field_15245, 0.6f, 1.8f);
      }
      return class_1269.method_29236(level.method_8608());
   }

   @Override
   protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
      // Drops only when the block itself changes; a state change that keeps this block, such as
      // toggling CHARGED, leaves the energy in place.
      if (!state.method_27852(newState.method_26204()) && level.method_8321(pos) instanceof AbyssalEnergeticaBlockEntity beacon) {
         beacon.dropEnergy(pos);
      }
      super.method_9536(state, level, pos, newState, movedByPiston);
   }

   // 战利品表没有掉落时，至少掉落方块本身
   @Override
   protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 params) {
      // If the loot table yields nothing, a single item of this block is returned; a non-empty
      // result is returned unchanged.
      List<class_1799> drops = super.method_9560(state, params);
      return drops.isEmpty() ? Collections.singletonList(new class_1799(this, 1)) : drops;
   }

   @Override
   public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
      // Every placed pedestal gets its own new entity.
      return new AbyssalEnergeticaBlockEntity(pos, state);
   }
}
