package org.hp.hpslib.render;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Shared utilities for word-wrapping and ellipsis-truncating text.
 */
public final class TextWrapUtil {

    private static final String ELLIPSIS = "...";

    private TextWrapUtil() {
    }

    /**
     * Word-wraps {@code text} to {@code maxWidth} and draws up to
     * {@code maxLines}; remaining lines are silently skipped.
     *
     * @return number of lines actually drawn
     */
    public static int drawWrapped(GuiGraphicsExtractor graphics, Font font, Component text,
                                  int startX, int startY, int maxWidth, int lineHeight, int color, int maxLines) {
        // Returns 0 and draws nothing for non-positive limits or null text.
        if (maxLines <= 0 || maxWidth <= 0 || text == null) return 0;
        List<FormattedCharSequence> lines = font.split(text, maxWidth);
        int n = Math.min(lines.size(), maxLines);
        for (int i = 0; i < n; i++) {
            graphics.text(font, lines.get(i), startX, startY + i * lineHeight, color, false);
        }
        return n;
    }

    /**
     * Like {@link #drawWrapped} but truncates the last visible line with
     * {@code "..."} when text overflows {@code maxLines}.
     *
     * @return number of lines actually drawn
     */
    public static int drawWrappedEllipsis(GuiGraphicsExtractor graphics, Font font, Component text,
                                           int startX, int startY, int maxWidth, int lineHeight, int color, int maxLines) {
        if (maxLines <= 0 || maxWidth <= 0 || text == null) return 0;
        List<FormattedCharSequence> lines = font.split(text, maxWidth);
        // Everything fits, so all lines are drawn without an ellipsis.
        if (lines.size() <= maxLines) {
            for (int i = 0; i < lines.size(); i++) {
                graphics.text(font, lines.get(i), startX, startY + i * lineHeight, color, false);
            }
            return lines.size();
        }
        for (int i = 0; i < maxLines - 1; i++) {
            graphics.text(font, lines.get(i), startX, startY + i * lineHeight, color, false);
        }
        // Flattening to plain text drops the line's styling, so the truncated line is drawn with
        // only the given color.
        String lastLine = extractPlainText(lines.get(maxLines - 1));
        String truncated = truncateLine(font, lastLine, maxWidth);
        graphics.text(font, truncated, startX, startY + (maxLines - 1) * lineHeight, color, false);
        return maxLines;
    }

    /**
     * Number of visual lines the text occupies after word-wrapping to
     * {@code maxWidth}. Returns at least 1 so empty or missing text
     * still consumes a line of vertical space.
     */
    public static int lineCount(Font font, Component text, int maxWidth) {
        if (text == null || maxWidth <= 0) return 1;
        return Math.max(1, font.split(text, maxWidth).size());
    }

    /** True when {@code key} is a non-null, non-empty key with a loaded translation. */
    public static boolean hasTranslation(String key) {
        return key != null && !key.isEmpty() && Language.getInstance().has(key);
    }

    private static String extractPlainText(FormattedCharSequence seq) {
        StringBuilder sb = new StringBuilder();
        // Appends code points in order; returning true keeps the visit going to the end.
        seq.accept((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });
        return sb.toString();
    }

    private static String truncateLine(Font font, String text, int maxWidth) {
        int ellipsisWidth = font.width(ELLIPSIS);
        // When the ellipsis alone is at least maxWidth, only "..." is returned, even though it may
        // overflow.
        if (maxWidth <= ellipsisWidth) return ELLIPSIS;
        // Trimming keeps stray spaces from sitting between the cut text and the ellipsis.
        String base = font.plainSubstrByWidth(text, maxWidth - ellipsisWidth).trim();
        return base + ELLIPSIS;
    }
}
