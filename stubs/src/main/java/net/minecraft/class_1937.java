// Stand-in for the game's World (Minecraft is not served). method_18471 is the per-tick method
// (tickBlockEntities) that both server and client worlds run each tick; the host's part calls it.
package net.minecraft;

public abstract class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new class_6575(System.nanoTime());

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public void method_17452(class_2394 effect, boolean alwaysSpawn, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
    }

    public void method_18471() {
    }
}
