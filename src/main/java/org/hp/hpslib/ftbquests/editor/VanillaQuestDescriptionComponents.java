/*
 * Collects the built-in items for the navigation, media and text groups. Each collector appends at
 * most one item to the list, and only when the editor reports a single-line selection that fits.
 * An item's action hands a component built from the captured selection to the editor's
 * insertComponent, which puts it in place of the selection.
 */
package org.hp.hpslib.ftbquests.editor;

import dev.ftb.mods.ftblibrary.client.gui.widget.ContextMenuItem;
import dev.ftb.mods.ftblibrary.client.gui.widget.Panel;
import dev.ftb.mods.ftblibrary.icon.Icons;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.objects.AtlasSprite;
import net.minecraft.resources.Identifier;

/**
 * Built-in items of the standard groups: each turns a single-line selection that it fits into a
 * vanilla component.
 */
public final class VanillaQuestDescriptionComponents {
    private VanillaQuestDescriptionComponents() {
    }

    /** A link that opens the selection, offered when it is an absolute URI. */
    public static void collectNavigationItems(Panel parent, QuestDescriptionEditorAccess editor, List<ContextMenuItem> items) {
        if (!editor.hpslib$hasSingleLineSelection()) {
            return;
        }
        // The text is captured when the menu opens, so the link shows this text even if the
        // selection changes before the click.
        String selection = editor.hpslib$getSelectedText();
        URI uri;
        try {
            // Text with spaces, such as "Not a URL", fails to parse and gets no item.
            uri = new URI(selection);
        } catch (URISyntaxException e) {
            return;
        }
        if (uri.isAbsolute()) {
            // The visible text stays the selected text; only a click event that opens the URI is
            // added.
            items.add(new ContextMenuItem(Component.translatable("hpslib.ftbquests.editor.item.link"), Icons.GLOBE, button ->
                    editor.hpslib$insertComponent(Component.literal(selection).withStyle(style -> style.withClickEvent(new ClickEvent.OpenUrl(uri))))));
        }
    }

    /** The sprite that the selection names, offered when it is a valid identifier. */
    public static void collectMediaItems(Panel parent, QuestDescriptionEditorAccess editor, List<ContextMenuItem> items) {
        if (!editor.hpslib$hasSingleLineSelection()) {
            return;
        }
        // tryParse gives null for an invalid identifier and uses the minecraft namespace for a
        // bare path, so "item/apple" becomes minecraft:item/apple.
        Identifier sprite = Identifier.tryParse(editor.hpslib$getSelectedText());
        if (sprite != null) {
            // The inserted object component names the sprite in the default atlas.
            items.add(new ContextMenuItem(Component.translatable("hpslib.ftbquests.editor.item.sprite"), Icons.ART, button ->
                    editor.hpslib$insertComponent(Component.object(new AtlasSprite(AtlasSprite.DEFAULT_ATLAS, sprite)))));
        }
    }

    /** The selection as a translation key. */
    public static void collectTextItems(Panel parent, QuestDescriptionEditorAccess editor, List<ContextMenuItem> items) {
        // There is no validity check here, so any single-line selection is offered as a key, even
        // "Not a URL".
        if (editor.hpslib$hasSingleLineSelection()) {
            String key = editor.hpslib$getSelectedText();
            items.add(new ContextMenuItem(Component.translatable("hpslib.ftbquests.editor.item.translation"), Icons.NOTES, button ->
                    editor.hpslib$insertComponent(Component.translatable(key))));
        }
    }
}
