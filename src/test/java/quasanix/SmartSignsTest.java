/*
 * Drives the SmartSigns plug-in through the stub server and checks chat messages, sign lines,
 * player state and the saved config.yml against the bundled defaults. Before each test the saved
 * file is removed and the server is started again, and JUnit's new instance per test gives a fresh
 * player and block. Actions are plain strings handed to Server.play, and use() places one kind of
 * sign, checks a refused click, then grants the use permission and clicks once.
 */
package quasanix;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.junit.*;
import org.yaml.snakeyaml.Yaml;

public class SmartSignsTest {
    private static final Path CONFIG = Paths.get("plugins/SmartSigns/config.yml");
    /**
     * Bundled default config; expected messages and sign lines are read from here, so the tests
     * follow edits to config.yml.
     */
    private final Map<String, Object> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
    private final Server server = Bukkit.getServer();
    private final Player player = new Player();
    private final Block block = new Block();

    @Before
    public void start() throws Exception {
        // Removing the saved file first makes start write the defaults afresh, which the first
        // test checks.
        Files.deleteIfExists(CONFIG);
        server.start();
    }

    private void play(String... actions) {
        for (String action : actions) {
            server.play(player, block, action);
        }
    }

    private String message(String key) {
        // Expected chat text is the config value with each '&' turned into '§'.
        return defaults.get(key).toString().replace('&', '§');
    }

    private String last() {
        return player.messages.get(player.messages.size() - 1);
    }

    private String line(int index) {
        return ((Sign) block.getState()).getLine(index);
    }

    /**
     * Requires no earlier messages: the player's list must hold exactly the creation message and
     * the refusal from the right click, so the left click must stay silent and change nothing.
     */
    private void use(String kind, String tag) {
        play("perm smartsigns.create." + kind, "sign " + tag);
        String before = player.toString();
        play("leftclick", "click");
        assertEquals(before, player.toString());
        assertEquals(Arrays.asList(message("oncreatesign"), message("no-permission-use")), player.messages);
        play("perm smartsigns.use." + kind, "click");
    }

    @Test
    public void startWritesEveryDefaultKeyAndReadsEdits() throws Exception {
        String text = new String(Files.readAllBytes(CONFIG), "UTF-8");
        assertEquals(defaults, new Yaml().load(text));
        // Relies on the default dump containing 'uplevels: 5'; restarting rereads the edited file,
        // so one xp use must give level 7.
        Files.write(CONFIG, text.replace("uplevels: 5", "uplevels: 7").getBytes("UTF-8"));
        server.start();
        use("xp", "[XP]");
        assertEquals(7, player.getLevel());
    }

    @Test
    public void createNeedsPermissionAndWritesConfiguredLines() {
        // Each entry is kind, tag and message-key prefix; the tags are in mixed case, so '[FEED]'
        // must still be taken as a feed sign.
        for (String sign : new String[] {"heal [heal] healsign", "feed [FEED] feedsign", "give [GiveSome] givesign", "gm [gamemode] gm", "xp [Xp] xp", "fly [fly] fly"}) {
            String[] kind = sign.split(" ");
            // '[heal]|typed' fills the lines '[heal]', 'typed', '', ''; without create permission
            // the typed text must stay.
            play("sign " + kind[1] + "|typed");
            assertEquals(message("no-permission-create") + kind[1] + "typed", last() + line(0) + line(1));
            play("perm smartsigns.create." + kind[0], "sign " + kind[1]);
            assertEquals(message("oncreatesign"), last());
            for (int i = 0; i < 4; i++) {
                assertEquals(message(kind[2] + "-line" + (i + 1)), line(i));
            }
        }
    }

    @Test
    public void healSign() {
        play("health 5", "food 3");
        use("heal", "[Heal]");
        assertEquals("health 20.0, food 20, level 0, SURVIVAL, flying false, items []" + message("onheal"), player + last());
    }

    @Test
    public void feedSign() {
        play("health 5", "food 3");
        use("feed", "[Feed]");
        assertEquals("health 5.0, food 20, level 0, SURVIVAL, flying false, items []" + message("onfeed"), player + last());
    }

    @Test
    public void giveSign() {
        use("give", "[Givesome]");
        assertEquals("health 20.0, food 20, level 0, SURVIVAL, flying false, items [1 x 264]" + message("ongive"), player + last());
    }

    @Test
    public void gameModeSign() {
        use("gm", "[Gamemode]");
        // Cases traced: SURVIVAL to CREATIVE, CREATIVE to SURVIVAL, ADVENTURE to CREATIVE,
        // SPECTATOR to SURVIVAL.
        assertEquals(GameMode.CREATIVE + message("ongm-creative"), player.getGameMode() + last());
        play("click");
        assertEquals(GameMode.SURVIVAL + message("ongm-survival"), player.getGameMode() + last());
        play("gamemode adventure", "click");
        assertEquals(GameMode.CREATIVE, player.getGameMode());
        play("gamemode spectator", "click");
        assertEquals(GameMode.SURVIVAL, player.getGameMode());
    }

    @Test
    public void xpSign() {
        use("xp", "[XP]");
        play("click");
        // Two uses at the default uplevels 5 take the level from 0 to 10.
        assertEquals(message("onxp").replace("%level%", "10").replace("%uplevel%", "5"), last());
    }

    @Test
    public void flySign() {
        use("fly", "[Fly]");
        assertEquals(true + message("onfly-on"), player.isFlying() + last());
        play("click");
        assertEquals(false + message("onfly-off"), player.isFlying() + last());
    }

    @Test
    public void breakNeedsPermissionForSmartSignsOnly() {
        // A sign whose first line is not a tag is left alone: no messages on creating or clicking
        // it, and it breaks without smartsigns.break.
        play("perm smartsigns.use.heal", "sign Hello", "click", "break");
        assertEquals(Collections.emptyList(), player.messages);
        assertNull(block.getState());
        play("perm smartsigns.create.heal", "sign [Heal]", "break");
        assertEquals(message("no-permission-break") + message("healsign-line1"), last() + line(0));
        play("perm smartsigns.break", "break");
        assertNull(block.getState());
    }
}
