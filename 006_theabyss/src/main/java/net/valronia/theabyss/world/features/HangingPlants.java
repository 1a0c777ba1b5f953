/*
 * Holds the column-growing logic used by HangingDecoratedFeature and HangingPlantFeature. For each
 * anchor it checks an optional block tag, the air block beneath and a chance roll, then counts the
 * free air below before writing anything.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6017;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.valronia.theabyss.block.flora.HangingPlantBodyBlock;
import net.valronia.theabyss.block.flora.HangingPlantHeadBlock;

/**
 * Grows hanging plant columns downward from anchor blocks: body blocks with a head block at
 * the tip, until the wanted length or a non-air block is reached.
 */
public record HangingPlants(class_2248 plant, float chance, class_6017 length, Optional<class_6885<class_2248>> attachTo) {

	/**
	 * plant may be any registered block, but only a HangingPlantHeadBlock grows; length is an int
	 * provider limited to 1..32.
	 */
	public static final Codec<HangingPlants> CODEC = RecordCodecBuilder.create(i -> i.group(
			class_7923.field_41175.method_39673().fieldOf("plant").forGetter(HangingPlants::plant),
			Codec.floatRange(0.0F, 1.0F).fieldOf("chance").forGetter(HangingPlants::chance),
			class_6017.method_35004(1, 32).fieldOf("length").forGetter(HangingPlants::length),
			class_6895.method_40340(class_7924.field_41254).optionalFieldOf("attach_to").forGetter(HangingPlants::attachTo)
	).apply(i, HangingPlants::new));

	public void decorate(class_5281 level, class_5819 random, Iterable<class_2338> anchors) {
		if (!(this.plant instanceof HangingPlantHeadBlock head)) {
			// Only hanging head blocks can be grown as columns.
			return;
		}

		// The tip gets the head's method_38232 state, and body cells get the default state of
		// head.body().
		class_2680 top = head.method_38232(head.method_9564());
		class_2680 body = head.body().method_9564();
		class_2338.class_2339 cursor = new class_2338.class_2339();

		for (class_2338 anchor : anchors) {
			cursor.method_10101(anchor);
			if (this.attachTo.isPresent() && !level.method_8320(cursor).method_40143(this.attachTo.get())) {
				continue;
			}

			cursor.method_10098(class_2350.field_11033);
			if (!level.method_8320(cursor).method_26215() || random.method_43057() >= this.chance) {
				continue;
			}

			// Grow up to the wanted length, stopping at the first non-air block or the world bottom.
			int wanted = this.length.method_35008(random);
			int free = 0;
			// Nothing is written until the free length is known: with wanted 3 and stone two cells
			// below the anchor, free is 2.
			while (free < wanted && !level.method_31606(cursor) && level.method_8320(cursor).method_26215()) {
				free++;
				cursor.method_10098(class_2350.field_11033);
			}

			// Writes downward from just below the anchor: the last cell gets the head state and
			// the rest get body, with TOP true only at i=1. free=2 gives a body cell with
			// TOP=true, then the head; free=1 gives just the head. The counting loop moved the
			// cursor, so each cell is set again from the anchor coordinates.
			for (int i = 1; i <= free; i++) {
				cursor.method_10103(anchor.method_10263(), anchor.method_10264() - i, anchor.method_10260());
				level.method_8652(cursor, i == free ? top : body.method_11657(HangingPlantBodyBlock.TOP, i == 1), 2);
			}
		}
	}

}
