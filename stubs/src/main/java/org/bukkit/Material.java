// Stand-in for the Bukkit/Spigot 1.8 server API: the materials the plugins use, with the legacy ids they reach them by.
package org.bukkit;

import java.util.Arrays;

public enum Material {
    AIR, GRASS(true), DIRT(true), BEDROCK(true), STATIONARY_WATER, SAND(true), DISPENSER(true), CROPS, CACTUS,
    SUGAR_CANE_BLOCK, SUGAR_CANE, PUMPKIN(true), PUMPKIN_STEM, MELON_BLOCK(true), MELON_STEM, SOUL_SAND(true),
    CARROT, CARROT_ITEM, POTATO, POTATO_ITEM, SEEDS, MELON_SEEDS, PUMPKIN_SEEDS, STAINED_GLASS_PANE, ARROW, STICK,
    SOIL(60, true), NETHER_WARTS(115, false), INK_SACK(351, false), NETHER_STALK(372, false);

    private final int id;
    private final boolean solid;

    Material() {
        this(-1, false);
    }

    Material(boolean solid) {
        this(-1, solid);
    }

    Material(int id, boolean solid) {
        this.id = id;
        this.solid = solid;
    }

    /**
     * Only four constants carry ids, so other legacy ids give null here, unlike Bukkit.
     */
    public static Material getMaterial(int id) {
        return Arrays.stream(values()).filter(m -> m.id == id).findAny().orElse(null);
    }

    public boolean isSolid() {
        return solid;
    }
}
