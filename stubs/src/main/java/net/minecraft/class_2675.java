// Stand-in for the game's ParticleS2CPacket (Minecraft is not served): keeps what it carries.
package net.minecraft;

/**
 * Keeps the packet's values only, whereas the game's packet also writes, reads and applies them.
 */
public class class_2675 implements class_2596<Object> {
    public final class_2394 effect;
    public final boolean longDistance;
    public final double x, y, z;
    public final float offsetX, offsetY, offsetZ, speed;
    public final int count;

    public class_2675(class_2394 effect, boolean longDistance, double x, double y, double z,
            float offsetX, float offsetY, float offsetZ, float speed, int count) {
        this.effect = effect;
        this.longDistance = longDistance;
        this.x = x;
        this.y = y;
        this.z = z;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.speed = speed;
        this.count = count;
    }
}
