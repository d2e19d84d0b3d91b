/*
 * In-game round trip of EntityPacket. A spawn packet built from a server-side entity is fed to the
 * client's receiver for the same channel. The entity it creates in the client world must match the
 * original in type, both ids, position and both angles.
 */
package com.jalsaria.biow0rks.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jalsaria.biow0rks.InGame;

import net.fabricmc.fabric.api.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2378;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class EntityPacketTest {
    @Test
    void spawnsTheSameEntityOnTheClient() throws Throwable {
        InGame.run(EntityPacketTest.class, "spawnInGame");
    }

    static void spawnInGame() {
        class_2960 channel = new class_2960("biow0rks", "spawn_test_entity");
        class_1299<class_1297> type = class_2378.method_10230(class_2378.field_11145,
                new class_2960("biow0rks", "test_entity"), new class_1299<>(class_1297::new));
        // The client is constructed before the receiver is registered and the packet arrives, so
        // there is a client world for the spawned entity to go into.
        class_310 client = new class_310();
        EntityPacket.client_RegisterEntityPacket(channel);

        class_1297 entity = type.method_5883(new class_3218());
        entity.method_5814(1.5, 64, -3.25);
        // 90 travels as 90 * 256 / 360 = 64, which fits a signed byte and so comes back unchanged.
        entity.field_5965 = 90;
        entity.field_6031 = 270;
        ClientPlayNetworking.receive((class_2658) EntityPacket.createSpawnPacket(entity, channel));

        // The spawned entity is found under the original entity's method_5628 value.
        class_1297 spawned = client.field_1687.entities.get(entity.method_5628());
        assertSame(type, spawned.method_5864());
        assertEquals(entity.method_5667(), spawned.method_5667());
        assertEquals(entity.method_5628(), spawned.method_5628());
        assertEquals(1.5, spawned.field_5987);
        assertEquals(64, spawned.field_6010);
        assertEquals(-3.25, spawned.field_6035);
        assertEquals(90, spawned.field_5965);
        // 270 degrees travels as the byte 192, read back signed: -90, the same facing.
        assertEquals(-90, spawned.field_6031);
    }
}
