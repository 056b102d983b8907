// Stand-in for the Bukkit API.
package org.bukkit.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Bukkit's base Event holds no player or block.
 */
public abstract class Event {
    private final Player player;
    protected final Block block;

    protected Event(Player player, Block block) {
        this.player = player;
        this.block = block;
    }

    public Player getPlayer() { return player; }
}
