// Stand-in for Fabric API's v1 ClientPlayNetworking (Fabric API is not served). receive is the
// host's part: it hands a payload to the receiver of its channel, as the client's network thread does.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> receivers = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return receivers.putIfAbsent(channel, handler) == null;
    }

    public static Set<class_2960> getGlobalReceivers() {
        return Set.copyOf(receivers.keySet());
    }

    public static void receive(class_2658 packet) {
        receivers.get(packet.channel).receive(class_310.method_1551(), null, packet.data, null);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
