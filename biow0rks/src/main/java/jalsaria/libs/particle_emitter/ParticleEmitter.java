/*
 * Drives particle emitters whose velocities are exp4j expressions over a shared table of named
 * variables. of() either sends a one-tick burst straight to nearby players or builds an emitter,
 * which begin() hands to the world through ParticleEmittingWorld.addEmitter. Each tick() calls
 * emit() and counts lifetime down, calling kill() when it reaches zero. On the server, emit()
 * sends a prebuilt packet every tick to players that cannot take the custom channel, and sends the
 * whole emitter once, via toPacket(), to those that can. fromPacket() rebuilds it on the receiving
 * side, where emit() spawns particles locally through emitClient() instead.
 */
package jalsaria.libs.particle_emitter;

import jalsaria.libs.particle_emitter.interfaces.ParticleEmittingWorld;
import jalsaria.net.objecthunter.exp4j.Expression;
import jalsaria.net.objecthunter.exp4j.ExpressionBuilder;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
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
import net.minecraft.class_5819;
import net.minecraft.class_6575;

import org.jetbrains.annotations.ApiStatus;

public class ParticleEmitter {

    @ApiStatus.AvailableSince("0.1.0")
    public static Optional<ParticleEmitter> of(class_2394 type, class_243 pos, String vx, String vy, String vz,
            class_1937 world, int lifeTime) {
        // A world with field_9236 set gets no emitter; begin() and emit() treat that flag as the
        // client side.
        if (world.field_9236)
            return Optional.empty();
        // A one-tick emitter is never built. Velocities are evaluated once with tick set to 1,
        // using the world's random, and one packet goes to each player within RANGE; the caller
        // gets an empty Optional here just as in the client case.
        if (lifeTime == 1) {
            float veloX = (float) fillExpression(lifeTime, world.field_9229, pos, getBuilder(vx).build()).evaluate();
            float veloY = (float) fillExpression(lifeTime, world.field_9229, pos, getBuilder(vy).build()).evaluate();
            float veloZ = (float) fillExpression(lifeTime, world.field_9229, pos, getBuilder(vz).build()).evaluate();
            class_2675 packet = new class_2675(type, true, pos.field_1352, pos.field_1351, pos.field_1350, veloX, veloY,
                    veloZ, 1f, 0);
            forPlayerInRange(world, pos, player -> player.field_13987.field_14127.method_10743(packet));
            return Optional.empty();
        }
        return Optional.of(new ParticleEmitter(type, pos, vx, vy, vz, world, lifeTime));
    }

    @ApiStatus.AvailableSince("tbd")
    public static Optional<List<ParticleEmitter>> of(int count, class_2394 type, class_243 pos,
            Function<class_5819, class_243> offset, String vx, String vy, String vz, class_1937 world, int lifeTime) {
        if (world.field_9236)
            return Optional.empty();
        // Sends count packets at once, each at pos plus a fresh offset drawn from the world's
        // random, with velocities re-evaluated per particle so random variables differ between
        // particles; for example count 3 gives three packets, each sent to every player within
        // RANGE of pos, not of the offset point.
        if (lifeTime == 1) {
            for (int i = 0; i < count; i++) {
                class_243 o = offset.apply(world.field_9229);
                float veloX = (float) fillExpression(lifeTime, world.field_9229, pos, getBuilder(vx).build()).evaluate();
                float veloY = (float) fillExpression(lifeTime, world.field_9229, pos, getBuilder(vy).build()).evaluate();
                float veloZ = (float) fillExpression(lifeTime, world.field_9229, pos, getBuilder(vz).build()).evaluate();
                class_2675 packet = new class_2675(type, true, pos.method_10216() + o.field_1352,
                        pos.method_10214() + o.field_1351, pos.method_10215() + o.field_1350, veloX, veloY, veloZ, 1f,
                        0);
                forPlayerInRange(world, pos, player -> player.field_13987.field_14127.method_10743(packet));
            }
            return Optional.empty();
        }
        return Optional.empty();
    }

