/*
 * Sword on the ABYSS material that adds behaviour around the vanilla hooks. Using it calls the
 * superclass, then runs the dash event. A hit runs the slice event at the struck entity. On the
 * server, each inventory tick runs the particle event when a player holds it in the slot
 * field_6173. The tooltip lists the ability and one line per mouse button.
 */
package net.valronia.theabyss.item;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.valronia.theabyss.events.SwordParticleEvents;
import net.valronia.theabyss.events.UseDashEvents;
import net.valronia.theabyss.events.UseSliceEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class AbyssSwordItem extends class_1829 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.ABYSS;

	public AbyssSwordItem(class_1792.class_1793 properties) {
		// One material instance feeds both the superclass and the property builder tool().
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 19, -2.0F));
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines,
			class_1836 flag) {
		java.util.function.Consumer<class_2561> tooltip = tooltipLines::add;
		// Lines are appended in this order, ability first, then left, right and middle click, then
		// the somnium line.
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.abyss_sword.ability", "tooltip.theabyss.abyss_sword.text");
		tooltip.accept(AbyssTooltip.leftClick("tooltip.theabyss.abyss_sword.left"));
		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.abyss_sword.right"));
		tooltip.accept(AbyssTooltip.middleClick("tooltip.theabyss.abyss_sword.middle"));
		tooltip.accept(AbyssTooltip.somnium(40));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The superclass result is kept and returned unchanged. The dash always runs afterwards,
		// with no side check here.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		UseDashEvents.execute(entity);
		return ar;
	}

	@Override
	public boolean method_7873(class_1799 itemstack, class_1309 entity, class_1309 sourceentity) {
		boolean retval = super.method_7873(itemstack, entity, sourceentity);
		// Position, level and entity all come from the struck entity; sourceentity is never used.
		UseSliceEvents.execute(entity.method_37908(), entity.method_23317(), entity.method_23318(), entity.method_23321(), entity);
		return retval;
	}

	@Override
	public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
		super.method_7888(itemstack, level, entity, slotId, selected);
		// Client ticks stop here, so particles are spawned only through the server level.
		if(!(level instanceof class_3218 world)) return;
		// The slot is worked out from the entity and stack, because the slotId argument alone is
		// not used.
		class_1304 slot = InventoryTickSlot.of(entity, itemstack);
		if (entity instanceof class_1657 && slot == class_1304.field_6173)
			SwordParticleEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321());
	}
}
