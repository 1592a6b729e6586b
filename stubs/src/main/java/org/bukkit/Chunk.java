// Stand-in for the Bukkit/Spigot 1.8 server API: a 16x16 column of the world.
package org.bukkit;

import org.bukkit.block.Block;

public class Chunk {

    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public Block getBlock(int x, int y, int z) {
        return world.getBlockAt((this.x << 4) + x, y, (this.z << 4) + z);
    }
}
