package net.minecraft.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/** Stand-in for Minecraft's utilities. */
public final class Util {
    private Util() {
    }

    public static <T, R> Function<T, R> memoize(Function<T, R> function) {
        Map<T, R> cache = new ConcurrentHashMap<>();
        return argument -> cache.computeIfAbsent(argument, function);
    }
}
