// Stand-in for the game's ServerWorld (Minecraft is not served): a world with a list of players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    private final List<class_3222> players = new ArrayList<>();

    public class_3218() {
        super(false);
    }

    public List<class_3222> method_18456() {
        return players;
    }
}
