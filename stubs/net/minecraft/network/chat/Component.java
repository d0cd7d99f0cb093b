package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.objects.AtlasSprite;

/** Stand-in for Minecraft's text component: literal, translatable or object contents, with a style. */
public record Component(String text, String translate, AtlasSprite object, Style style) {
    public static Component literal(String text) {
        return new Component(text, null, null, Style.EMPTY);
    }

    public static Component translatable(String key) {
        return new Component(null, key, null, Style.EMPTY);
    }

    public static Component object(AtlasSprite object) {
        return new Component(null, null, object, Style.EMPTY);
    }

    public Component withStyle(UnaryOperator<Style> update) {
        return new Component(text, translate, object, update.apply(style));
    }

    /** A translation comes from the loaded language. */
    public String getString() {
        return text != null ? text : translate != null ? Language.getInstance().getOrDefault(translate) : "";
    }
}
