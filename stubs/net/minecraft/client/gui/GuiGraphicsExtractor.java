package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.FormattedCharSequence;

/** Stand-in for Minecraft's GUI draw list: keeps each text drawn, where and in which colour. */
public class GuiGraphicsExtractor {
    public record DrawnText(String text, int x, int y, int color) {
    }

    public final List<DrawnText> drawn = new ArrayList<>();

    /**
     * Records rather than draws the text; font and shadow go unused here.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new DrawnText(text, x, y, color));
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        StringBuilder plain = new StringBuilder();
        text.accept((index, style, codePoint) -> plain.appendCodePoint(codePoint) != null);
        text(font, plain.toString(), x, y, color, shadow);
    }
}
