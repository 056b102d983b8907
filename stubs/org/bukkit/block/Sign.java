// Stand-in for the Bukkit API.
package org.bukkit.block;

import java.util.Arrays;

public class Sign extends BlockState {
    private final String[] lines;

    /**
     * Lines are fixed once built; Bukkit's Sign also has setLine.
     */
    public Sign(String[] lines) { this.lines = lines.clone(); }

    public String getLine(int index) { return lines[index]; }

    public String toString() { return Arrays.toString(lines); }
}
