// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.GameMode;
import org.bukkit.inventory.PlayerInventory;

public class Player {
    public final List<String> messages = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private double health = 20;
    private int foodLevel = 20, level;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight, flying;

    public void addPermission(String permission) { permissions.add(permission); }

    /**
     * Only added names count here; Bukkit also applies operator status and permission defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message);
    }

    public PlayerInventory getInventory() { return inventory; }

    /**
     * No range check here; Bukkit throws for health below zero or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }

    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    public int getLevel() { return level; }

    public void setLevel(int level) { this.level = level; }

    public boolean isFlying() { return flying; }

    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }

    public void setFlying(boolean flying) {
        if (flying && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        this.flying = flying;
    }

    public String toString() { return "health " + health + ", food " + foodLevel + ", level " + level + ", " + gameMode + ", flying " + flying + ", items " + inventory; }
}
