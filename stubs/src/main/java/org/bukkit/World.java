// Stand-in for the Bukkit/Spigot 1.8 server API: a world kept in memory, air where nothing was set.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;

public class World {

    public final Map<Block, Material> types = new HashMap<>();
    public final Map<Block, Byte> data = new HashMap<>();
    public final Map<Block, Inventory> inventories = new HashMap<>();
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** A chunk is loaded once a block in it was set. */
    public Chunk[] getLoadedChunks() {
        return types.keySet().stream().map(b -> Arrays.asList(b.getX() >> 4, b.getZ() >> 4)).distinct()
                .map(c -> new Chunk(this, c.get(0), c.get(1))).toArray(Chunk[]::new);
    }
}
