/*
 * Checks that the insert-component button joins the toolbar once a menu entry is registered, and
 * that clicking a menu item gives its action the toolbar panel and the screen.
 */
package org.hp.hpslib.ftbquests.editor;

import static example.InsertComponentExample.open;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen;

import example.InsertComponentExample;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class EditorToolbarTest {
    @Test
    void insertButtonComesWithEntriesAndOpensTheMenuForItsEditor() {
        assertEquals(List.of("Undo at 239,1 16x16"), InsertComponentExample.buttons(open(0, 0, "text")));
        List<Object> clickedWith = new ArrayList<>();
        QuestDescriptionMenuRegistry.registerItem(QuestDescriptionMenuRegistry.StandardGroup.TEXT, "test:item", 0,
                () -> Component.literal("Item"), () -> Icons.NOTES, (panel, editor) -> clickedWith.addAll(List.of(panel, editor)));
        MultilineTextEditorScreen screen = open(0, 0, "text");
        // Undo moves from 239 to 255 and the new button sits at 229, so 229 + 16 = 245 leaves a
        // 10-pixel gap between the two.
        assertEquals(List.of("Undo at 255,1 16x16", "Insert component at 229,1 16x16"), InsertComponentExample.buttons(screen));
        assertEquals(List.of("Text/Item"), InsertComponentExample.press(screen));
        InsertComponentExample.click(screen, "Text/Item");
        // The toolbar is the screen's first widget, and the screen itself serves as the editor.
        assertEquals(List.of(screen.widgets.get(0), screen), clickedWith);
    }
}
