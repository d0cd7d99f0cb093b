package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Stand-in for Minecraft's styled character sequence, visited character by character. */
public interface FormattedCharSequence {
    boolean accept(Sink sink);

    static FormattedCharSequence forward(String text, Style style) {
        return sink -> {
            for (int i = 0; i < text.length(); i++) {
                // Passes each UTF-16 char, so surrogate pairs are not joined into code points as
                // Minecraft does.
                if (!sink.accept(i, style, text.charAt(i))) {
                    return false;
                }
            }
            return true;
        };
    }

    interface Sink {
        boolean accept(int index, Style style, int codePoint);
    }
}
