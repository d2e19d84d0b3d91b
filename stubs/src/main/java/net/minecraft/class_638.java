// Stand-in for the game's ClientWorld (Minecraft is not served): keeps the entities and particles
// added to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_638 extends class_1937 {
    public final Map<Integer, class_1297> entities = new HashMap<>();
    public final List<class_2394> particles = new ArrayList<>();

    public class_638() {
        super(true);
    }

    public void method_2942(int id, class_1297 entity) {
        entities.put(id, entity);
    }

    @Override
    public void method_17452(class_2394 effect, boolean alwaysSpawn, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        particles.add(effect);
    }
}
