package com.mojang.serialization;

/** Stand-in for DataFixerUpper's dynamic ops: names the serialized form T. */
public interface DynamicOps<T> {
}
