/*
 * Declares what context-menu actions may do with a quest description editor: reach its screen and
 * text box, read a single-line selection, and insert text or a chat component.
 */
package org.hp.hpslib.ftbquests.editor;

import dev.ftb.mods.ftblibrary.client.gui.widget.MultilineTextBox;
import dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen;

import net.minecraft.network.chat.Component;

public interface QuestDescriptionEditorAccess {
    MultilineTextEditorScreen hpslib$getScreen();

    MultilineTextBox hpslib$getTextBox();

    void hpslib$insertAtEndOfLine(String insert);

    boolean hpslib$hasSingleLineSelection();

    String hpslib$getSelectedText();

    void hpslib$insertComponent(Component component);
}
