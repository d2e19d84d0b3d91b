// Stand-in for the game's VertexConsumer (Minecraft is not served).
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface class_4588 {
    /**
     * Abstract in this stub, whereas Minecraft gives this overload a default body that applies the
     * matrix to the position.
     */
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);
    class_4588 method_22915(float red, float green, float blue, float alpha);
    class_4588 method_22913(float u, float v);
    class_4588 method_22922(int overlay);
    class_4588 method_22916(int light);
    class_4588 method_23763(Matrix3f matrix, float x, float y, float z);
    void method_1344();
}
