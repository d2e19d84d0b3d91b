package com.jalsaria.biow0rks;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;

public final class PotionEffectHelper {
    /**
     * Makes a status effect of the category and color and registers it under id.
     */
    public static class_1291 createAndRegisterEffect(class_2960 id, class_4081 category, int color) {
        return class_2378.method_10230(class_2378.field_11159, id, new class_1291(category, color) {});
    }
}
