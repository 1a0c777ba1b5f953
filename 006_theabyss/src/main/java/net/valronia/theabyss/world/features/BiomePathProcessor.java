/*
 * Structure processor that turns infected path blocks into nightgrove path wherever they land in
 * the nightgrove biome, passing every other block through as earlier processors left it.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3828;
import net.minecraft.class_4538;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

import org.jspecify.annotations.Nullable;

public final class BiomePathProcessor extends class_3491 {
	public static final MapCodec<BiomePathProcessor> CODEC = MapCodec.unit(BiomePathProcessor::new);
	/**
	 * TYPE's supplier yields a processor type whose codec is the unit CODEC, because the processor
	 * carries no settings.
	 */
	public static final DeferredRegister<class_3828<?>> REGISTRY = DeferredRegister.create(class_7924.field_41230,
			"theabyss");
	public static final DeferredHolder<class_3828<?>, class_3828<BiomePathProcessor>> TYPE = REGISTRY
			.register("biome_path", () -> () -> CODEC);

	private static final class_5321<class_1959> NIGHTGROVE = class_5321.method_29179(class_7924.field_41236,
			class_2960.method_60655("theabyss", "nightgrove"));

	@Override
	public class_3499.@Nullable class_3501 method_15110(class_4538 level, class_2338 targetPosition,
			class_2338 referencePos, class_3499.class_3501 originalBlockInfo,
			class_3499.@Nullable class_3501 processedBlockInfo, class_3492 settings) {
		// Reads processedBlockInfo, the output of earlier processors; a null there is returned
		// unchanged.
		if (processedBlockInfo != null && processedBlockInfo.comp_1342().method_27852(TheabyssModBlocks.INFECTED_PATH.get())) {
			// The position must pass method_14662 when settings supply a method_15124 value, and
			// the biome is read at the world position being written.
			if (settings.method_15124() == null || settings.method_15124().method_14662(processedBlockInfo.comp_1341()))
				if (level.method_23753(processedBlockInfo.comp_1341()).method_40225(NIGHTGROVE))
					return new class_3499.class_3501(processedBlockInfo.comp_1341(),
							TheabyssModBlocks.NIGHTGROVE_PATH.get().method_9564(), processedBlockInfo.comp_1343());
		}
		return processedBlockInfo;
	}

	@Override
	protected class_3828<?> method_16772() {
		return TYPE.get();
	}
}
