// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
    private final List<ItemStack> items = new ArrayList<>();

    /**
     * Unlike Bukkit, appends without merging stacks or returning leftovers.
     */
    public void addItem(ItemStack... stacks) { items.addAll(Arrays.asList(stacks)); }

    public String toString() { return items.toString(); }
}
