// Stand-in for Fabric API's v0 ClientSidePacketRegistry (Fabric API is not served): built on the
// v1 receivers; the task queue is the client.
package net.fabricmc.fabric.api.network;

import net.fabricmc.fabric.api.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;

public class ClientSidePacketRegistry {
    public static final ClientSidePacketRegistry INSTANCE = new ClientSidePacketRegistry();

    public void register(class_2960 id, PacketConsumer consumer) {
        ClientPlayNetworking.registerGlobalReceiver(id,
                (client, handler, buf, responseSender) -> consumer.accept(() -> client, buf));
    }
}
