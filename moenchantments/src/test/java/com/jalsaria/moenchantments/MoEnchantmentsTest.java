/*
 * Starts the game through the launcher with this class as the host and captures standard output to
 * check that the client entrypoint was reported. Then, in main, it checks the item the mod
 * registered.
 */
package com.jalsaria.moenchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsaria.moenchantments.items.DummyHeroProjectileItem;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

public class MoEnchantmentsTest {
    @Test
    void loadsAndRegistersTheItem() throws Throwable {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream flushes on each line, and the finally block restores the real standard output
        // even if the launch throws.
        System.setOut(new PrintStream(out, true));
        try {
            Launcher.main(new String[] {MoEnchantmentsTest.class.getName()});
        } finally {
            System.setOut(stdout);
        }
        assertTrue(out.toString().contains("client entrypoint com.jalsaria.moenchantments.MoEnchantmentsModClient"), out.toString());
    }

    /** The host's part, run by the launcher once the mods are loaded. */
    public static void main(String[] args) {
        // Looks up the same id that MoEnchantmentsMod registers.
        class_1792 item = class_2378.field_11142.method_10223(new class_2960("moenchantments", "dummy_hero_projectile"));
        assertInstanceOf(DummyHeroProjectileItem.class, item);
        assertEquals(1, item.method_7882());
    }
}
