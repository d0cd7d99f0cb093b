/*
 * Defines four custom render pipelines, registers them on the client's
 * RegisterRenderPipelinesEvent, and hands out render types built on them. Two pipelines derive
 * from the vanilla EYES pipeline and take a texture per call. The other two build on the debug
 * filled snippet, use no texture, and each backs one shared RenderType. Textured types are
 * memoized per texture identifier, so equal identifiers share one RenderType. submit null-checks
 * its arguments and then passes the drawer to the collector as custom geometry.
 */
package org.hp.hpslib.render.vfx;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;

import org.hp.hpslib.Hpslib;

/**
 * 公开给其他 Mod 使用的 VFX 渲染类型工厂，渲染管线由 HPSlib 注册。
 * 各管线的颜色写入掩码均为 7。
 */
@EventBusSubscriber(modid = "hpslib", value = Dist.CLIENT)
public final class HpsVfxRenderTypes {

    /**
     * Culling is off, so back faces of glow quads are drawn too.
     */
    private static final RenderPipeline ADDITIVE_GLOW_PIPELINE = RenderPipelines.EYES.toBuilder()
            .withLocation(Identifier.fromNamespaceAndPath("hpslib", "pipeline/vfx_additive_glow"))
            .withColorTargetState(new ColorTargetState(Optional.of(BlendFunction.LIGHTNING), 7))
            .withCull(false)
            .build();

    /**
     * Differs from the glow pipeline in its ADDITIVE blend. It keeps the culling inherited from
     * EYES.
     */
    private static final RenderPipeline LEGACY_EYES_PIPELINE = RenderPipelines.EYES.toBuilder()
            .withLocation(Identifier.fromNamespaceAndPath("hpslib", "pipeline/vfx_legacy_eyes"))
            .withColorTargetState(new ColorTargetState(Optional.of(BlendFunction.ADDITIVE), 7))
            .build();

    /**
     * Uses no sampler, so its render type is built without a texture.
     */
    private static final RenderPipeline SOLID_ADDITIVE_GLOW_PIPELINE = RenderPipeline.builder(RenderPipelines.DEBUG_FILLED_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath("hpslib", "pipeline/vfx_solid_additive_glow"))
            .withColorTargetState(new ColorTargetState(Optional.of(BlendFunction.LIGHTNING), 7))
            .withCull(false)
            .build();

    /**
     * TRANSLUCENT blend depends on draw order, which is why its render type below sorts on upload.
     */
    private static final RenderPipeline SOLID_TRANSLUCENT_PIPELINE = RenderPipeline.builder(RenderPipelines.DEBUG_FILLED_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath("hpslib", "pipeline/vfx_solid_translucent"))
            .withColorTargetState(new ColorTargetState(Optional.of(BlendFunction.TRANSLUCENT), 7))
            .withCull(false)
            .build();

    /**
     * One RenderType is created for each distinct texture and reused on later calls with an equal
     * identifier.
     */
    private static final Function<Identifier, RenderType> ADDITIVE_GLOW = Util.memoize(texture ->
            RenderType.create(
                    "hpslib_vfx_additive_glow",
                    RenderSetup.builder(ADDITIVE_GLOW_PIPELINE)
                            .withTexture("Sampler0", texture)
                            .createRenderSetup()));

    /**
     * Memoized per texture in the same way as the glow types.
     */
    private static final Function<Identifier, RenderType> LEGACY_EYES = Util.memoize(texture ->
            RenderType.create(
                    "hpslib_vfx_legacy_eyes",
                    RenderSetup.builder(LEGACY_EYES_PIPELINE)
                            .withTexture("Sampler0", texture)
                            .createRenderSetup()));

    /**
     * Takes no texture, so a single instance serves every caller.
     */
    private static final RenderType SOLID_ADDITIVE_GLOW = RenderType.create(
            "hpslib_vfx_solid_additive_glow",
            RenderSetup.builder(SOLID_ADDITIVE_GLOW_PIPELINE).createRenderSetup());

