// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> defaults, values = new LinkedHashMap<>();
    private boolean copyDefaults;

    public FileConfiguration(InputStream defaults, File file) throws IOException {
        this.defaults = new Yaml().load(defaults);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.putAll(new Yaml().load(in));
            }
        }
    }

    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

    /**
     * Paths match only top-level keys here, whereas Bukkit reads dots in a path as nested
     * sections.
     */
    private Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : Collections.emptyMap());
        out.putAll(values);
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(out, writer);
        }
    }
}
