package net.minecraft.locale;

import java.util.Map;

/** Stand-in for Minecraft's language table; the host installs the one it loaded. */
public class Language {
    /**
     * Starts empty, unlike Minecraft, which loads its bundled English table first.
     */
    private static Language instance = new Language(Map.of());
    private final Map<String, String> translations;

    public Language(Map<String, String> translations) {
        this.translations = translations;
    }

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public boolean has(String key) {
        return translations.containsKey(key);
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
