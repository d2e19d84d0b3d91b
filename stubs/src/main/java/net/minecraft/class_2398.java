// Stand-in for the game's ParticleTypes (Minecraft is not served): the one particle type the
// stand-in game registers.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11240 = class_2378.method_10230(class_2378.field_11141,
            new class_2960("minecraft", "flame"), new class_2400());
}
