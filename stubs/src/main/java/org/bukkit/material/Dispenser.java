// Stand-in for the Bukkit/Spigot 1.8 server API: a dispenser's data, which holds its facing.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Dispenser extends MaterialData {

    public Dispenser(byte data) {
        super(data);
    }

    public BlockFace getFacing() {
        return BlockFace.values()[data & 7];
    }
}
