package dev.ftb.mods.ftblibrary.client.gui.widget;

import net.minecraft.client.gui.components.Whence;

/** Stand-in for FTB Library's multiline text box: the text, a cursor and a selection anchor. */
public class MultilineTextBox extends Widget {
    private String text = "";
    private int cursor;
    private int anchor;
    private boolean selecting;

    public MultilineTextBox(Panel parent) {
        super(parent);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        cursor = anchor = 0;
    }

    public int getCursorPos() {
        return cursor;
    }

    public void setFocused(boolean focused) {
        // Focus is not tracked here.
    }

    /** While selecting, a seek leaves the anchor. */
    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
    }

    /**
     * Ignores whence and treats every position as absolute and clamped; Minecraft's Whence also
     * asks for relative and end seeks.
     */
    public void seekCursor(Whence whence, int position) {
        cursor = Math.max(0, Math.min(position, text.length()));
        if (!selecting) {
            anchor = cursor;
        }
    }

    public boolean hasSelection() {
        return cursor != anchor;
    }

    public StringExtents getSelected() {
        return new StringExtents(Math.min(cursor, anchor), Math.max(cursor, anchor));
    }

    public String getSelectedText() {
        StringExtents selected = getSelected();
        return text.substring(selected.start(), selected.end());
    }

    public void insertText(String insert) {
        StringExtents selected = getSelected();
        text = text.substring(0, selected.start()) + insert + text.substring(selected.end());
        cursor = anchor = selected.start() + insert.length();
    }

    public record StringExtents(int start, int end) {
    }
}
