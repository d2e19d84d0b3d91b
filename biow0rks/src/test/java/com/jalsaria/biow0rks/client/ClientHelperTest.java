/*
 * In-game test of ClientHelper's sprite lookups and of the vertex consumer it builds for a
 * texture.
 */
package com.jalsaria.biow0rks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jalsaria.biow0rks.InGame;

import net.minecraft.class_1058;
import net.minecraft.class_1921;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4588;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientHelperTest {
    @Test
    void findsSpritesAndVertexConsumers() throws Throwable {
        InGame.run(ClientHelperTest.class, "spritesInGame");
    }

    static void spritesInGame() {
        new class_310();
        class_2960 stone = new class_2960("minecraft", "block/stone");
        class_1058 sprite = ClientHelper.getBlockSprite(stone);
        // Repeated lookups of one id return the same sprite, and a different block id gives a
        // different one. The particle atlas gives its own sprite for the same id, also stable
        // across calls.
        assertSame(sprite, ClientHelper.getBlockSprite(stone));
        assertNotSame(sprite, ClientHelper.getBlockSprite(new class_2960("minecraft", "block/dirt")));
        assertNotSame(sprite, ClientHelper.getSprite(ClientHelper.PARTICLE_ATLAS, stone));
        assertSame(ClientHelper.getSprite(ClientHelper.PARTICLE_ATLAS, stone), ClientHelper.getSprite(ClientHelper.PARTICLE_ATLAS, stone));

        class_287 buffer = new class_287();
        class_1921[] asked = {null};
        // The first function receives the render layer and returns the buffer to write into. The
        // second builds that layer from an id, here naming it after the id so the test can see
        // which texture was asked for.
        class_4588 vc = ClientHelper.getVertexConsumer(stone, layer -> {
            asked[0] = layer;
            return buffer;
        }, id -> new class_1921(id.toString()));
        vc.method_22918(new Matrix4f(), 0, 0, 0).method_22915(1, 1, 1, 1).method_22913(1, 1).method_22922(0)
                .method_22916(0).method_23763(new Matrix3f(), 0, 1, 0).method_1344();
        assertEquals("minecraft:block/stone", asked[0].name);
        // The texture coordinate 1, 1 written above comes out as the sprite's method_4577 and
        // method_4575 values. The returned consumer therefore rewrites coordinates by the sprite
        // rather than passing them through.
        assertEquals(sprite.method_4577(), buffer.vertices.get(0).u);
        assertEquals(sprite.method_4575(), buffer.vertices.get(0).v);
    }
}
