package org.hp.hpslib.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModLoader;

import org.hp.hpslib.render.vfx.HpsVfxRenderTypes;
import org.junit.jupiter.api.Test;

/** HpsVfxRenderTypes and TextWrapUtil; glyphs are 6 wide, so a width of 48 holds 8 characters. */
class RenderTest {
    private static final Font FONT = new Font();
    private static final Component TEXT = Component.literal("one two three four");

    private static String draw(boolean ellipsis, int maxWidth, int maxLines) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        int lines = ellipsis ? TextWrapUtil.drawWrappedEllipsis(graphics, FONT, TEXT, 5, 10, maxWidth, 9, 7, maxLines)
                : TextWrapUtil.drawWrapped(graphics, FONT, TEXT, 5, 10, maxWidth, 9, 7, maxLines);
        // The returned count must equal the number of lines actually drawn.
        assertEquals(graphics.drawn.size(), lines);
        return graphics.drawn.stream().map(text -> text.text() + " " + text.x() + "," + text.y() + "," + text.color()).toList().toString();
    }

    @Test
    void drawsWrappedLinesAndCutsTheLastOnlyOnOverflow() {
        // At 48 wide, "one two" (7 glyphs) fits but "one two three" (13) does not, so the lines
        // are one two, three and four; with two allowed, four is dropped without a mark.
        assertEquals("[one two 5,10,7, three 5,19,7]", draw(false, 48, 2));
        // A limit of zero draws nothing and returns 0.
        assertEquals("[]", draw(false, 48, 0));
        // Text is left over, so the last allowed line is marked, and "three..." at 8 glyphs still
        // fits.
        assertEquals("[one two 5,10,7, three... 5,19,7]", draw(true, 48, 2));
        // All three lines fit, so nothing is cut.
        assertEquals("[one two 5,10,7, three 5,19,7, four 5,28,7]", draw(true, 48, 3));
        // At 18 wide only 3 glyphs fit; "one..." would need 6, so the word is cut away and only
        // "..." remains.
        assertEquals("[... 5,10,7]", draw(true, 18, 1));
    }

    @Test
    void lineCountAndHasTranslation() {
        // The sentence needs three lines at width 48, and null text still counts as one line.
        assertEquals(List.of(3, 1), List.of(TextWrapUtil.lineCount(FONT, TEXT, 48), TextWrapUtil.lineCount(FONT, null, 48)));
        // A key with a translation gives true; "hpslib.x" has none.
        assertEquals(List.of(true, false), List.of(TextWrapUtil.hasTranslation("hpslib.ftbquests.editor.group.text"), TextWrapUtil.hasTranslation("hpslib.x")));
    }

    private static RenderPipeline pipeline(String name, BlendFunction blend, boolean cull) {
        // Pipelines compare as values: location hpslib:pipeline/vfx_<name>, blend, write mask 7
        // and culling.
        return new RenderPipeline(Identifier.fromNamespaceAndPath("hpslib", "pipeline/vfx_" + name), new ColorTargetState(Optional.of(blend), 7), cull);
    }

    @Test
    void pipelinesAsWrittenAreRegisteredOnTheEvent() {
        // The pipelines must appear in this order; only legacy_eyes culls and uses plain additive
        // blending.
        assertEquals(List.of(pipeline("additive_glow", BlendFunction.LIGHTNING, false), pipeline("legacy_eyes", BlendFunction.ADDITIVE, true),
                pipeline("solid_additive_glow", BlendFunction.LIGHTNING, false), pipeline("solid_translucent", BlendFunction.TRANSLUCENT, false)),
                ModLoader.RENDER_PIPELINES.getPipelines());
    }

    @Test
    void renderTypesAndSubmit() {
        Identifier texture = Identifier.fromNamespaceAndPath("test", "a.png");
        RenderType eyes = HpsVfxRenderTypes.legacyEyes(texture);
        // Types are cached per texture: the same texture returns the same object, and another
        // texture returns a new one.
        assertSame(eyes, HpsVfxRenderTypes.legacyEyes(texture));
        assertNotSame(eyes, HpsVfxRenderTypes.legacyEyes(Identifier.fromNamespaceAndPath("test", "b.png")));
        assertEquals(new RenderSetup(HpsVfxRenderTypes.legacyEyesPipeline(), Map.of("Sampler0", texture), false, false), eyes.setup());
        // A null texture fails at once, with the parameter name as the message.
        assertEquals("texture", assertThrows(NullPointerException.class, () -> HpsVfxRenderTypes.additiveGlow(null)).getMessage());
        // The one-argument form has no outline, and passing true turns the outline on.
        assertEquals(List.of(false, true), List.of(HpsVfxRenderTypes.translucentEmissive(texture).setup().outline(),
                HpsVfxRenderTypes.translucentEmissive(texture, true).setup().outline()));
        RenderType solid = HpsVfxRenderTypes.solidTranslucent();
        // The solid type binds no sampler and takes no texture, so a single instance is shared.
        assertEquals(new RenderSetup(HpsVfxRenderTypes.solidTranslucentPipeline(), Map.of(), true, false), solid.setup());
        assertSame(solid, HpsVfxRenderTypes.solidTranslucent());

        PoseStack poseStack = new PoseStack();
        List<Object> drawn = new ArrayList<>();
        // The fake submitter calls the drawer with the stack's last pose and a consumer that
        // records the type for each vertex, so the list proves the pose arrived before the one
        // vertex.
        HpsVfxRenderTypes.submit((stack, type, renderer) -> renderer.render(stack.last(), (x, y, z) -> drawn.add(type)), poseStack, solid, (pose, consumer) -> {
            drawn.add(pose);
            consumer.addVertex(0, 0, 0);
        });
        assertEquals(List.of(poseStack.last(), solid), drawn);
        // submit refuses a null drawer itself, since the submitter passed here does nothing.
        assertEquals("drawer", assertThrows(NullPointerException.class, () -> HpsVfxRenderTypes.submit((s, t, r) -> { }, poseStack, solid, null)).getMessage());
    }
}
