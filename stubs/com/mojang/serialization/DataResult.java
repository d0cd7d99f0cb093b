package com.mojang.serialization;

import java.util.Optional;

/** Stand-in for DataFixerUpper's data result: a value, or none when encoding failed. */
public record DataResult<R>(Optional<R> result) {
}
