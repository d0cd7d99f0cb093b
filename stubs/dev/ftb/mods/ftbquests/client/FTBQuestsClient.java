package dev.ftb.mods.ftbquests.client;

import net.minecraft.core.HolderLookup;

/** Stand-in for FTB Quests' client entry, handing out the client's registry lookup. */
public final class FTBQuestsClient {
    private static final HolderLookup.Provider HOLDER_LOOKUP = new HolderLookup.Provider() {
    };

    private FTBQuestsClient() {
    }

    /**
     * One fixed provider here, not the client's live registries.
     */
    public static HolderLookup.Provider holderLookup() {
        return HOLDER_LOOKUP;
    }
}
