package com.mojang.blaze3d.vertex;

/** Stand-in for Blaze3D's vertex sink. */
public interface VertexConsumer {
    /**
     * Returns nothing, unlike Blaze3D's chaining addVertex.
     */
    void addVertex(float x, float y, float z);
}
