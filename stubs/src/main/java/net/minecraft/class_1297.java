// Stand-in for the game's Entity (Minecraft is not served).
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private int id = CURRENT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    public double field_5987;
    public double field_6010;
    public double field_6035;
    public float field_5965;
    public float field_6031;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
    }

    public class_1299<?> method_5864() { return type; }
    public UUID method_5667() { return uuid; }
    public int method_5628() { return id; }
    public void method_5838(int id) { this.id = id; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }

    public void method_18003(double x, double y, double z) {
    }

    public void method_5814(double x, double y, double z) {
        this.field_5987 = x;
        this.field_6010 = y;
        this.field_6035 = z;
    }

    public class_243 method_19538() {
        return new class_243(field_5987, field_6010, field_6035);
    }
}
