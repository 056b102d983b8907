/*
 * Registers one listener that turns typed sign tags into configured action signs, runs those
 * actions on right-click and guards their removal. SignChange replaces a tag such as "[Heal]" with
 * four configured lines. OnInteract and Break then recognise a sign only by whether its first line
 * equals the configured first line, so all three handlers depend on the same config keys.
 * ReadString is the single path for config text, translating '&' colour markers before any text is
 * compared or sent.
 */
package quasanix;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class SmartSigns extends JavaPlugin implements Listener {

    //CONFIGS

    FileConfiguration config = getConfig();

    //PLUGIN START

    public void onEnable() {
        // Default values are copied into the loaded config and then written to disk, so the keys
        // read later through ReadString are present in the saved file.
        getConfig().options().copyDefaults(true);
        saveConfig();

        // Without this registration none of the @EventHandler methods below would receive events.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }

    //SIGN CREATE

    @EventHandler
    public void SignChange(SignChangeEvent e) {
        Player p = e.getPlayer();

        // Tags match case-insensitively, so "[heal]" also matches. A player without permission
        // gets the sign exactly as typed, with no replacement.
        if (e.getLine(0).equalsIgnoreCase("[Heal]")) {
            if (!(p.hasPermission("smartsigns.create.heal"))) {
                p.sendMessage(ReadString("no-permission-create"));
                return;
            }
            e.setLine(0, ReadString("healsign-line1"));
            e.setLine(1, ReadString("healsign-line2"));
            e.setLine(2, ReadString("healsign-line3"));
            e.setLine(3, ReadString("healsign-line4"));
            p.sendMessage(ReadString("oncreatesign"));
        }

        // Each tag is checked in its own if, and after a replacement the later checks see the new
        // first line rather than the typed tag.
        if (e.getLine(0).equalsIgnoreCase("[Feed]")) {
            if (!(p.hasPermission("smartsigns.create.feed"))) {
                p.sendMessage(ReadString("no-permission-create"));
                return;
            }
            e.setLine(0, ReadString("feedsign-line1"));
            e.setLine(1, ReadString("feedsign-line2"));
            e.setLine(2, ReadString("feedsign-line3"));
            e.setLine(3, ReadString("feedsign-line4"));
            p.sendMessage(ReadString("oncreatesign"));
        }

        if (e.getLine(0).equalsIgnoreCase("[Givesome]")) {
            if (!(p.hasPermission("smartsigns.create.give"))) {
                p.sendMessage(ReadString("no-permission-create"));
                return;
            }
            e.setLine(0, ReadString("givesign-line1"));
            e.setLine(1, ReadString("givesign-line2"));
            e.setLine(2, ReadString("givesign-line3"));
            e.setLine(3, ReadString("givesign-line4"));
            p.sendMessage(ReadString("oncreatesign"));
        }

        if (e.getLine(0).equalsIgnoreCase("[Gamemode]")) {
            if (!(p.hasPermission("smartsigns.create.gm"))) {
                p.sendMessage(ReadString("no-permission-create"));
                return;
            }
            e.setLine(0, ReadString("gm-line1"));
            e.setLine(1, ReadString("gm-line2"));
            e.setLine(2, ReadString("gm-line3"));
            e.setLine(3, ReadString("gm-line4"));
            p.sendMessage(ReadString("oncreatesign"));
        }

        if (e.getLine(0).equalsIgnoreCase("[XP]")) {
            if (!(p.hasPermission("smartsigns.create.xp"))) {
                p.sendMessage(ReadString("no-permission-create"));
                return;
            }
            e.setLine(0, ReadString("xp-line1"));
            e.setLine(1, ReadString("xp-line2"));
            e.setLine(2, ReadString("xp-line3"));
            e.setLine(3, ReadString("xp-line4"));
            p.sendMessage(ReadString("oncreatesign"));
        }

        if (e.getLine(0).equalsIgnoreCase("[Fly]")) {
            if (!(p.hasPermission("smartsigns.create.fly"))) {
                p.sendMessage(ReadString("no-permission-create"));
                return;
            }
            e.setLine(0, ReadString("fly-line1"));
            e.setLine(1, ReadString("fly-line2"));
            e.setLine(2, ReadString("fly-line3"));
            e.setLine(3, ReadString("fly-line4"));
            p.sendMessage(ReadString("oncreatesign"));
        }
    }

    //SIGN USE

    @EventHandler
    public void OnInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();

        // Only right-clicks on a block continue, so getClickedBlock below refers to a block.
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        if (e.getClickedBlock().getState() instanceof Sign) {
            Sign s = (Sign) e.getClickedBlock().getState();

            // The first line of a placed sign holds the colour-translated config text, so it is
            // compared against ReadString output and not the raw config value.
            if (s.getLine(0).equalsIgnoreCase(ReadString("healsign-line1"))) {
                if (!(p.hasPermission("smartsigns.use.heal"))) {
                    p.sendMessage(ReadString("no-permission-use"));
                    return;
                }
                // Heal restores both health and food to 20, while the feed sign restores food
                // only.
                p.setHealth(20);
                p.setFoodLevel(20);
                p.sendMessage(ReadString("onheal"));
                return;
            } else if (s.getLine(0).equalsIgnoreCase(ReadString("feedsign-line1"))) {
                if (!(p.hasPermission("smartsigns.use.feed"))) {
                    p.sendMessage(ReadString("no-permission-use"));
                    return;
                }
                p.setFoodLevel(20);
                p.sendMessage(ReadString("onfeed"));
                return;
            } else if (s.getLine(0).equalsIgnoreCase(ReadString("givesign-line1"))) {
                if (!(p.hasPermission("smartsigns.use.give"))) {
                    p.sendMessage(ReadString("no-permission-use"));
                    return;
                }
                // The item comes from the integer config key "givenItem" with a stack size of 1.
                // This branch has no return, so the checks below still run on the same first line.
                p.getInventory().addItem(new ItemStack(getConfig().getInt("givenItem"), 1));
                p.sendMessage(ReadString("ongive"));
            }

            if (s.getLine(0).equalsIgnoreCase(ReadString("gm-line1"))) {
                if (!p.hasPermission("smartsigns.use.gm")) {
                    p.sendMessage(ReadString("no-permission-use"));
                    return;
                }
                // The game mode toggles by group. Survival or adventure becomes creative, and
                // creative or spectator becomes survival.
                if (p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.ADVENTURE) {
                    p.setGameMode(GameMode.CREATIVE);
                    p.sendMessage(ReadString("ongm-creative"));
                } else if (p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR) {
                    p.setGameMode(GameMode.SURVIVAL);
                    p.sendMessage(ReadString("ongm-survival"));
                }
                return;
            }

            if (s.getLine(0).equalsIgnoreCase(ReadString("xp-line1"))) {
                if (!p.hasPermission("smartsigns.use.xp")) {
                    p.sendMessage(ReadString("no-permission-use"));
                    return;
                }

                // Levels are added to the current level. For example, level 5 with "uplevels" set
                // to 3 gives level 8, and the message shows %level% as 8 and %uplevel% as 3. Both
                // placeholders contain no regex metacharacters, so replaceAll replaces them
                // literally.
                int uplevel = getConfig().getInt("uplevels");
                p.setLevel(p.getLevel() + uplevel);
                p.sendMessage(ReadString("onxp").replaceAll("%level%", p.getLevel() + "").replaceAll("%uplevel%", uplevel + ""));
                return;
            }

            if (s.getLine(0).equalsIgnoreCase(ReadString("fly-line1"))) {
                if (!p.hasPermission("smartsigns.use.fly")) {
                    p.sendMessage(ReadString("no-permission-use"));
                    return;
                }

                // Toggles the current flying state. setFlying(true) needs flight to be allowed for
                // the player, so it is allowed first.
                if (!p.isFlying()) {
                    p.setAllowFlight(true);
                    p.setFlying(true);
                    p.sendMessage(ReadString("onfly-on"));
                } else if (p.isFlying()) {
                    p.setFlying(false);
                    p.sendMessage(ReadString("onfly-off"));
                }
            }
        }
    }

    //SIGN DESTROY

    @EventHandler
    public void Break(BlockBreakEvent e) {
        Player p = e.getPlayer();

        // Only signs whose first line matches one of the six configured first lines are protected.
        // Other signs break normally.
        if (e.getBlock().getState() instanceof Sign) {
            Sign s = (Sign) e.getBlock().getState();
            if (s.getLine(0).equalsIgnoreCase(ReadString("healsign-line1")) || s.getLine(0).equalsIgnoreCase(ReadString("feedsign-line1")) || s.getLine(0).equalsIgnoreCase(ReadString("givesign-line1")) || s.getLine(0).equalsIgnoreCase(ReadString("gm-line1")) || s.getLine(0).equalsIgnoreCase(ReadString("xp-line1")) || s.getLine(0).equalsIgnoreCase(ReadString("fly-line1"))) {
                // A player with smartsigns.break breaks the sign as usual. A player without it is
                // told so, and the break is cancelled.
                if (!(p.hasPermission("smartsigns.break"))) {
                    p.sendMessage(ReadString("no-permission-break"));
                    e.setCancelled(true);
                }
            }
        }
    }

    //AUTOMATE COLOR

    public String ReadString(String s) {
        // The key must exist in the config, because replaceAll is called directly on getString's
        // result. For example, "&aHealed" becomes "§aHealed", where '§' is the formatting marker
        // Minecraft uses for colours.
        return getConfig().getString(s).replaceAll("&", "§");
    }
}
