package com.mojang.serialization;

import com.google.gson.JsonElement;

/** Stand-in for DataFixerUpper's JSON ops: the serialized form is a Gson tree. */
public final class JsonOps implements DynamicOps<JsonElement> {
    /**
     * Offers no operations, unlike DataFixerUpper's.
     */
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}
