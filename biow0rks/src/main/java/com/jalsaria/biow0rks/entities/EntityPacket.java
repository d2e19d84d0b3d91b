/*
 * Carries an entity's spawn data from server to client in a custom packet registered under a
 * caller-chosen identifier. createSpawnPacket writes the type, UUID, numeric id, position and two
 * angles into a buffer. The handler registered by client_RegisterEntityPacket reads them back in
 * the same order, builds the entity and adds it to the client world. Both sides must use the same
 * identifier, and the client must register it before such packets arrive.
 */
package com.jalsaria.biow0rks.entities;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.network.ClientSidePacketRegistry;
import net.fabricmc.fabric.api.network.ServerSidePacketRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;

public final class EntityPacket
{
    /**
     * Creates a packet that can be sent to spawn an entity on the client.
     * @param entity The Entity.
     * @param id The PacketIdentifier used to spawn the entity on the Client.
     * @return the spawn packet
     */
    public static class_2596<?> createSpawnPacket(class_1297 entity, class_2960 id)
    {
        class_2540 pbb = new  class_2540(Unpooled.buffer());
        // The write order here is the wire format, and the client handler reads in exactly this
        // order; reordering either side misreads every later field.
        pbb.method_10804(class_2378.field_11145.method_10249(entity.method_5864()));
        pbb.method_10797(entity.method_5667());
        pbb.method_10804(entity.method_5628());
        pbb.writeDouble(entity.field_5987);
        pbb.writeDouble(entity.field_6010);
        pbb.writeDouble(entity.field_6035);
        // Angles are scaled from degrees to 256 steps per turn and floored: 90 degrees becomes 64
        // and 270 becomes 192, and writeByte keeps only the low eight bits.
        pbb.writeByte(class_3532.method_15375(entity.field_5965 * 256.0F / 360.0F));
        pbb.writeByte(class_3532.method_15375(entity.field_6031 * 256.0F / 360.0F));
        return ServerSidePacketRegistry.INSTANCE.toPacket(id, pbb);
      
    }
    @Environment(EnvType.CLIENT)
    public static void client_RegisterEntityPacket(class_2960 id)
    {
        ClientSidePacketRegistry.INSTANCE.register(id, (context,pbb)->{
            class_1299<?> et = class_2378.field_11145.method_10200(pbb.method_10816());
            UUID uuid  = pbb.method_10790();
            int entityId = pbb.method_10816();
            double x = pbb.readDouble();
            double y = pbb.readDouble();
            double z = pbb.readDouble();
            // readByte is signed, so a written 192 comes back as -64, and -64*360/256 gives -90
            // degrees, the same direction as 270.
            float pitch = (pbb.readByte() * 360) / 256.0F;
            float yaw = (pbb.readByte() * 360) / 256.0F; 
            // Every value is copied into a local first, so the queued task that builds and adds
            // the entity no longer reads the buffer.
            context.getTaskQueue().execute(() -> {
                class_638 world = class_310.method_1551().field_1687;
                class_1297 e = et.method_5883(world);
                e.method_18003(x, y, z);
                e.method_5814(x, y, z);
                e.field_5965 = pitch;
                e.field_6031 = yaw;
                // Id and UUID are set before method_2942 adds the entity under that same id.
                e.method_5838(entityId);
                e.method_5826(uuid);
                world.method_2942(entityId,e);
            });
        });
    }
}
