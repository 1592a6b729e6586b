// Stand-in for the Bukkit/Spigot 1.8 server API: a block of the world; its type and data live in the world.
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.types.getOrDefault(this, Material.AIR);
    }

    public void setType(Material type) {
        world.types.put(this, type);
        world.data.remove(this);
    }

    public byte getData() {
        return world.data.getOrDefault(this, (byte) 0);
    }

    public void setData(byte data) {
        world.data.put(this, data);
    }

    /**
     * Only a dispenser gets its own state class here, whereas Bukkit also gives chests, signs and
     * other tile blocks their own state types.
     */
    public BlockState getState() {
        return getType() == Material.DISPENSER ? new Dispenser(this) : new BlockState(this);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }
}
