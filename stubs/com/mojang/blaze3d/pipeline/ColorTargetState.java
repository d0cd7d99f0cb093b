package com.mojang.blaze3d.pipeline;

import java.util.Optional;

/** Stand-in for Blaze3D's colour target: the blend, if any, and the colour write mask. */
public record ColorTargetState(Optional<BlendFunction> blendFunction, int writeMask) {
}
