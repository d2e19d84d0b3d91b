/*
 * Carries particle emitters from server to client over two custom channels. On the server side, a
 * player is sent either an emitter's full encoded state or only its ID as one long. The client
 * entrypoint registers a receiver for each channel. Each receiver decodes the payload, then queues
 * a task with client.execute that adds the emitter to the current world or marks the emitters with
 * that ID dead, through ParticleEmittingWorld.
 */
package jalsaria.libs.particle_emitter;

import com.jalsaria.biow0rks.Biow0rks;

import io.netty.buffer.Unpooled;

import jalsaria.libs.particle_emitter.interfaces.ParticleEmittingWorld;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class Packets {
    public static final class_2960 SEND_PARTICLE_EMITTER = new class_2960(Biow0rks.MODID, "send_particle_emitter");
    public static final class_2960 KILL_PARTICLE_EMITTER = new class_2960(Biow0rks.MODID, "kill_particle_emitter");

    /**
     * Server holds no state, so one shared instance serves every caller.
     */
    public static final Server SERVER = new Server();

    public static class_2540 newPbb() {
        return new class_2540(Unpooled.buffer());
    }

    public static final class Server {
        /**
         * buf must already hold an emitter in the form that ParticleEmitter.fromPacket reads on
         * the client.
         */
        public void sendParticleEmitter(class_3222 player, class_2540 buf) {
            ServerPlayNetworking.send(player, SEND_PARTICLE_EMITTER, buf);
        }

        public void killParticleEmitter(class_3222 player, long id) {
            class_2540 buf = newPbb();
            buf.writeLong(id);
            ServerPlayNetworking.send(player, KILL_PARTICLE_EMITTER, buf);
        }
    }

    /**
     * Client entrypoint: an emitter packet adds the emitter to the client world, a kill message ends it.
     */
    @Environment(EnvType.CLIENT)
    public static final class Client implements ClientModInitializer {
        @Override
        public void onInitializeClient() {
            ClientPlayNetworking.registerGlobalReceiver(SEND_PARTICLE_EMITTER, (client, handler, buf, responseSender) -> {
                // The buffer is decoded during the callback, and only the finished emitter is
                // carried into the queued task.
                ParticleEmitter emitter = ParticleEmitter.fromPacket(buf, client.field_1687);
                client.execute(() -> ((ParticleEmittingWorld) client.field_1687).addEmitter(emitter));
            });
            ClientPlayNetworking.registerGlobalReceiver(KILL_PARTICLE_EMITTER, (client, handler, buf, responseSender) -> {
                // Reads the single long that killParticleEmitter writes.
                long id = buf.readLong();
                client.execute(() -> ((ParticleEmittingWorld) client.field_1687).markAsDead(id));
            });
        }
    }
}
