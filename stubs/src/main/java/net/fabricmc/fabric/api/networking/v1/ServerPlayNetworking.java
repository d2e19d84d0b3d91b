// Stand-in for Fabric API's v1 ServerPlayNetworking (Fabric API is not served): a payload goes to
// the player's connection, and only a channel that the player's client announced can be sent.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static boolean canSend(class_3222 player, class_2960 channel) {
        return player.field_13987.channels.contains(channel);
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        player.field_13987.field_14127.method_10743(new class_2658(channel, buf));
    }
}
