package net.minecraft.network.chat;

/** Stand-in for Minecraft's text style, holding only a click event. */
public record Style(ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null);

    public Style withClickEvent(ClickEvent clickEvent) {
        return new Style(clickEvent);
    }
}
