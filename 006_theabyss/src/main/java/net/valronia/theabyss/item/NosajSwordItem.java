/*
 * A sword built on an anonymous Tier that returns fixed numbers, with the arguments 3 and -1f and
 * the in-dev tab. Each m_6883_ call runs the parent logic first; only when selected is true does
 * it then pass the world, the entity's three coordinates and the entity to
 * BrikedKnightSwordToolInHandTickhandleevent.execute.
 */
package net.valronia.theabyss.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.valronia.theabyss.handleevents.BrikedKnightSwordToolInHandTickhandleevent;
import net.valronia.theabyss.init.TheabyssModTabs;

public class NosajSwordItem extends SwordItem {
	public NosajSwordItem() {
		// Every Tier method returns a constant, so the values never depend on the stack or the
		// world.
		super(new Tier() {
			public int m_6609_() {
				return 10000;
			}

			public float m_6624_() {
				return 40f;
			}

			public float m_6631_() {
				return 21f;
			}

			public int m_6604_() {
				return 50;
			}

			public int m_6601_() {
				return 40;
			}

			public Ingredient m_6282_() {
				return Ingredient.f_43901_;
			}
		}, 3, -1f, new Item.Properties().m_41491_(TheabyssModTabs.TAB_THE_ABYSS_IN_DEV));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// When selected is false, only the parent logic runs and the handler is skipped.
		if (selected) {
			BrikedKnightSwordToolInHandTickhandleevent.execute(world, entity.m_20185_(), entity.m_20186_(),
					entity.m_20189_(), entity);
		}
	}
}
