// Stand-in for the Bukkit/Spigot 1.8 server API: a copy of a block's type and data.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class BlockState {

    protected final Block block;
    private Material type;
    private final byte data;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
        this.data = block.getData();
    }

    public Material getType() {
        return type;
    }

    public byte getRawData() {
        return data;
    }

    public MaterialData getData() {
        return type == Material.DISPENSER ? new org.bukkit.material.Dispenser(data) : new MaterialData(data);
    }

    /**
     * Only this copy changes, and this stub has no update() to write it back to the block as
     * Bukkit's BlockState does.
     */
    public void setType(Material type) {
        this.type = type;
    }
}
