package com.mojang.blaze3d.vertex;

/** Stand-in for Blaze3D's pose stack, holding one pose. */
public class PoseStack {
    private final Pose pose = new Pose();

    /**
     * Always the same pose here; Blaze3D's stack also pushes and pops.
     */
    public Pose last() {
        return pose;
    }

    public static final class Pose {
    }
}
