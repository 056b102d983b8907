// Stand-in for a Bukkit server: starts the plug-in that plugin.yml names and plays a player's actions from standard input.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private PluginManager pluginManager;

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Unlike Bukkit, whose server has no such method and enables plug-ins itself, each call makes
     * a fresh PluginManager and a new plug-in instance, so earlier listeners are dropped.
     */
    public void start() throws ReflectiveOperationException {
        pluginManager = new PluginManager();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName((String) description.get("main")).newInstance()).onEnable();
    }

    public void play(Player player, Block block, String action) {
        String[] words = (action.trim() + " ").split(" ", 2);
        String argument = words[1].trim();
        try {
            switch (words[0]) {
                case "perm": player.addPermission(argument); break;
                case "health": player.setHealth(Double.parseDouble(argument)); break;
                case "food": player.setFoodLevel(Integer.parseInt(argument)); break;
                case "gamemode": player.setGameMode(GameMode.valueOf(argument.toUpperCase())); break;
                case "sign":
                    SignChangeEvent change = new SignChangeEvent(player, block, Arrays.copyOf((argument + "|||").split("\\|", -1), 4));
                    pluginManager.callEvent(change);
                    // Bukkit's SignChangeEvent can be cancelled; this stub has no such flag and
                    // always stores the event's lines.
                    block.setState(new Sign(change.getLines()));
                    break;
                case "click": pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block)); break;
                case "leftclick": pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block)); break;
                case "break":
                    BlockBreakEvent breaking = new BlockBreakEvent(player, block);
                    pluginManager.callEvent(breaking);
                    if (!breaking.isCancelled()) {
                        block.setState(null);
                    }
                    break;
                default: throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException e) {
            System.out.println("Unknown action: " + action);
        }
    }

    public static void main(String[] args) throws Exception {
        Player player = new Player();
        Block block = new Block();
        Bukkit.getServer().start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            Bukkit.getServer().play(player, block, line);
            System.out.println(player + ", sign " + block.getState());
        }
    }
}
