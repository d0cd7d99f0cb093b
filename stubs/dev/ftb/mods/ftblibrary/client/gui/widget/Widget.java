package dev.ftb.mods.ftblibrary.client.gui.widget;

/** Stand-in for FTB Library's widget: a parent panel, a position and a size. */
public class Widget {
    public final Panel parent;
    public int posX;
    public int posY;
    public int width;
    public int height;

    public Widget(Panel parent) {
        this.parent = parent;
    }

    public Panel getGui() {
        return parent.getGui();
    }

    public void setPosAndSize(int x, int y, int width, int height) {
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
    }
}
