package dev.ftb.mods.ftbquests.client.gui;

import dev.ftb.mods.ftblibrary.client.gui.widget.MultilineTextBox;
import dev.ftb.mods.ftblibrary.client.gui.widget.Panel;
import dev.ftb.mods.ftblibrary.client.gui.widget.SimpleTextButton;
import dev.ftb.mods.ftblibrary.icon.Icons;

import java.util.List;

import net.minecraft.client.gui.components.Whence;
import net.minecraft.network.chat.Component;

/** Stand-in for FTB Quests' description editor: a text box and a toolbar; undo keeps no history. */
public class MultilineTextEditorScreen extends Panel {
    private final MultilineTextBox textBox;
    private final ToolbarPanel toolbar;

    public MultilineTextEditorScreen(List<String> lines) {
        super(null);
        textBox = new MultilineTextBox(this);
        textBox.setText(String.join("\n", lines));
        toolbar = new ToolbarPanel(this);
        refreshWidgets();
    }

    @Override
    public void addWidgets() {
        add(toolbar);
        add(textBox);
    }

    /**
     * Places nothing, so the text box keeps zero position and size, unlike the editor it imitates.
     */
    @Override
    public void alignWidgets() {
    }

    private void insertAtEndOfLine(String insert) {
        int end = textBox.getText().indexOf('\n', textBox.getCursorPos());
        textBox.setSelecting(false);
        textBox.seekCursor(Whence.ABSOLUTE, end < 0 ? textBox.getText().length() : end);
        textBox.insertText(insert);
    }

    class ToolbarPanel extends Panel {
        private final SimpleTextButton undoButton;

        ToolbarPanel(Panel parent) {
            super(parent);
            undoButton = SimpleTextButton.create(this, Component.literal("Undo"), Icons.UNDO, button -> { });
        }

        @Override
        public void addWidgets() {
            add(undoButton);
        }

        @Override
        public void alignWidgets() {
            undoButton.setPosAndSize(239, 1, 16, 16);
        }
    }
}
