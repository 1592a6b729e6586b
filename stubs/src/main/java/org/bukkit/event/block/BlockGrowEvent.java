// Stand-in for the Bukkit/Spigot 1.8 server API: a block is about to grow into a new state.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockGrowEvent extends Event implements Cancellable {

    private final Block block;
    private boolean cancelled;

    public BlockGrowEvent(Block block, BlockState newState) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
