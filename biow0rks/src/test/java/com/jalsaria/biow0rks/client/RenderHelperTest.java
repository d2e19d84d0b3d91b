/*
 * Unit tests of RenderHelper's face and box writers and its colour splitters, read back from the
 * vertices the buffer records. Sizes and positions go in as sixteenths, so 3 becomes 3 / 16. Some
 * faces place x or z mirrored, as 16 minus the far edge.
 */
package com.jalsaria.biow0rks.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_287;
import net.minecraft.class_4587;
import net.minecraft.class_4608;

import org.joml.Vector4f;
import org.junit.jupiter.api.Test;

class RenderHelperTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty buffer
     * and an untranslated stack.
     */
    private final class_1058 sprite = new class_1058(0.25f, 0.5f, 0.0625f);
    private final class_287 buffer = new class_287();
    private final class_4587 stack = new class_4587();

    private void assertVertex(class_287.Vertex vertex, float x, float y, float z, float u, float v) {
        assertEquals(new Vector4f(x, y, z, 1), vertex.pos);
        assertEquals(u, vertex.u);
        assertEquals(v, vertex.v);
    }

    @Test
    void renderBoxWritesTwoQuads() {
        // Moves everything by 1 in x, which is why each x below starts with 1 +.
        stack.method_23760().method_23761().translate(1, 0, 0);
        RenderHelper.renderBox(2, 0, 3, 4, 8, 5, sprite, buffer, stack, 15);
        List<class_287.Vertex> v = buffer.vertices;
        assertEquals(8, v.size());
        // The box is 8 high out of 16, so V covers half the sprite's 0.0625 span: 0.5 + 0.03125.
        float halfV = 0.5f + 0.0625f / 2;
        // The z face, mirrored: x = 16 - (2 + 4), z from 16 - 3 down by the depth 5.
        assertVertex(v.get(0), 1 + 10 / 16f, 0, 13 / 16f, 0.25f, 0.5f);
        assertVertex(v.get(1), 1 + 10 / 16f, 0.5f, 13 / 16f, 0.25f, halfV);
        assertVertex(v.get(2), 1 + 10 / 16f, 0.5f, 8 / 16f, 0.3125f, halfV);
        assertVertex(v.get(3), 1 + 10 / 16f, 0, 8 / 16f, 0.3125f, 0.5f);
        // The x face, facing south at z = 3 + 5.
        assertVertex(v.get(4), 1 + 2 / 16f, 0, 0.5f, 0.25f, 0.5f);
        assertVertex(v.get(5), 1 + 6 / 16f, 0, 0.5f, 0.3125f, 0.5f);
        assertVertex(v.get(6), 1 + 6 / 16f, 0.5f, 0.5f, 0.3125f, halfV);
        assertVertex(v.get(7), 1 + 2 / 16f, 0.5f, 0.5f, 0.25f, halfV);
        for (class_287.Vertex vertex : v) {
            // renderBox gets no colour argument, and each channel comes out as 255 / 256.
            assertEquals(255 / 256f, vertex.r);
            assertEquals(1f, vertex.a);
            assertEquals(15, vertex.light);
            assertEquals(class_4608.field_21444, vertex.overlay);
        }
    }

    @Test
    void colouredFaceCarriesItsColour() {
        RenderHelper.yFace(2, 16, 3, 4, 5, false, sprite, buffer, stack, 0, 0x336699);
        List<class_287.Vertex> v = buffer.vertices;
        assertEquals(4, v.size());
        // The bottom face is mirrored in x and uses the sprite's whole V range.
        assertVertex(v.get(0), 14 / 16f, 1, 3 / 16f, 0.25f, 0.5625f);
        // Vertex 2 is the far corner: x = 16 - (2 + 4) = 10, y = 16 / 16 = 1, z = 3 + 5 = 8.
        assertVertex(v.get(2), 10 / 16f, 1, 8 / 16f, 0.3125f, 0.5f);
        assertEquals(0x33 / 256f, v.get(0).r);
        assertEquals(0x66 / 256f, v.get(0).g);
        assertEquals(0x99 / 256f, v.get(0).b);
    }

    @Test
    void splitsColours() {
        // intToRgb_I lists the lowest byte first, so 0x336699 gives 0x99, 0x66, 0x33. intToRpg_F
        // keeps red first and scales each channel by 1 / 256.
        assertArrayEquals(new int[] {0x99, 0x66, 0x33}, RenderHelper.intToRgb_I(0x336699));
        assertArrayEquals(new float[] {0x33 / 256f, 0x66 / 256f, 0x99 / 256f}, RenderHelper.intToRpg_F(0x336699));
    }
}
