package dev.ftb.mods.ftblibrary.client.gui.widget;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for FTB Library's panel, which adds and places widgets; the root panel is the screen and keeps the menu it opened. */
public abstract class Panel extends Widget {
    public final List<Widget> widgets = new ArrayList<>();
    private List<ContextMenuItem> contextMenu;

    public Panel(Panel parent) {
        super(parent);
    }

    @Override
    public Panel getGui() {
        return parent == null ? this : parent.getGui();
    }

    /**
     * Only stores the list, whereas the library builds and shows a menu widget.
     */
    public void openContextMenu(List<ContextMenuItem> items) {
        contextMenu = items;
    }

    public List<ContextMenuItem> getContextMenu() {
        return contextMenu;
    }

    public abstract void addWidgets();

    public abstract void alignWidgets();

    public void add(Widget widget) {
        widgets.add(widget);
    }

    public void refreshWidgets() {
        widgets.clear();
        addWidgets();
        alignWidgets();
        for (Widget widget : widgets) {
            if (widget instanceof Panel panel) {
                panel.refreshWidgets();
            }
        }
    }
}
