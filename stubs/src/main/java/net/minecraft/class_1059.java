// Stand-in for the game's SpriteAtlasTexture (Minecraft is not served). There is no art: each new
// id gets the next blank 1/16 by 1/16 cell of the atlas, and the same id the same sprite.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1059 {
    public static final class_2960 field_5275 = new class_2960("minecraft", "textures/atlas/blocks.png");
    public static final class_2960 field_17898 = new class_2960("minecraft", "textures/atlas/particles.png");

    private final Map<class_2960, class_1058> sprites = new HashMap<>();

    public class_1058 method_4608(class_2960 id) {
        return sprites.computeIfAbsent(id, k -> {
            int cell = sprites.size();
            return new class_1058((cell % 16) / 16f, (cell / 16) / 16f, 1 / 16f);
        });
    }
}
