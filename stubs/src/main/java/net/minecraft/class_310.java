// Stand-in for the game's MinecraftClient (Minecraft is not served): the client instance with its
// world, player, options and sprite atlases; tasks given to it run at once on the calling thread.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Function;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_638 field_1687 = new class_638();
    public class_746 field_1724 = new class_746(field_1687);
    public final class_315 field_1690 = new class_315();
    private final Map<class_2960, class_1059> atlases = new HashMap<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1092 method_1554() { return new class_1092(); }
    public class_918 method_1480() { return new class_918(); }
    public class_776 method_1541() { return new class_776(); }
    public class_898 method_1561() { return new class_898(); }

    public Function<class_2960, class_1058> method_1549(class_2960 atlas) {
        return atlases.computeIfAbsent(atlas, id -> new class_1059())::method_4608;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