    @ApiStatus.AvailableSince("0.1.0")
    public void begin() {
        // Throws when field_9236 is set, so only the side where that flag is clear registers
        // emitters with the world.
        if (world.field_9236)
            throw new IllegalAccessError(
                    "Partical Emitters should never be started from the client. Honestly i'm not even sure how you got one of these on your client; I explicitly block that from happening...unless you were messing around in ClientWorld in which case, why? that seems so unnessisary?");
        ((ParticleEmittingWorld) this.world).addEmitter(this);
    }

    final class_2394 type;
    final class_243 pos;
    /**
     * Raw source strings are kept so toPacket can send them; the receiver parses them again into
     * its own expressions.
     */
    final String stringVelocityX;
    final String stringVelocityY;
    final String stringVelocityZ;
    /**
     * Parsed once in the constructor and reused every tick; fillExpression overwrites their
     * variable values before each evaluate, so each Expression is state carried across ticks.
     */
    final Expression velocityX;
    final Expression velocityY;
    final Expression velocityZ;
    boolean dead;
    final class_1937 world;
    final class_5819 random;
    public final long ID;
    /**
     * Remaining ticks. tick() decrements it, the value feeds the tick variable and the client's
     * thinning checks, and toPacket sends the current value so a copy starts with what is left.
     */
    int lifetime;

    @ApiStatus.Internal
    private ParticleEmitter(class_2394 type, class_243 pos, String vx, String vy, String vz, class_1937 world,
            int lifeTime) {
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
        // Each emitter gets its own random, seeded from a value drawn from world.field_9229, and
        // the ID is the first value drawn from that random.
        this.random = new class_6575(world.field_9229.method_43055());
        this.lifetime = lifeTime;
        this.ID = this.random.method_43055();
    }

    @ApiStatus.Internal
    private ParticleEmitter(class_2394 type, class_243 pos, String vx, String vy, String vz, class_1937 world,
            int lifeTime, long id) {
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
        this.random = new class_6575(world.field_9229.method_43055());
        this.lifetime = lifeTime;
        // Keeps the sender's ID rather than drawing a new one, so the ID that kill() sends to
        // peers matches the rebuilt copy.
        this.ID = id;
    }

    // Builds an exp4j expression that knows every registered variable name
    private static ExpressionBuilder getBuilder(String expression) {
        ExpressionBuilder builder = new ExpressionBuilder(expression);
        // Declaring every registered key lets exp4j accept those names; a name registered after an
        // expression is built is not among the names that expression was built with.
        builder.variables(variables.keySet());
        return builder;
    }

    /**
     * Shared by every emitter and by registerVariable; each entry computes a value from the
     * remaining lifetime, the random and the position. The random entries draw a new value on each
     * evaluation, and tick receives the remaining lifetime, so it counts down: lifetime 5 gives 5,
     * 4, 3, 2, 1.
     */
    private static final Map<String, ParticleContext> variables = class_156.method_654(Maps.newHashMap(), map -> {
        map.put("randomdouble", (ticks, rand, pos) -> rand.method_43058());
        map.put("randomguassian", (ticks, rand, pos) -> rand.method_43059());
        map.put("randomint", (ticks, rand, pos) -> rand.method_43054());
        map.put("tick", (ticks, rand, pos) -> ticks);
        map.put("pos.x", (ticks, rand, pos) -> pos.field_1352);
        map.put("pos.y", (ticks, rand, pos) -> pos.field_1351);
        map.put("pos.z", (ticks, rand, pos) -> pos.field_1350);
    });

    @ApiStatus.AvailableSince("0.1.0")
    public static void registerVariable(String name, ParticleContext func) {
        // put replaces any entry of the same name, built-in ones included, for all emitters at
        // once.
        variables.put(name, func);
    }

    private Expression fillExpression(Expression express) {
        // Sets every variable the expression uses from this emitter's lifetime, random and pos; a
        // name absent from the map at evaluation time throws IllegalArgumentException.
        for (String name : express.getVariableNames()) {
            ParticleContext context = variables.get(name);
            if (context != null) {
                express.setVariable(name, context.test(lifetime, random, pos));
            } else {
                throw new IllegalArgumentException(name + " is not a valid varibles for ParticleEmitter");
            }
        }
        return express;
    }

