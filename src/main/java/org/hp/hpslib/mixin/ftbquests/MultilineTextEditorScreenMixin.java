/*
 * Lets other code reach the FTB Quests multiline description editor through
 * QuestDescriptionEditorAccess, and inserts text components into it. hpslib$insertComponent
 * encodes the component to JSON with the client's holder lookup. With no single-line selection, or
 * when the current line already starts and ends like a JSON object or array, the JSON goes on a
 * new line through the screen's own insertAtEndOfLine. Otherwise the whole line holding the
 * selection is replaced by a JSON array of the text before the selection, the component and the
 * text after it.
 */
package org.hp.hpslib.mixin.ftbquests;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.ftb.mods.ftblibrary.client.gui.widget.MultilineTextBox;
import dev.ftb.mods.ftbquests.client.FTBQuestsClient;
import dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen;

import net.minecraft.client.gui.components.Whence;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

import org.hp.hpslib.ftbquests.editor.QuestDescriptionEditorAccess;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * 暴露 FTBQuests 多行任务描述编辑器内部控件，供编辑器菜单注册表使用。
 */
@Mixin(value = MultilineTextEditorScreen.class, remap = false)
public abstract class MultilineTextEditorScreenMixin implements QuestDescriptionEditorAccess {

    /**
     * The screen's editor widget. Every accessor below reads and edits text through it.
     */
    @Shadow
    @Final
    private MultilineTextBox textBox;

    @Override
    public MultilineTextEditorScreen hpslib$getScreen() {
        // The cast goes through Object because the compiler only knows the mixin class. At runtime
        // this object is the screen.
        return (MultilineTextEditorScreen) (Object) this;
    }

    @Override
    public MultilineTextBox hpslib$getTextBox() {
        return this.textBox;
    }

    /**
     * Mixin generates the body, which calls the screen's insertAtEndOfLine with the given text.
     */
    @Override
    @Invoker("insertAtEndOfLine")
    public abstract void hpslib$insertAtEndOfLine(String text);

    @Override
    public boolean hpslib$hasSingleLineSelection() {
        // False with no selection, and false when the selection crosses a line break.
        return this.textBox.hasSelection()
                && !this.textBox.getSelectedText().contains("\n");
    }

    @Override
    public String hpslib$getSelectedText() {
        // Returns an empty string, never null, when there is no single-line selection.
        return this.hpslib$hasSingleLineSelection() ? this.textBox.getSelectedText() : "";
    }

    @Override
    public void hpslib$insertComponent(Component component) {
        // orElseThrow throws if the codec reports an error. toString on the JSON element yields
        // the JSON text that is inserted.
        String json = ComponentSerialization.CODEC.encodeStart(FTBQuestsClient.holderLookup().createSerializationContext(JsonOps.INSTANCE), component)
                .result()
                .map(Object::toString)
                .orElseThrow();

        if (!this.hpslib$hasSingleLineSelection()) {
            this.hpslib$insertAtEndOfLine("\n" + json);
            return;
        }

        String text = this.textBox.getText();
        MultilineTextBox.StringExtents selected = this.textBox.getSelected();
        // The search starts one before the selection so a newline right at the selection start is
        // not found. Adding 1 turns "no newline" (-1) into 0. For "ab\ncd" with selection 4..5:
        // start = 2+1 = 3, indexOf gives -1, so end = 5.
        int start = text.lastIndexOf('\n', selected.start() - 1) + 1;
        int end = text.indexOf('\n', selected.end());

        if (end < 0) {
            end = text.length();
        }

        String lineText = text.substring(start, end);
        // Only the first and last characters are checked, so a line such as "{x}" also counts as
        // JSON and is never split.
        if ((lineText.startsWith("{") || lineText.startsWith("["))
                && (lineText.endsWith("}") || lineText.endsWith("]"))) {
            this.hpslib$insertAtEndOfLine("\n" + json);
            return;
        }

        // For "Hello world" with "world" selected, prefix is "Hello ", suffix is empty, and the
        // array holds two elements.
        JsonArray array = new JsonArray();
        String prefix = text.substring(start, selected.start());
        String suffix = text.substring(selected.end(), end);

        if (!prefix.isEmpty()) {
            array.add(ComponentSerialization.CODEC.encodeStart(FTBQuestsClient.holderLookup().createSerializationContext(JsonOps.INSTANCE), Component.literal(prefix))
                    .result()
                    .orElseThrow());
        }

        // The JSON string is parsed back into an element so it nests as an object rather than a
        // quoted string.
        array.add(JsonParser.parseString(json));

        if (!suffix.isEmpty()) {
            array.add(ComponentSerialization.CODEC.encodeStart(FTBQuestsClient.holderLookup().createSerializationContext(JsonOps.INSTANCE), Component.literal(suffix))
                    .result()
                    .orElseThrow());
        }

        // Selecting must be off for the first seek, or the jump to the line start would extend an
        // old selection. With selecting on, the second seek selects start..end, and insertText
        // replaces that whole line.
        this.textBox.setSelecting(false);
        this.textBox.seekCursor(Whence.ABSOLUTE, start);
        this.textBox.setSelecting(true);
        this.textBox.seekCursor(Whence.ABSOLUTE, end);
        this.textBox.insertText(array.toString());
        this.textBox.setSelecting(false);
        this.textBox.setFocused(true);
    }
}
