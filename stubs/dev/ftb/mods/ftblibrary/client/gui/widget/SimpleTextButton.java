package dev.ftb.mods.ftblibrary.client.gui.widget;

import dev.ftb.mods.ftblibrary.icon.Icon;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** Stand-in for FTB Library's button: a title and an action; nothing is drawn. */
public class SimpleTextButton extends Widget {
    public final Component title;
    private final Consumer<SimpleTextButton> callback;

    private SimpleTextButton(Panel panel, Component title, Consumer<SimpleTextButton> callback) {
        super(panel);
        this.title = title;
        this.callback = callback;
    }

    /**
     * Drops the icon and tooltip, which the library's button shows.
     */
    public static SimpleTextButton create(Panel panel, Component title, Icon icon, Consumer<SimpleTextButton> callback, Component... tooltip) {
        return new SimpleTextButton(panel, title, callback);
    }

    public void onClicked() {
        callback.accept(this);
    }
}