    /**
     * Same filling as the instance form, but with caller-supplied values; of() passes the world's
     * random because no emitter exists yet.
     */
    private static Expression fillExpression(int lifetime, class_5819 random, class_243 pos, Expression expression) {
        for (String name : expression.getVariableNames()) {
            ParticleContext context = variables.get(name);
            if (context != null) {
                expression.setVariable(name, context.test(lifetime, random, pos));
            } else {
                throw new IllegalArgumentException(name + " is not a valid varibles for ParticleEmitter");
            }
        }
        return expression;
    }

    public boolean isDead() {
        return this.dead;
    }

    /**
     * Leachers get a plain particle packet every tick. Peers get the emitter once and run it
     * themselves. A peer beyond RANGE is dropped, as its copy ends itself there, and is sent the
     * emitter again on coming back.
     */
    private IntSet leachers = new IntOpenHashSet();
    private IntSet peers = new IntOpenHashSet();
    static final int RANGE = 120;

    @ApiStatus.AvailableSince("0.1.0")
    public void kill() {
        // Tells only peers within RANGE, since leachers hold no copy to end; the sending happens
        // only where field_9236 is clear.
        this.dead = true;
        forPlayerInRange(
                player -> this.peers.contains(player.method_5628()),
                player -> Packets.SERVER.killParticleEmitter(player, this.ID));

    }

    /**
     * Visits server players whose distance to pos is under RANGE; nothing happens when field_9236
     * is set. This static form serves of() before any emitter exists.
     */
    private static void forPlayerInRange(class_1937 world, class_243 pos, Consumer<class_3222> consumer) {
        if (!world.field_9236)
            for (class_3222 player : ((class_3218) world).method_18456()) {
                if (pos.method_1020(player.method_19538()).method_1033() < RANGE) {
                    consumer.accept(player);
                }
            }
    }

    private void forPlayerInRange(Consumer<class_3222> consumer) {
        if (!this.world.field_9236)
            for (class_3222 player : ((class_3218) world).method_18456()) {
                if (this.pos.method_1020(player.method_19538()).method_1033() < RANGE) {
                    consumer.accept(player);
                }
            }
    }

    private void forPlayerInRange(Predicate<class_3222> filter, Consumer<class_3222> consumer) {
        if (!this.world.field_9236)
            for (class_3222 player : ((class_3218) world).method_18456()) {
                // The filter is applied before the range check.
                if (filter.test(player))
                    if (this.pos.method_1020(player.method_19538()).method_1033() < RANGE) {
                        consumer.accept(player);
                    }
            }
    }

    @ApiStatus.Internal
    @Environment(EnvType.CLIENT)
    private void emitClient() {
        // A local copy ends itself once the client's player is more than RANGE away; the server
        // forgets that peer in emit() and resends the emitter when the player returns.
        if (class_310.method_1551().field_1724.method_19538().method_1020(pos).method_1033() > RANGE) {
            this.kill();
            return;
        }
        // Thins emission by the option's value: the first case emits every tick; the second only
        // when the low two bits of lifetime are set (7, 11, 15 emit, one tick in four); the third
        // only when the low four bits are set (15, 31, one in sixteen). Any other value emits
        // nothing.
        switch (class_310.method_1551().field_1690.method_42475().method_41753()) {
            case field_18197:
                world.method_17452(type, true, pos.field_1352, pos.field_1351, pos.field_1350,
                        fillExpression(this.velocityX).evaluate(), fillExpression(this.velocityY).evaluate(),
                        fillExpression(this.velocityZ).evaluate());
                break;
            case field_18198:
                if ((this.lifetime & 3) == 3)
                    world.method_17452(type, true, pos.field_1352, pos.field_1351, pos.field_1350,
                            fillExpression(this.velocityX).evaluate(), fillExpression(this.velocityY).evaluate(),
                            fillExpression(this.velocityZ).evaluate());
                break;
            case field_18199:
                if ((this.lifetime & 15) == 15)
                    world.method_17452(type, true, pos.field_1352, pos.field_1351, pos.field_1350,
                            fillExpression(this.velocityX).evaluate(), fillExpression(this.velocityY).evaluate(),
                            fillExpression(this.velocityZ).evaluate());
                break;
        }
    }

