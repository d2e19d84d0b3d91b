/*
 * Drives a particle effect that emits one particle per tick at a fixed position for a set number
 * of ticks, with each velocity axis given as an expression evaluated on every emit. The server
 * builds an emitter through of, hands it to the world with begin, and its tick calls emit and
 * counts the lifetime down. On the server, emit sends vanilla particle packets to players who
 * cannot receive the custom channel, and sends the whole emitter once, through toPacket, to those
 * who can. The client rebuilds it with fromPacket and emits locally. Both sides read the static
 * variables map when filling expressions, and the ID ties a client copy to its server emitter for
 * kill.
 */
package jalsaria.libs.particle_emitter;

import jalsaria.libs.particle_emitter.interfaces.ParticleEmittingWorld;
import jalsaria.net.objecthunter.exp4j.Expression;
import jalsaria.net.objecthunter.exp4j.ExpressionBuilder;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2675;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

public class ParticleEmitter {
    final class_2394 type;
    final class_243 pos;
    /**
     * The source strings are kept beside the compiled expressions because toPacket sends the text
     * and the receiving side compiles its own copy.
     */
    final String stringVelocityX;
    final String stringVelocityY;
    final String stringVelocityZ;
    final Expression velocityX;
    final Expression velocityY;
    final Expression velocityZ;
    /**
     * Set only by kill and read through isDead.
     */
    boolean dead;
    final class_1937 world;
    /**
     * Seeded from the world's random, so each emitter has its own sequence for the random
     * variables and the ID.
     */
    final Random random;
    public final long ID;
    /**
     * Remaining ticks, counted down by tick; it is also what the tick variable yields and what the
     * client's reduced particle cases test.
     */
    int lifetime;
    /**
     * These strings equal the built-in keys of variables, so callers can use them when writing
     * expressions.
     */
    public static final String RANDOM_DOUBLE = "randomdouble";
    public static final String RANDOM_GAUSS = "randomguassian";
    public static final String RANDOM_INT = "randomint";
    public static final String TICK = "tick";
    public static final String POSX = "pos.x";
    public static final String POSY = "pos.y";
    public static final String POSZ = "pos.z";

    @ApiStatus.AvailableSince("0.1.0")
    public static Optional<ParticleEmitter> of(class_2394 type, class_243 pos, String vx, String vy, String vz, class_1937 world, int lifeTime) {
        // Returns empty when field_9236 is set, the case emit hands to the client-only emitClient,
        // so emitters are only created on the server.
        if (world.field_9236) return Optional.empty();
        // A lifetime of 1 would emit only once, so a single vanilla packet with zero offsets goes
        // straight to players within RANGE and no emitter is made; the velocity strings are
        // ignored in that case.
        if (lifeTime == 1) {
            class_2675 packet = new class_2675(type, true, pos.field_1352, pos.field_1351, pos.field_1350, 0, 0, 0, 1, 0);
            forPlayerInRange(world, pos, p->p.field_13987.field_14127.method_10743(packet));
            return Optional.empty();
        }
        // The emitter does nothing until begin hands it to the world.
        return Optional.of(new ParticleEmitter(type, pos, vx, vy, vz, world, lifeTime));
    }

    @ApiStatus.AvailableSince("0.1.0")
    public void begin() {
        if (world.field_9236) {
            throw new IllegalAccessError("Partical Emitters should never be started from the client. Honestly i'm not even sure how to got one of these on your client; I explicitly block that from happening...unless you were messing around in ClientWorld in which case, why? that seems so unnessisary?");
        }
        ((ParticleEmittingWorld) this.world).addEmitter(this);
    }

    /**
     *
     * @param type
     * @param pos
     * @param vx velocity expression for the x axis
     * @param vy velocity expression for the y axis
     * @param vz velocity expression for the z axis
     * @param world
     * @param lifeTime
     */
    @ApiStatus.Internal
    private ParticleEmitter(class_2394 type, class_243 pos, String vx, String vy, String vz, class_1937 world, int lifeTime) {
        this.type = type;
        this.pos = pos;
        this.stringVelocityX = vx;
        this.stringVelocityY = vy;
        this.stringVelocityZ = vz;
        this.velocityX = getBuilder(vx).build();
        this.velocityY = getBuilder(vy).build();
        this.velocityZ = getBuilder(vz).build();
        this.dead = false;
        this.world = world;
        this.random = new Random(world.field_9229.nextLong());
        this.lifetime = lifeTime;
        this.ID = random.nextLong();
    }

    @ApiStatus.Internal
    private ParticleEmitter(class_2394 type, class_243 pos, String vx, String vy, String vz, class_1937 world, int lifeTime, long id) {
        this.type = type;
        this.pos = pos;
        this.stringVelocityX = vx;
        this.stringVelocityY = vy;
        this.stringVelocityZ = vz;
        this.velocityX = getBuilder(vx).build();
        this.velocityY = getBuilder(vy).build();
        this.velocityZ = getBuilder(vz).build();
        this.dead = false;
        this.world = world;
        this.random = new Random(world.field_9229.nextLong());
        this.lifetime = lifeTime;
        this.ID = id;
    }

