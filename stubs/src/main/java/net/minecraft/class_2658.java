// Stand-in for the game's CustomPayloadS2CPacket (Minecraft is not served): a channel and its buffer.
package net.minecraft;

public class class_2658 implements class_2596<Object> {
    public final class_2960 channel;
    public final class_2540 data;

    public class_2658(class_2960 channel, class_2540 data) {
        this.channel = channel;
        this.data = data;
    }
}
