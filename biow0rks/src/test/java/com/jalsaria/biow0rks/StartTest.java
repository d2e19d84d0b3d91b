/*
 * In-game tests of the mod's start-up. Each JUnit method hands a static body to InGame.run, which
 * runs it in the game once the mods are loaded and their mixins applied. The registry and the
 * late-init events are therefore as the mods left them.
 */
package com.jalsaria.biow0rks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jalsaria.biow0rks.events.LateClientInitCallback;
import com.jalsaria.biow0rks.events.LateServerInitCallback;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4081;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void registersTheStatusEffect() throws Throwable {
        InGame.run(StartTest.class, "statusEffectInGame");
    }

    static void statusEffectInGame() {
        // Looks the effect up by its registered id, spelled as it stands, and checks the two
        // values it reports.
        class_1291 effect = class_2378.field_11159.method_10223(new class_2960(Biow0rks.MODID, "statuseffct"));
        assertEquals(class_4081.field_18273, effect.method_18792());
        assertEquals(0xAA4444, effect.method_5556());
    }

    @Test
    void lateServerInitRunsWhenMainReturns() throws Throwable {
        InGame.run(StartTest.class, "lateServerInitInGame");
    }

    static void lateServerInitInGame() {
        // A one-element array lets the lambda change the count.
        int[] runs = {0};
        LateServerInitCallback.EVENT.register(() -> runs[0]++);
        assertEquals(0, runs[0]);
        MinecraftServer.main(new String[0]);
        assertEquals(1, runs[0]);
    }

    @Test
    void lateClientInitRunsWhenTheClientIsConstructed() throws Throwable {
        InGame.run(StartTest.class, "lateClientInitInGame");
    }

    static void lateClientInitInGame() {
        class_310[] seen = {null};
        // The listener records what class_310.method_1551 returns at the moment the event fires.
        // assertSame then shows that it is already the instance still being constructed.
        LateClientInitCallback.EVENT.register(() -> seen[0] = class_310.method_1551());
        assertNull(seen[0]);
        class_310 client = new class_310();
        assertSame(client, seen[0]);
    }
}
