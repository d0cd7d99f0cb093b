package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** Stand-in for Minecraft's font: every glyph is GLYPH_WIDTH pixels wide. */
public class Font {
    public static final int GLYPH_WIDTH = 6;

    public int width(String text) {
        return text.length() * GLYPH_WIDTH;
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), maxWidth / GLYPH_WIDTH));
    }

    /** Wraps at spaces; a longer word stands alone. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = null;
        // Only spaces break lines in this stub. Minecraft's splitter also breaks at newlines and
        // keeps styled parts apart.
        for (String word : text.getString().split(" ")) {
            if (line != null && width(line + " " + word) > maxWidth) {
                lines.add(FormattedCharSequence.forward(line, text.style()));
                line = null;
            }
            line = line == null ? word : line + " " + word;
        }
        lines.add(FormattedCharSequence.forward(line, text.style()));
        return lines;
    }
}
