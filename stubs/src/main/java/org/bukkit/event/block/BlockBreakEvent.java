// Stand-in for the Bukkit/Spigot 1.8 server API: a player has broken a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/**
 * Not cancellable and without a player here, unlike Bukkit's.
 */
public class BlockBreakEvent extends Event {

    private final Block block;

    public BlockBreakEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
