// Stand-in for Minecraft's PoseStack: one JOML pose matrix that translations, rotations and scales multiply.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {

    private final Matrix4f pose = new Matrix4f();

    public void m_85837_(double x, double y, double z) { pose.translate((float) x, (float) y, (float) z); }
    public void m_252781_(Quaternionf rotation) { pose.rotate(rotation); }
    public void m_85841_(float x, float y, float z) { pose.scale(x, y, z); }
    public Matrix4f pose() { return pose; }
}
