/*
 * Gathers static getters into RenderPipelines: the map of pipelines keyed by identifier, and four
 * shared snippets that custom pipeline builders can start from. Each body is replaced when the
 * mixin applies.
 */
package net.valronia.theabyss.mixin.accessor.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.Map;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Exposes RenderPipelines' PIPELINES_BY_LOCATION so we can register our own pipelines
@Mixin(RenderPipelines.class)
public interface RenderPipelinesAccessor {

	/**
	 * Returns the vanilla map itself, so entries put into it land in the same map as the vanilla
	 * pipelines.
	 */
	@Accessor("PIPELINES_BY_LOCATION")
	static Map<Identifier, RenderPipeline> theabyss$pipelinesByLocation() {
		// This is reached only if the mixin failed to apply, since Mixin swaps in the real static
		// field read.
		throw new AssertionError();
	}

	// Vanilla core snippets reused by our custom shaders
	@Accessor("MATRICES_FOG_SNIPPET")
	static com.mojang.blaze3d.pipeline.RenderPipeline.Snippet theabyss$matricesFogSnippet() {
		throw new AssertionError();
	}

	@Accessor("PARTICLE_SNIPPET")
	static com.mojang.blaze3d.pipeline.RenderPipeline.Snippet theabyss$particleSnippet() {
		throw new AssertionError();
	}

	@Accessor("ENERGY_SWIRL_SNIPPET")
	static com.mojang.blaze3d.pipeline.RenderPipeline.Snippet theabyss$energySwirlSnippet() {
		throw new AssertionError();
	}

	@Accessor("GUI_TEXTURED_SNIPPET")
	static com.mojang.blaze3d.pipeline.RenderPipeline.Snippet theabyss$guiTexturedSnippet() {
		throw new AssertionError();
	}
}
