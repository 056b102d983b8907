// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's SignChangeEvent, this one cannot be cancelled.
 */
public class SignChangeEvent extends Event {
    private final String[] lines;

    public SignChangeEvent(Player player, Block block, String[] lines) {
        super(player, block);
        this.lines = lines;
    }

    public String[] getLines() { return lines; }

    public String getLine(int index) { return lines[index]; }

    public void setLine(int index, String line) { lines[index] = line; }
}
