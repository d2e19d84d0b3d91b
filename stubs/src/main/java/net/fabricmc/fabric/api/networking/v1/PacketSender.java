// Stand-in for Fabric API's v1 PacketSender (Fabric API is not served): a type only.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
