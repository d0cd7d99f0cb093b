package net.minecraft.resources;

/** Stand-in for Minecraft's namespaced identifier. */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /** Null unless valid; the namespace defaults to minecraft. */
    public static Identifier tryParse(String id) {
        int colon = id.indexOf(':');
        return id.matches("([a-z0-9_.-]*:)?[a-z0-9_./-]*") ? new Identifier(colon < 1 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1)) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