    private static ExpressionBuilder getBuilder(String expression) {
        ExpressionBuilder builder = new ExpressionBuilder(expression);
        // Declares every name registered at this moment, so a variable added later by
        // registerVariable is unknown to expressions built before it.
        builder.variables(variables.keySet());
        return builder;
    }

    /**
     * Shared by all emitters; each entry turns the remaining lifetime, the emitter's random and
     * its position into a value.
     */
    private static final Map<String, ParticleContext> variables = class_156.method_654(Maps.newHashMap(), (map) -> {
        map.put("randomdouble", (i, r, v) -> r.nextDouble());
        map.put("randomguassian", (i, r, v) -> r.nextGaussian());
        map.put("randomint", (i, r, v) -> r.nextInt());
        map.put("tick", (i, r, v) -> i);
        map.put("pos.x", (i, r, v) -> v.field_1352);
        map.put("pos.y", (i, r, v) -> v.field_1351);
        map.put("pos.z", (i, r, v) -> v.field_1350);
    });

    @ApiStatus.AvailableSince("0.1.0")
    public static void registerVariable(String name, ParticleContext func) {
        // Putting an existing name replaces it, built-ins included, and since fillExpression reads
        // this map on every emit, running emitters pick up the new function.
        variables.put(name, func);
    }

    private Expression fillExpression(Expression express) {
        // Called before each evaluate, so every variable is recomputed per emit: randomdouble
        // gives a new value each time, and tick gives the remaining lifetime, e.g. 20 on the first
        // emit of a 20-tick emitter.
        for (String s : express.getVariableNames()) {
            ParticleContext context = variables.get(s);
            if (context != null) {
                express.setVariable(s, context.test(this.lifetime, this.random, this.pos));
            } else {
                throw new IllegalArgumentException(s + " is not a valid varibles for ParticleEmitter");
            }
        }
        return express;
    }

    public boolean isDead() {
        return this.dead;
    }

    /**
     * Ids of players that could not receive the custom channel; once added they stay, and get a
     * vanilla packet on each emit while in range.
     */
    private IntSet leachers = new IntOpenHashSet();
    /**
     * Ids of players that were sent the full emitter and run their own copy.
     */
    private IntSet peers = new IntOpenHashSet();

    private static void forPlayerInRange(class_1937 world, class_243 pos, Consumer<class_3222> consumer) {
        // Does nothing when field_9236 is set, so on the client kill only sets dead.
        if (!world.field_9236) {
            for (class_3222 player : ((class_3218) world).method_18456()) {
                if (pos.method_1020(player.method_19538()).method_1033() < RANGE) {
                    consumer.accept(player);
                }
            }
        }
    }
    private void forPlayerInRange(Consumer<class_3222> consumer) {
        forPlayerInRange(this.world, this.pos, consumer);
    }

    private void forPlayerInRange(Predicate<class_3222> filter, Consumer<class_3222> consumer) {
        if (!world.field_9236) {
            for (class_3222 player : ((class_3218) world).method_18456()) {
                if (filter.test(player) && pos.method_1020(player.method_19538()).method_1033() < RANGE) {
                    consumer.accept(player);
                }
            }
        }
    }

    /**
     * Distance used both to choose which players the server serves and for the client copy to end
     * itself.
     */
    static final int RANGE = 120;

    @ApiStatus.AvailableSince("0.1.0")
    public void kill() {
        this.dead = true;
        // Only peers need a message, since leachers simply stop getting packets; peers already
        // beyond RANGE were dropped in emit and their copies end on their own.
        this.forPlayerInRange(p -> this.peers.contains(p.method_5628()), p -> Packets.SERVER.killParticleEmitter(p, ID));
    }

    @ApiStatus.Internal
    @Environment(EnvType.CLIENT)
    private void emitClient() {
        // The client copy ends itself once its player is farther than RANGE; the server then drops
        // that player from peers and resends the emitter on return.
        if (class_310.method_1551().field_1724.method_19538().method_1020(this.pos).method_1033() > RANGE) {
            this.kill();
            return;
        }
        // reduced particle settings only emit every 4th or 16th tick
        switch (class_310.method_1551().field_1690.field_1882) {
            case field_18197:
                this.world.method_17452(
                    this.type, true, pos.field_1352, pos.field_1351, pos.field_1350,
                    fillExpression(this.velocityX).evaluate(),
                    fillExpression(this.velocityY).evaluate(),
                    fillExpression(this.velocityZ).evaluate());
                break;
            case field_18198:
                // With lifetime counting down, the low two bits are 11 once every four ticks, e.g.
                // at 23, 19 and 15.
                if ((lifetime & 0b11) == 0b11) {
                    this.world.method_17452(
                        this.type, true, pos.field_1352, pos.field_1351, pos.field_1350,
                        fillExpression(this.velocityX).evaluate(),
                        fillExpression(this.velocityY).evaluate(),
                        fillExpression(this.velocityZ).evaluate());
                }
                break;
            case field_18199:
                // Likewise once every sixteen ticks, e.g. at 47, 31 and 15.
                if ((lifetime & 0b1111) == 0b1111) {
                    this.world.method_17452(
                        this.type, true, pos.field_1352, pos.field_1351, pos.field_1350,
                        fillExpression(this.velocityX).evaluate(),
                        fillExpression(this.velocityY).evaluate(),
                        fillExpression(this.velocityZ).evaluate());
                }
                break;
            default:
                break;
        }
    }

