// Stand-in for the game's Sprite (Minecraft is not served): a square region of an atlas.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class class_1058 {
    private final float minU, minV, size;

    public class_1058(float minU, float minV, float size) {
        this.minU = minU;
        this.minV = minV;
        this.size = size;
    }

    public float method_4594() { return minU; }
    public float method_4577() { return minU + size; }
    public float method_4593() { return minV; }
    public float method_4575() { return minV + size; }

    /** A consumer that maps u and v from 0..1 into this sprite's range before passing them on. */
    public class_4588 method_24108(class_4588 delegate) {
        return new class_4588() {
            public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { delegate.method_22918(matrix, x, y, z); return this; }
            public class_4588 method_22915(float r, float g, float b, float a) { delegate.method_22915(r, g, b, a); return this; }
            public class_4588 method_22913(float u, float v) { delegate.method_22913(minU + u * size, minV + v * size); return this; }
            public class_4588 method_22922(int overlay) { delegate.method_22922(overlay); return this; }
            public class_4588 method_22916(int light) { delegate.method_22916(light); return this; }
            public class_4588 method_23763(Matrix3f matrix, float x, float y, float z) { delegate.method_23763(matrix, x, y, z); return this; }
            public void method_1344() { delegate.method_1344(); }
        };
    }
}
