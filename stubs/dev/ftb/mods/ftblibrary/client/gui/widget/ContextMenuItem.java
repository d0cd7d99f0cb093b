package dev.ftb.mods.ftblibrary.client.gui.widget;

import dev.ftb.mods.ftblibrary.icon.Icon;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** Stand-in for FTB Library's context menu entry: an action, or a submenu of entries. */
public record ContextMenuItem(Component title, Icon icon, Consumer<ContextMenuItem> callback, List<ContextMenuItem> subItems) {
    public ContextMenuItem(Component title, Icon icon, Consumer<ContextMenuItem> callback) {
        this(title, icon, callback, List.of());
    }

    public static ContextMenuItem subMenu(Component title, Icon icon, List<ContextMenuItem> subItems) {
        return new ContextMenuItem(title, icon, item -> { }, List.copyOf(subItems));
    }

    public void onClicked() {
        callback.accept(this);
    }
}
