// Stand-in for the game's BufferBuilder (Minecraft is not served): records each vertex it is given,
// its position and normal through the matrices.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * The game's builder packs vertices into a byte buffer in a vertex format, but this stub keeps
 * each finished vertex as an object in vertices.
 */
public class class_287 implements class_4588 {
    public static class Vertex {
        public Vector4f pos;
        public float r, g, b, a, u, v;
        public int overlay, light;
        public Vector3f normal;
    }

    public final List<Vertex> vertices = new ArrayList<>();
    private Vertex vertex = new Vertex();

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertex.pos = matrix.transform(new Vector4f(x, y, z, 1));
        return this;
    }

    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        vertex.r = red;
        vertex.g = green;
        vertex.b = blue;
        vertex.a = alpha;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        vertex.u = u;
        vertex.v = v;
        return this;
    }

    public class_4588 method_22922(int overlay) {
        vertex.overlay = overlay;
        return this;
    }

    public class_4588 method_22916(int light) {
        vertex.light = light;
        return this;
    }

    public class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
        vertex.normal = matrix.transform(new Vector3f(x, y, z));
        return this;
    }

    public void method_1344() {
        vertices.add(vertex);
        vertex = new Vertex();
    }
}
