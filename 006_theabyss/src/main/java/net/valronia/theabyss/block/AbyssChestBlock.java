/*
 * A wooden chest of one Abyss wood (TheabyssModChests registers one per wood). It behaves like the
 * vanilla chest, joining a neighbour of the same block into a double chest, but its entity is an
 * AbyssChestBlockEntity and its menus are the mod's ABYSS_CHEST (3 rows) and ABYSS_CHEST_DOUBLE
 * (6 rows). The wood name picks the texture in AbyssChestRenderer.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;
import net.valronia.theabyss.block.entity.AbyssChestBlockEntity;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.init.TheabyssModMenus;

import org.jspecify.annotations.Nullable;

public class AbyssChestBlock extends class_2281 {
	private final String wood;

	public AbyssChestBlock(String wood, class_4970.class_2251 properties) {
		super(properties, () -> TheabyssModBlockEntities.ABYSS_CHEST.get());
		this.wood = wood;
	}

	/** The wood this chest is made of, e.g. "nightgrove". */
	public String wood() {
		return wood;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new AbyssChestBlockEntity(pos, state);
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
		if (!level.method_8608()) {
			class_3908 provider = method_17454(state, level, pos);
			if (provider != null)
				player.method_17355(provider);
		}
		return class_1269.method_29236(level.method_8608());
	}

	/**
	 * A single chest opens its own entity; one half of a double chest opens both halves as one
	 * six-row container, the right half first as vanilla does.
	 */
	@Override
	protected @Nullable class_3908 method_17454(class_2680 state, class_1937 level, class_2338 pos) {
		if (!(level.method_8321(pos) instanceof AbyssChestBlockEntity chest))
			return null;
		if (state.method_11654(field_10770) != class_2745.field_12569) {
			class_2338 otherPos = pos.method_10093(class_2281.method_9758(state));
			class_2680 otherState = level.method_8320(otherPos);
			if (otherState.method_27852(this) && level.method_8321(otherPos) instanceof AbyssChestBlockEntity other) {
				class_1263 both = state.method_11654(field_10770) == class_2745.field_12571
						? new class_1258(chest, other)
						: new class_1258(other, chest);
				return new class_747((id, inventory, player) -> new class_1707(TheabyssModMenus.ABYSS_CHEST_DOUBLE.get(), id, inventory, both, 6),
						class_2561.method_43471("block.theabyss." + wood + "_chest"));
			}
		}
		return chest;
	}
}