    /**
     * sortOnUpload asks for geometry to be sorted when uploaded, as blended translucent faces
     * need.
     */
    private static final RenderType SOLID_TRANSLUCENT = RenderType.create(
            "hpslib_vfx_solid_translucent",
            RenderSetup.builder(SOLID_TRANSLUCENT_PIPELINE)
                    .sortOnUpload()
                    .createRenderSetup());

    private HpsVfxRenderTypes() {
    }

    /**
     * Only the client registers these, because of Dist.CLIENT on the subscriber. Render types
     * built on the pipelines need this registration first.
     */
    @SubscribeEvent
    public static void onRegisterPipelines(RegisterRenderPipelinesEvent event) {
        event.registerPipeline(ADDITIVE_GLOW_PIPELINE);
        event.registerPipeline(LEGACY_EYES_PIPELINE);
        event.registerPipeline(SOLID_ADDITIVE_GLOW_PIPELINE);
        event.registerPipeline(SOLID_TRANSLUCENT_PIPELINE);
        Hpslib.LOGGER.debug("Registered 4 HPSlib VFX render pipelines");
    }

    /**
     * 基于 EYES 管线、LIGHTNING 混合且不剔除背面的带纹理发光渲染类型。
     */
    public static RenderType additiveGlow(Identifier texture) {
        // A null texture fails here with the message "texture" before reaching the memoized
        // function.
        return ADDITIVE_GLOW.apply(Objects.requireNonNull(texture, "texture"));
    }

    /**
     * 基于 EYES 管线、ADDITIVE 混合的带纹理渲染类型。
     */
    public static RenderType legacyEyes(Identifier texture) {
        return LEGACY_EYES.apply(Objects.requireNonNull(texture, "texture"));
    }

    /**
     * 原版 entity translucent emissive 渲染类型，不影响轮廓。
     */
    public static RenderType translucentEmissive(Identifier texture) {
        return translucentEmissive(texture, false);
    }

    /**
     * Delegates to the vanilla entity translucent emissive type. The outline flag is passed
     * through unchanged.
     */
    public static RenderType translucentEmissive(Identifier texture, boolean outline) {
        return RenderTypes.entityTranslucentEmissive(Objects.requireNonNull(texture, "texture"), outline);
    }

    public static RenderType solidAdditiveGlow() {
        return SOLID_ADDITIVE_GLOW;
    }

    public static RenderType solidTranslucent() {
        return SOLID_TRANSLUCENT;
    }

    /**
     * Queues custom geometry under the given render type. The drawer receives the current pose and
     * a vertex consumer.
     */
    public static void submit(
            OrderedSubmitNodeCollector collector,
            PoseStack poseStack,
            RenderType renderType,
            BiConsumer<PoseStack.Pose, VertexConsumer> drawer) {
        // Each argument is checked up front, so a null fails at this call with the parameter's
        // name.
        Objects.requireNonNull(collector, "collector");
        Objects.requireNonNull(poseStack, "poseStack");
        Objects.requireNonNull(renderType, "renderType");
        Objects.requireNonNull(drawer, "drawer");
        // drawer::accept adapts the BiConsumer to the callback type the collector expects.
        collector.submitCustomGeometry(poseStack, renderType, drawer::accept);
    }

    /**
     * Returns the same instance that onRegisterPipelines registers.
     */
    public static RenderPipeline additiveGlowPipeline() {
        return ADDITIVE_GLOW_PIPELINE;
    }

    public static RenderPipeline legacyEyesPipeline() {
        return LEGACY_EYES_PIPELINE;
    }

    /**
     * Returns the untextured glow pipeline that backs solidAdditiveGlow.
     */
    public static RenderPipeline solidAdditiveGlowPipeline() {
        return SOLID_ADDITIVE_GLOW_PIPELINE;
    }

    /**
     * Returns the pipeline behind solidTranslucent.
     */
    public static RenderPipeline solidTranslucentPipeline() {
        return SOLID_TRANSLUCENT_PIPELINE;
    }
}
