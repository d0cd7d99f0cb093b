package net.minecraft.network.chat.contents.objects;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's object contents showing a sprite from a texture atlas. */
public record AtlasSprite(Identifier atlas, Identifier sprite) {
    public static final Identifier DEFAULT_ATLAS = Identifier.fromNamespaceAndPath("minecraft", "blocks");
}