    @ApiStatus.Internal
    public void emit() {
        if (world.field_9236) {
            this.emitClient();
        } else {
            // Velocity is evaluated once per tick, so every leacher sees the same random values
            // that tick.
            class_243 vec = new class_243(fillExpression(this.velocityX).evaluate(),
                    fillExpression(this.velocityY).evaluate(),
                    fillExpression(this.velocityZ).evaluate());
            class_2675 packet = new class_2675(this.type, true, this.pos.field_1352, this.pos.field_1351,
                    this.pos.field_1350,
                    (float) vec.field_1352,
                    (float) vec.field_1351,
                    (float) vec.field_1350,
                    1f, 0);
            // This uses more than RANGE while the send loop uses less than RANGE, so a player
            // exactly at RANGE is neither forgotten nor served.
            for (class_3222 player : ((class_3218) world).method_18456()) {
                if (this.pos.method_1020(player.method_19538()).method_1033() > RANGE) {
                    this.peers.remove(player.method_5628());
                }
            }
            // Players without the mod get plain particle packets; players with it get the emitter once
            forPlayerInRange(player -> {
                if (this.leachers.contains(player.method_5628())) {
                    player.field_13987.field_14127.method_10743(packet);
                } else if (!this.peers.contains(player.method_5628())) {
                    // The choice is made on first sight and kept: leachers are never moved out,
                    // and peers stay peers until they leave RANGE. A known peer gets nothing here
                    // because its copy emits on its own.
                    if (!ServerPlayNetworking.canSend(player, Packets.SEND_PARTICLE_EMITTER)) {
                        this.leachers.add(player.method_5628());
                        player.field_13987.field_14127.method_10743(packet);
                    } else {
                        this.peers.add(player.method_5628());
                        Packets.SERVER.sendParticleEmitter(player, this.toPacket());
                    }
                }
            });
        }
    }

    @ApiStatus.Internal
    public class_2540 toPacket() {
        // The write order is the wire format and must match fromPacket: type id, the type's own
        // data, position x, y and z, the three velocity strings, remaining lifetime, then ID.
        class_2540 pbb = Packets.newPbb();
        pbb.method_10812(class_2378.field_11141.method_10221(this.type.method_10295()));
        this.type.method_10294(pbb);
        pbb.writeDouble(this.pos.field_1352);
        pbb.writeDouble(this.pos.field_1351);
        pbb.writeDouble(this.pos.field_1350);
        pbb.method_10814(this.stringVelocityX);
        pbb.method_10814(this.stringVelocityY);
        pbb.method_10814(this.stringVelocityZ);
        pbb.writeInt(this.lifetime);
        pbb.writeLong(this.ID);
        return pbb;
    }

    @ApiStatus.Internal
    @SuppressWarnings("unchecked")
    public static ParticleEmitter fromPacket(class_2540 buf, class_1937 world) {
        // Reads in toPacket's order. Java evaluates constructor arguments left to right, so the
        // three readDouble calls fill x, y and z and the strings fill vx, vy and vz in turn;
        // reordering the arguments would scramble the fields.
        class_2396<class_2394> type = (class_2396<class_2394>) class_2378.field_11141.method_10223(buf.method_10810());
        return new ParticleEmitter(
                type.method_10298().method_10297(type, buf),
                new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                buf.method_19772(),
                buf.method_19772(),
                buf.method_19772(),
                world,
                buf.readInt(),
                buf.readLong());
    }

    @ApiStatus.Internal
    public void tick() {
        // Emits before counting down, so lifetime 3 emits three times (with tick 3, 2, 1) and
        // kill() runs after the third; the countdown reaches zero only from a positive start.
        this.emit();
        if (--this.lifetime == 0) {
            this.kill();
        }
    }

    /**
     * The built-in variable names, equal to the map keys, for use when writing expressions.
     */
    public static final String RANDOM_DOUBLE = "randomdouble";
    public static final String RANDOM_GAUSS = "randomguassian";
    public static final String RANDOM_INT = "randomint";
    public static final String TICK = "tick";
    public static final String POSX = "pos.x";
    public static final String POSY = "pos.y";
    public static final String POSZ = "pos.z";

    /**
     * Computes one variable's value from the remaining lifetime, the emitter's random and its
     * position; registerVariable adds one of these under a name.
     */
    public static interface ParticleContext {
        double test(int ticks, class_5819 rand, class_243 pos);
    }
}
