// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Map;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private FileConfiguration config;
    private File configFile;

    public abstract void onEnable();

    public FileConfiguration getConfig() {
        if (config == null) {
            Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
            configFile = new File("plugins/" + description.get("name"), "config.yml");
            try {
                config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), configFile);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            // Bukkit logs a failed save; this stub throws UncheckedIOException instead.
            throw new UncheckedIOException(e);
        }
    }
}
