package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

/** Stand-in for Minecraft's component codec: writes a component as text-component JSON, for JSON ops only. */
public final class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Component component) {
            // Any ops other than JsonOps.INSTANCE give an empty result in this stub. Minecraft's
            // codec encodes through any DynamicOps.
            return new DataResult<>(ops == JsonOps.INSTANCE ? Optional.of((T) encode(component)) : Optional.empty());
        }
    };

    private ComponentSerialization() {
    }

    private static JsonElement encode(Component component) {
        // Unstyled plain text collapses to a bare string.
        if (component.text() != null && component.style().equals(Style.EMPTY)) {
            return new JsonPrimitive(component.text());
        }
        JsonObject json = new JsonObject();
        if (component.text() != null) {
            json.addProperty("text", component.text());
        }
        if (component.translate() != null) {
            json.addProperty("translate", component.translate());
        }
        if (component.object() != null) {
            json.addProperty("object", "atlas");
            json.addProperty("atlas", component.object().atlas().toString());
            json.addProperty("sprite", component.object().sprite().toString());
        }
        if (component.style().clickEvent() instanceof ClickEvent.OpenUrl openUrl) {
            JsonObject click = new JsonObject();
            click.addProperty("action", "open_url");
            click.addProperty("url", openUrl.uri().toString());
            json.add("click_event", click);
        }
        return json;
    }
}
