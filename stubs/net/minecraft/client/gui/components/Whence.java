package net.minecraft.client.gui.components;

/** Stand-in for Minecraft's cursor seek origin. */
public enum Whence {
    /**
     * Only ABSOLUTE exists in this stub. Minecraft's enum also has RELATIVE and END.
     */
    ABSOLUTE
}
