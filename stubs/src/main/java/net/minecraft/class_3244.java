// Stand-in for the game's ServerPlayNetworkHandler (Minecraft is not served). channels holds the
// play channels that this player's client announced.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3244 {
    public final class_2535 field_14127 = new class_2535();
    public final Set<class_2960> channels = new HashSet<>();
}
