package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's render setup: a pipeline, textures and options; it is its own builder. */
public record RenderSetup(RenderPipeline pipeline, Map<String, Identifier> textures, boolean sortsOnUpload, boolean outline) {
    public static RenderSetup builder(RenderPipeline pipeline) {
        return new RenderSetup(pipeline, Map.of(), false, false);
    }

    public RenderSetup withTexture(String sampler, Identifier texture) {
        Map<String, Identifier> textures = new HashMap<>(this.textures);
        textures.put(sampler, texture);
        return new RenderSetup(pipeline, Map.copyOf(textures), sortsOnUpload, outline);
    }

    public RenderSetup sortOnUpload() {
        return new RenderSetup(pipeline, textures, true, outline);
    }

    public RenderSetup setOutline(boolean outline) {
        return new RenderSetup(pipeline, textures, sortsOnUpload, outline);
    }

    public RenderSetup createRenderSetup() {
        return this;
    }
}
