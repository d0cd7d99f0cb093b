package net.minecraft.client.renderer.rendertype;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's built-in render types. */
public final class RenderTypes {
    private RenderTypes() {
    }

    public static RenderType entityTranslucentEmissive(Identifier texture, boolean outline) {
        return RenderType.create("entity_translucent_emissive", RenderSetup.builder(RenderPipelines.ENTITY_TRANSLUCENT_EMISSIVE)
                .withTexture("Sampler0", texture)
                .setOutline(outline)
                .sortOnUpload()
                .createRenderSetup());
    }
}
