/*
 * Defines the payload on channel theabyss:recipe_content that carries a set of recipe types and a
 * list of recipe holders. STREAM_CODEC writes the types as registry entries read back into a
 * HashSet, so duplicates collapse and order is not kept. The recipes are sent as an ordered list,
 * and the record is rebuilt through its constructor.
 */
package net.valronia.theabyss.fabric.event;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

/// Carries recipe types and recipes on Fabric.
public record FabricRecipeContentPayload(Set<RecipeType<?>> recipeTypes, List<RecipeHolder<?>> recipes)
		implements CustomPacketPayload {
	/**
	 * 64 * 1024 * 1024 = 67,108,864 bytes.
	 */
	public static final int MAX_SIZE = 64 * 1024 * 1024;

	public static final CustomPacketPayload.Type<FabricRecipeContentPayload> TYPE = new CustomPacketPayload.Type<>(
			Identifier.fromNamespaceAndPath("theabyss", "recipe_content"));

	/**
	 * The composite's order, types first and recipes second, is the byte order on the wire for
	 * both encoding and decoding.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, FabricRecipeContentPayload> STREAM_CODEC = StreamCodec
			.composite(ByteBufCodecs
							.registry(Registries.RECIPE_TYPE)
							.apply(ByteBufCodecs.collection(HashSet::new)),
					FabricRecipeContentPayload::recipeTypes,
					RecipeHolder.STREAM_CODEC
							.apply(ByteBufCodecs.list()),
					FabricRecipeContentPayload::recipes,
					FabricRecipeContentPayload::new);

	@Override
	public CustomPacketPayload.Type<FabricRecipeContentPayload> type() {
		return TYPE;
	}
}
