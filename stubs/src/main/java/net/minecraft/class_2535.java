// Stand-in for the game's ClientConnection (Minecraft is not served): keeps what is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2535 {
    public final List<class_2596<?>> sent = new ArrayList<>();

    public void method_10743(class_2596<?> packet) {
        sent.add(packet);
    }
}