    @ApiStatus.Internal
    public void emit() {
        if (world.field_9236) {
            this.emitClient();
        } else {
            // Evaluated once per emit, so every leacher in range gets the same velocity that tick.
            class_243 vec=new class_243(fillExpression(this.velocityX).evaluate(),fillExpression(this.velocityY).evaluate(),fillExpression(this.velocityZ).evaluate());
            // The velocity goes in the offset fields, with a speed of 1 and a count of 0, so the
            // client uses the offsets as the velocity.
            class_2675 packet=new class_2675(this.type, true, pos.field_1352, pos.field_1351, pos.field_1350
            ,(float)vec.field_1352
            ,(float)vec.field_1351
            ,(float)vec.field_1350
            ,1f,0);
            // Players who cannot receive the custom channel get a vanilla packet every tick.
            // Others get the whole emitter once and run it locally. A peer beyond RANGE is dropped,
            // as its copy ends itself there, and is sent the emitter again on coming back.
            for (class_3222 player : ((class_3218) world).method_18456()) {
                // Runs over all players, not just those in range, so a peer leaving range is
                // forgotten even though no packet goes to it.
                if (pos.method_1020(player.method_19538()).method_1033() > RANGE) {
                    this.peers.remove(player.method_5628());
                }
            }
            this.forPlayerInRange(p -> {
                if (this.leachers.contains(p.method_5628())) {
                    p.field_13987.field_14127.method_10743(packet);
                } else if (!this.peers.contains(p.method_5628())) {
                    // Decided once per player: the result sorts the player into peers or leachers
                    // for the rest of this emitter's life.
                    if (ServerPlayNetworking.canSend(p, Packets.SEND_PARTICLE_EMITTER)) {
                        this.peers.add(p.method_5628());
                        Packets.SERVER.sendParticleEmitter(p, this.toPacket());
                    } else {
                        this.leachers.add(p.method_5628());
                        p.field_13987.field_14127.method_10743(packet);
                    }
                }
            });
        }
    }

    @ApiStatus.Internal
    public class_2540 toPacket() {
        // The write order here must match the read order in fromPacket.
        class_2540 pbb = Packets.newPbb();
        // The particle type's registry id comes first, then the type's own data, so the reader
        // knows how to parse the rest.
        pbb.method_10812(class_2378.field_11141.method_10221(this.type.method_10295()));
        this.type.method_10294(pbb);
        pbb.writeDouble(this.pos.field_1352);
        pbb.writeDouble(this.pos.field_1351);
        pbb.writeDouble(this.pos.field_1350);
        pbb.method_10814(this.stringVelocityX);
        pbb.method_10814(this.stringVelocityY);
        pbb.method_10814(this.stringVelocityZ);
        // The remaining lifetime, not the starting one, so a player who arrives late gets a copy
        // that ends with the server's.
        pbb.writeInt(this.lifetime);
        pbb.writeLong(this.ID);
        return pbb;
    }

    @ApiStatus.Internal
    public static ParticleEmitter fromPacket(class_2540 buf, class_1937 world) {
        // Reads in toPacket's order; Java evaluates the constructor arguments left to right, which
        // keeps the position, strings, lifetime and ID reads in sequence.
        class_2396<class_2394> effect = (class_2396<class_2394>) class_2378.field_11141.method_10223(buf.method_10810());
        return new ParticleEmitter(effect.method_10298().method_10297(effect, buf),
                new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()), buf.method_19772(), buf.method_19772(),
                buf.method_19772(), world, buf.readInt(), buf.readLong());
    }

    @ApiStatus.Internal
    public void tick() {
        this.emit();
        // Decrements after emitting: a lifetime of 3 emits three times and kills on the third
        // call, when it reaches 0.
        if (--this.lifetime == 0) {
            this.kill();
        }
    }

    /**
     * Supplies the value of one named expression variable; registered through registerVariable and
     * called by fillExpression on every emit.
     */
    public interface ParticleContext {
        /**
         *
         * @param tick remaining lifetime of the emitter
         * @param r the emitter's random
         * @param pos
         */
        public double test(int tick, Random r, class_243 pos);
    }
}
