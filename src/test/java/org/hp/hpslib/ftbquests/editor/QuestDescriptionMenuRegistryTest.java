/*
 * Checks how the registry orders the menu it opens. Groups sort by order and ties by first
 * registration, providers within a group sort the same way, and root items come after every group.
 * A group that yields no items is dropped, and a provider for an unregistered group is refused.
 * Registrations persist across tests, so the test providers here add items only for their own
 * screen.
 */
package org.hp.hpslib.ftbquests.editor;

import static org.hp.hpslib.ftbquests.editor.QuestDescriptionMenuRegistry.registerGroupProvider;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.ftb.mods.ftblibrary.client.gui.widget.ContextMenuItem;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen;

import example.InsertComponentExample;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

// Providers add items only for their own test's editor.
class QuestDescriptionMenuRegistryTest {
    /**
     * JUnit makes a new instance for each test method, so each test has its own screen for item to
     * compare against.
     */
    private final MultilineTextEditorScreen screen = InsertComponentExample.open(0, 0, "text");

    private QuestDescriptionMenuRegistry.MenuItemProvider item(String title) {
        return (parent, editor, items) -> {
            // The check is by identity, so providers left in the static registry by one test add
            // nothing to another test's menu.
            if (editor == screen) {
                items.add(new ContextMenuItem(Component.literal(title), Icons.NOTES, button -> { }));
            }
        };
    }

    private List<String> openMenu() {
        // The screen is both the parent panel and the editor, because it is the root panel.
        QuestDescriptionMenuRegistry.open(screen, (QuestDescriptionEditorAccess) screen);
        return InsertComponentExample.menu(screen);
    }

    private static void group(String id, String title, int order) {
        QuestDescriptionMenuRegistry.registerGroup(id, () -> Component.literal(title), () -> Icons.NOTES, order);
    }

    @Test
    void groupsAndProvidersSortByOrderThenRegistrationAndRootItemsComeLast() {
        group("test:late", "Late", 500);
        group("test:tie", "Tie", 500);
        group("test:early", "Early", 50);
        group("test:empty", "Empty", 0);
        QuestDescriptionMenuRegistry.registerRootProvider("test:root", -5, item("root"));
        registerGroupProvider("test:tie", "test:item", 0, item("item"));
        registerGroupProvider("test:early", "test:item", 0, item("item"));
        registerGroupProvider("test:late", "test:b", 1, item("b"));
        registerGroupProvider("test:late", "test:a", 1, item("a"));
        registerGroupProvider("test:late", "test:c", 0, item("c"));
        // A provider registered again sorts anew; a group registered again keeps its place and providers.
        registerGroupProvider("test:late", "test:b", 1, item("b2"));
        group("test:late", "Renamed", 500);
        // Early (50) comes first. Late and Tie share 500, and Late was registered first, so it
        // keeps its place under the new title. Inside it, c (0) precedes a and b2 (1), and b2
        // follows a because registering b again sorted it anew. Empty has no items and is dropped.
        // root comes last despite its order of -5.
        assertEquals(List.of("Early/item", "Renamed/c", "Renamed/a", "Renamed/b2", "Tie/item", "root"), openMenu());
    }

    @Test
    void nothingToShowOpensNoMenuAndAnUnknownGroupIsRefused() {
        assertNull(openMenu());
        // A group must be registered before any provider can name it.
        assertThrows(IllegalArgumentException.class, () -> registerGroupProvider("test:unknown", "test:item", 0, item("item")));
    }
}
