package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

/** Stand-in for Minecraft's registry lookup; the stand-in components need no registry data. */
public interface HolderLookup {
    interface Provider {
        default <T> DynamicOps<T> createSerializationContext(DynamicOps<T> ops) {
            // Returns ops unwrapped. Minecraft wraps them in RegistryOps bound to this provider.
            return ops;
        }
    }
}
