package com.mojang.blaze3d.pipeline;

/** Stand-in for Blaze3D's blend functions. */
public enum BlendFunction {
    ADDITIVE, LIGHTNING, TRANSLUCENT
}
