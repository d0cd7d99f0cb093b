/*
 * Checks what insertComponent writes into a description. A selection inside a plain line turns
 * that line into a JSON array of the text before, the component and the text after. With no
 * selection, or inside a line that is already JSON, the component goes on a new line after the
 * cursor's line. The file also checks which built-in items each kind of selection is offered.
 */
package org.hp.hpslib.ftbquests.editor;

import static example.InsertComponentExample.click;
import static example.InsertComponentExample.open;
import static example.InsertComponentExample.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InsertComponentTest {
    @BeforeAll
    static void registerAnEntry() {
        // The button shows only while the registry has an entry; this one adds no items.
        QuestDescriptionMenuRegistry.registerRootProvider("test:none", 0, (parent, editor, items) -> { });
    }

    private static String insert(int start, int end, String... lines) {
        // The cast succeeds only because the editor mixin adds the access interface to the screen.
        QuestDescriptionEditorAccess editor = (QuestDescriptionEditorAccess) open(start, end, lines);
        editor.hpslib$insertComponent(Component.translatable("key"));
        return editor.hpslib$getTextBox().getText();
    }

    @Test
    void builtinItemsTurnASelectionInAPlainLineIntoAnArray() {
        MultilineTextEditorScreen link = open(6, 25, "Visit https://example.org now");
        // The URL also parses as an identifier, with namespace https and path //example.org, so
        // all three groups offer an item.
        assertEquals(List.of("Navigation/Link", "Media/Sprite", "Text/Translation"), press(link));
        assertEquals("[\"Visit \",{\"text\":\"https://example.org\",\"click_event\":{\"action\":\"open_url\",\"url\":\"https://example.org\"}},\" now\"]",
                click(link, "Navigation/Link"));

        // "Title\n" is 6 characters and "Show " is 5, so 11 to 21 selects "item/apple"; only the
        // second line becomes an array, and the missing scheme means no link is offered.
        MultilineTextEditorScreen sprite = open(11, 21, "Title", "Show item/apple");
        assertEquals(List.of("Media/Sprite", "Text/Translation"), press(sprite));
        assertEquals("Title\n[\"Show \",{\"object\":\"atlas\",\"atlas\":\"minecraft:blocks\",\"sprite\":\"minecraft:item/apple\"}]",
                click(sprite, "Media/Sprite"));

        MultilineTextEditorScreen translation = open(0, 8, "gui.done");
        press(translation);
        // A selection that covers the whole line still gives a one-element array.
        assertEquals("[{\"translate\":\"gui.done\"}]", click(translation, "Text/Translation"));
    }

    @Test
    void noBuiltinItemFitsAnInvalidUrlOrIdentifierOrNoSelection() {
        assertEquals(List.of("Text/Translation"), press(open(0, 9, "Not a URL")));
        // An empty selection fits no item, so press returns null and no menu opens.
        assertNull(press(open(3, 3, "Not a URL")));
    }

    @Test
    void componentGoesOnANewLineWithoutASelectionInAPlainLine() {
        String json = "{\"translate\":\"key\"}";
        // Offset 2 lies inside "first", so the component goes after that line and not at the
        // cursor.
        assertEquals("first\n" + json + "\nsecond", insert(2, 2, "first", "second"));
        // Offsets 9 to 10 select the a, but the line is already JSON, so the component goes on a
        // new line rather than into it.
        assertEquals("{\"text\":\"a\"}\n" + json, insert(9, 10, "{\"text\":\"a\"}"));
    }
}
