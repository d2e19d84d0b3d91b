/*
 * In-game tests of ParticleEmitter on both sides. On a server world, an emitter reaches the
 * players in range. Players whose handler lists the client channels get the emitter once and a
 * kill message at its end, while others get particle packets. On a client world, a copy received
 * over the network spawns particles at a rate set by the client's particle option, and stops on a
 * kill message or when its player leaves range.
 */
package jalsaria.libs.particle_emitter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsaria.biow0rks.InGame;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_2675;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4066;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class ParticleEmitterTest {
    private static final class_243 ORIGIN = new class_243(0, 0, 0);

    /**
     * A modded player is one whose handler lists every channel that has a client receiver. The
     * tests show such a player receives emitter packets instead of particles. Each player is also
     * added to the world's player list so the emitter can find it.
     */
    private static class_3222 player(class_3218 world, double x, boolean modded) {
        class_3222 player = new class_3222(world);
        player.method_5814(x, 0, 0);
        if (modded) player.field_13987.channels.addAll(ClientPlayNetworking.getGlobalReceivers());
        world.method_18456().add(player);
        return player;
    }

    private static List<class_2596<?>> sent(class_3222 player) {
        return player.field_13987.field_14127.sent;
    }

    /**
     * Each call runs the world tick that the mixin hooks, so emitters advance once per iteration.
     */
    private static void tick(class_1937 world, int ticks) {
        for (int i = 0; i < ticks; i++) world.method_18471();
    }

    @Test
    void serverEmitterReachesPlayersInRange() throws Throwable {
        InGame.run(ParticleEmitterTest.class, "serverEmitterInGame");
    }

    static void serverEmitterInGame() {
        class_3218 world = new class_3218();
        class_3222 modded = player(world, 10, true);
        // A player at -119.5 still gets packets while one at 120 gets none, so the range cutoff
        // lies between those distances from the origin.
        class_3222 plain = player(world, -119.5, false);
        class_3222 far = player(world, 120, true);
        ParticleEmitter emitter = ParticleEmitter.of(class_2398.field_11240, ORIGIN, "1", "tick", "0", world, 3).get();
        // of only builds this emitter, which has a lifetime of 3. begin starts it, and after five
        // ticks it has sent three rounds and is dead.
        emitter.begin();
        tick(world, 5);

        // A plain player gets a particle packet every tick; with count 0 the client's velocity is offset times speed.
        assertEquals(3, sent(plain).size());
        class_2675 first = (class_2675) sent(plain).get(0);
        assertEquals(3f, first.offsetY * first.speed);
        assertEquals(1f, ((class_2675) sent(plain).get(2)).offsetY);
        // A modded player gets the emitter once, then the kill message at its end.
        assertEquals(2, sent(modded).size());
        assertEquals(Packets.SEND_PARTICLE_EMITTER, ((class_2658) sent(modded).get(0)).channel);
        class_2658 kill = (class_2658) sent(modded).get(1);
        assertEquals(Packets.KILL_PARTICLE_EMITTER, kill.channel);
        assertEquals(emitter.ID, kill.data.readLong());
        assertTrue(emitter.isDead());
        assertTrue(sent(far).isEmpty());

        // An expression naming an unknown variable is refused when the emitter is built. Once
        // "wind" is registered, it evaluates through the given function.
        assertThrows(IllegalArgumentException.class,
                () -> ParticleEmitter.of(class_2398.field_11240, ORIGIN, "wind", "0", "0", world, 5));
        ParticleEmitter.registerVariable("wind", (ticks, rand, pos) -> 2.5);
        // With a lifetime of 1, the emitter sends at once, without begin.
        ParticleEmitter.of(class_2398.field_11240, ORIGIN, "wind", "0", "0", world, 1);
        assertEquals(2.5f, ((class_2675) sent(plain).get(3)).offsetX);
    }

    @Test
    void oneShotsSendTheirParticlesAtOnce() throws Throwable {
        InGame.run(ParticleEmitterTest.class, "oneShotInGame");
    }

    static void oneShotInGame() {
        class_3218 world = new class_3218();
        class_3222 modded = player(world, 0, true);
        class_3222 plain = player(world, 5, false);
        class_3222 far = player(world, 500, false);
        // With a lifetime of 1, of sends immediately and returns empty. Here "tick" yields 1, as
        // on the last of the three ticks above.
        assertTrue(ParticleEmitter.of(class_2398.field_11240, ORIGIN, "0", "tick", "0", world, 1).isEmpty());
        assertEquals(1, sent(modded).size());
        assertEquals(1f, ((class_2675) sent(plain).get(0)).offsetY);

        // The count form sends one packet per particle to each player in range, modded or not.
        // Each particle is placed by the function rather than at the origin.
        assertTrue(ParticleEmitter.of(3, class_2398.field_11240, ORIGIN, rand -> new class_243(2, 0, 0),
                "0", "0", "0", world, 1).isEmpty());
        assertEquals(4, sent(modded).size());
        assertEquals(4, sent(plain).size());
        assertEquals(2.0, ((class_2675) sent(plain).get(3)).x);
        assertTrue(sent(far).isEmpty());

        class_638 client = new class_638();
        // On a client world, both forms return empty and add nothing to its particle list.
        assertTrue(ParticleEmitter.of(class_2398.field_11240, ORIGIN, "0", "0", "0", client, 1).isEmpty());
        assertTrue(ParticleEmitter.of(3, class_2398.field_11240, ORIGIN, rand -> ORIGIN, "0", "0", "0", client, 1).isEmpty());
        assertTrue(client.particles.isEmpty());
    }

    @Test
    void clientEmitterFollowsTheServer() throws Throwable {
        InGame.run(ParticleEmitterTest.class, "clientEmitterInGame");
    }

    static void clientEmitterInGame() {
        class_310 client = new class_310();
        class_638 world = client.field_1687;
        class_3218 server = new class_3218();
        class_3222 player = player(server, 0, true);
        ParticleEmitter emitter = ParticleEmitter.of(class_2398.field_11240, ORIGIN, "0", "0", "0", server, 64).get();
        emitter.begin();
        server.method_18471();
        // Delivers the first packet the server sent, the emitter itself, so the client world now
        // holds a copy.
        ClientPlayNetworking.receive((class_2658) sent(player).get(0));

        // The copy goes on from lifetime 64: 64..61 at all, 60..45 decreased, 44..29 minimal.
        tick(world, 4);
        assertEquals(4, world.particles.size());
        client.field_1690.method_42475().method_41748(class_4066.field_18198);
        tick(world, 16);
        // Four more particles in 16 ticks means one every 4 ticks.
        assertEquals(8, world.particles.size());
        client.field_1690.method_42475().method_41748(class_4066.field_18199);
        tick(world, 16);
        // One more in 16 ticks.
        assertEquals(9, world.particles.size());

        client.field_1690.method_42475().method_41748(class_4066.field_18197);
        emitter.kill();
        ClientPlayNetworking.receive((class_2658) sent(player).get(1));
        tick(world, 4);
        // After the kill message, four ticks with the option back at field_18197 add nothing.
        assertEquals(9, world.particles.size());

        ParticleEmitter.of(class_2398.field_11240, ORIGIN, "0", "0", "0", server, 64).get().begin();
        server.method_18471();
        ClientPlayNetworking.receive((class_2658) sent(player).get(2));
        tick(world, 1);
        assertEquals(10, world.particles.size());
        client.field_1724.method_5814(121, 0, 0);
        player.method_5814(121, 0, 0);
        tick(world, 1);
        // The server ticks once while its player is at 121, so it sees the player leave. No packet
        // is sent for that, since the next one read is the fresh copy.
        server.method_18471();
        client.field_1724.method_5814(0, 0, 0);
        player.method_5814(0, 0, 0);
        tick(world, 4);
        // Four ticks back in range still add nothing: the client copy ended while its player was
        // at 121, rather than pausing.
        assertEquals(10, world.particles.size());
        // Back in range, the player is sent the emitter again.
        server.method_18471();
        ClientPlayNetworking.receive((class_2658) sent(player).get(3));
        tick(world, 1);
        assertEquals(11, world.particles.size());
    }
}
