package dev.ftb.mods.ftblibrary.icon;

/** Stand-in for FTB Library's built-in icons. */
public final class Icons {
    public static final Icon ADD = new Icon("add");
    public static final Icon ART = new Icon("art");
    public static final Icon GLOBE = new Icon("globe");
    public static final Icon NOTES = new Icon("notes");
    public static final Icon UNDO = new Icon("undo");

    private Icons() {
    }
}
