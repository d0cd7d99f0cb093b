package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's event that collects the mods' render pipelines. */
public class RegisterRenderPipelinesEvent extends Event {
    private final List<RenderPipeline> pipelines = new ArrayList<>();

    public void registerPipeline(RenderPipeline pipeline) {
        pipelines.add(pipeline);
    }

    public List<RenderPipeline> getPipelines() {
        return pipelines;
    }
}
