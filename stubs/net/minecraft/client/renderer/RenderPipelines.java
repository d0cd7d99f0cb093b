/*
 * Pipelines here carry only an id, colour target and flag, no shaders or vertex format.
 */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.Optional;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's built-in render pipelines. */
public final class RenderPipelines {
    public static final RenderPipeline.Snippet DEBUG_FILLED_SNIPPET = new RenderPipeline.Snippet(new ColorTargetState(Optional.empty(), 15), true);
    public static final RenderPipeline EYES = new RenderPipeline(
            Identifier.fromNamespaceAndPath("minecraft", "pipeline/eyes"), new ColorTargetState(Optional.of(BlendFunction.ADDITIVE), 15), true);
    public static final RenderPipeline ENTITY_TRANSLUCENT_EMISSIVE = new RenderPipeline(
            Identifier.fromNamespaceAndPath("minecraft", "pipeline/entity_translucent_emissive"), new ColorTargetState(Optional.of(BlendFunction.TRANSLUCENT), 15), false);

    private RenderPipelines() {
    }
}
