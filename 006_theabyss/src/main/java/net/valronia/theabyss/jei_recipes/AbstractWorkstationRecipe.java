/*
 * Base for fixed-size workstation recipes that hold an ordered list of class_1856 ingredients and
 * one class_1799 output. The static serializer helper builds the map codec and the stream codec
 * for a given ingredient count. Subclasses supply only their recipe type, their serializer and a
 * constructor passed as the Factory, and the JEI categories read method_8117 by index and output()
 * to place slots.
 */
package net.valronia.theabyss.jei_recipes;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_7225;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9695;

public abstract class AbstractWorkstationRecipe implements class_1860<class_9695> {

	private final class_2371<class_1856> ingredients;
	private final class_1799 output;

	protected AbstractWorkstationRecipe(List<class_1856> ingredients, class_1799 output) {
		// The ingredients are copied into a new array and passed with class_1856.field_9017 to
		// class_2371.method_10212, so the caller's List object is not kept.
		this.ingredients = class_2371.method_10212(class_1856.field_9017, ingredients.toArray(new class_1856[0]));
		this.output = output;
	}

	@Override
	public class_2371<class_1856> method_8117() {
		return ingredients;
	}

	public class_1799 output() {
		return output;
	}

	@Override
	public class_1799 method_8110(class_7225.class_7874 registries) {
		return output.method_7972();
	}

	@Override
	public boolean method_8115(class_9695 input, class_1937 level) {
		return false;
	}

	@Override
	public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
		return output.method_7972();
	}

	@Override
	public boolean method_8113(int width, int height) {
		return true;
	}

	@Override
	public boolean method_8118() {
		return true;
	}

	@Override
	public boolean method_49188() {
		return false;
	}

	@Override
	public String method_8112() {
		return "";
	}

	protected static <T extends AbstractWorkstationRecipe> class_1865<T> serializer(int ingredientCount, Factory<T> factory) {
		// listOf(ingredientCount, ingredientCount) sets both the minimum and the maximum size, so
		// decoding fails unless the list has exactly that many entries; serializer(9, ...) rejects
		// 8 or 10. The getter order (ingredients, then output) must match Factory.create's
		// parameters.
		final MapCodec<T> codec = RecordCodecBuilder.mapCodec(i -> i.group(class_1856.field_46096.listOf(ingredientCount, ingredientCount).fieldOf("ingredients").forGetter(AbstractWorkstationRecipe::method_8117), class_1799.field_51397.fieldOf("output").forGetter(AbstractWorkstationRecipe::output)).apply(i, factory::create));
		// The network form also carries ingredients, then output, in Factory.create's order, with
		// ingredientCount passed to class_9135.method_58000.
		final class_9139<class_9129, T> streamCodec = class_9139.method_56435(class_1856.field_48355.method_56433(class_9135.method_58000(ingredientCount)), AbstractWorkstationRecipe::method_8117, class_1799.field_48349, AbstractWorkstationRecipe::output, factory::create);
		return new class_1865<T>() {
			@Override
			public MapCodec<T> method_53736() {
				return codec;
			}

			@Override
			public class_9139<class_9129, T> method_56104() {
				return streamCodec;
			}
		};
	}

	@FunctionalInterface
	protected interface Factory<T extends AbstractWorkstationRecipe> {
		T create(List<class_1856> ingredients, class_1799 output);
	}
}
