package dev.ftb.mods.ftblibrary.icon;

/** Stand-in for FTB Library's icon, known by name. */
public record Icon(String name) {
}
