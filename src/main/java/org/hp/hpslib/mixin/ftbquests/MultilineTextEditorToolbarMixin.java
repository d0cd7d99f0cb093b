/*
 * Adds an "insert component" button to the editor screen's toolbar panel. The constructor hook
 * stores the outer editor screen. addWidgets adds the button only when
 * QuestDescriptionMenuRegistry has entries. alignWidgets places the button and shifts the widget
 * at x 239 right by the button's width. The click handler casts the editor to
 * QuestDescriptionEditorAccess, so it relies on the screen mixin that implements that interface.
 */
package org.hp.hpslib.mixin.ftbquests;

import dev.ftb.mods.ftblibrary.client.gui.widget.Panel;
import dev.ftb.mods.ftblibrary.client.gui.widget.SimpleTextButton;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen;

import net.minecraft.network.chat.Component;

import org.hp.hpslib.ftbquests.editor.QuestDescriptionEditorAccess;
import org.hp.hpslib.ftbquests.editor.QuestDescriptionMenuRegistry;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 在任务描述编辑器工具栏注入组件插入按钮。
 */
@Mixin(targets = "dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen$ToolbarPanel", remap = false)
public abstract class MultilineTextEditorToolbarMixin {

    /**
     * Set once in the constructor, before addWidgets can create a button that uses it.
     */
    @Unique
    private MultilineTextEditorScreen hpslib$editor;

    /**
     * Null when no button was added. The alignment hook and the constant shift both test this
     * field.
     */
    @Unique
    private SimpleTextButton hpslib$componentButton;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void hpslib$captureEditor(MultilineTextEditorScreen outerPanel, Panel parent, CallbackInfo callbackInfo) {
        this.hpslib$editor = outerPanel;
    }

    @Inject(method = "addWidgets", at = @At("TAIL"))
    private void hpslib$addComponentButton(CallbackInfo callbackInfo) {
        // The field is cleared so that a later rebuild with an empty registry drops an old button
        // from layout and from the shift.
        if (!QuestDescriptionMenuRegistry.hasEntries()) {
            this.hpslib$componentButton = null;
            return;
        }

        // Cast through Object because the mixin class is not known to the compiler as a Panel.
        Panel panel = (Panel) (Object) this;
        Component title = Component.translatable("hpslib.ftbquests.editor.insert_component");
        this.hpslib$componentButton = SimpleTextButton.create(panel, title, Icons.ADD, btn ->
                QuestDescriptionMenuRegistry.open(panel, (QuestDescriptionEditorAccess) this.hpslib$editor), title);
        panel.add(this.hpslib$componentButton);
    }

    @Inject(method = "alignWidgets", at = @At("TAIL"))
    private void hpslib$alignComponentButton(CallbackInfo callbackInfo) {
        if (this.hpslib$componentButton != null) {
            // The button is a fixed 16x16 square at x 229, y 1 inside the toolbar.
            this.hpslib$componentButton.setPosAndSize(229, 1, 16, 16);
        }
    }

    /**
     * With the button present, 239 becomes 255, which moves the widget placed there 16 pixels
     * right. Without the button, 239 is kept.
     */
    @ModifyConstant(method = "alignWidgets", constant = @Constant(intValue = 239))
    private int hpslib$moveUndoButton(int x) {
        return this.hpslib$componentButton != null ? x + 16 : x;
    }
}
