// Stand-in for the game's OverlayTexture (Minecraft is not served): u 0, v 10 packed as u | v << 16.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16;
}
