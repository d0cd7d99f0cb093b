package net.minecraft.network.chat;

import java.net.URI;

/** Stand-in for Minecraft's click event, with the URL action only. */
public interface ClickEvent {
    record OpenUrl(URI uri) implements ClickEvent {
    }
}
