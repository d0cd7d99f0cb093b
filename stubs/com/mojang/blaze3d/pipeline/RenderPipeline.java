package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

/** Stand-in for Blaze3D's render pipeline: location, colour target, culling; it is its own builder. */
public record RenderPipeline(Identifier location, ColorTargetState colorTargetState, boolean cull) {
    /**
     * Blaze3D hands out a separate mutable builder; here each step yields a new record, and build
     * returns it unchanged.
     */
    public static RenderPipeline builder(Snippet snippet) {
        return new RenderPipeline(null, snippet.colorTargetState(), snippet.cull());
    }

    public RenderPipeline toBuilder() {
        return this;
    }

    public RenderPipeline withLocation(Identifier location) {
        return new RenderPipeline(location, colorTargetState, cull);
    }

    public RenderPipeline withColorTargetState(ColorTargetState colorTargetState) {
        return new RenderPipeline(location, colorTargetState, cull);
    }

    public RenderPipeline withCull(boolean cull) {
        return new RenderPipeline(location, colorTargetState, cull);
    }

    public RenderPipeline build() {
        return this;
    }

    public record Snippet(ColorTargetState colorTargetState, boolean cull) {
    }
}
