// Stand-in for the Bukkit/Spigot 1.8 server API: a YAML tree of values and defaults; dotted paths are nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {

    protected Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    public void set(String path, Object value) {
        put(values, path, value instanceof ItemStack ? serialize((ItemStack) value) : value);
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        // Every element becomes text here, maps and null included, whereas Bukkit keeps only
        // strings and primitive wrappers.
        if (value instanceof List) {
            ((List<?>) value).forEach(element -> list.add(String.valueOf(element)));
        }
        return list;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public ItemStack getItemStack(String path) {
        Object value = get(path);
        if (!(value instanceof Map)) {
            return null;
        }
        Map<String, Object> map = (Map<String, Object>) value;
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")));
        // A map without amount or damage throws on unboxing here, where Bukkit falls back to
        // defaults.
        item.setAmount((Integer) map.get("amount"));
        item.setDurability(((Integer) map.get("damage")).shortValue());
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName((String) map.get("name"));
        meta.setLore((List<String>) map.get("lore"));
        item.setItemMeta(meta);
        return item;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            copyDefaults(defaults, "");
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            // copyHeader starts false in this stub, so a header is written only after
            // copyHeader(true), whereas Bukkit's option starts true.
            if (options.copyHeader && options.header != null) {
                out.write("# " + options.header.replace("\n", "\n# ") + "\n\n");
            }
            new Yaml(dumper).dump(values, out);
        }
    }

    private void copyDefaults(Map<String, Object> section, String prefix) {
        section.forEach((key, value) -> {
            if (value instanceof Map) {
                copyDefaults((Map<String, Object>) value, prefix + key + ".");
            } else if (find(values, prefix + key) == null) {
                put(values, prefix + key, value);
            }
        });
    }

    /**
     * Items become a plain map of type, amount, damage, name and lore. Bukkit writes its
     * serialized form with an == key and a meta section instead, so item entries differ from a
     * server's files.
     */
    private static Map<String, Object> serialize(ItemStack item) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", item.getType().name());
        map.put("amount", item.getAmount());
        map.put("damage", (int) item.getDurability());
        map.put("name", item.getItemMeta().getDisplayName());
        map.put("lore", item.getItemMeta().getLore());
        return map;
    }

    private static Object find(Map<String, Object> section, String path) {
        Object value = section;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return value;
    }

    private static void put(Map<String, Object> section, String path, Object value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public static class Options {

        private String header;
        private boolean copyHeader, copyDefaults;

        public Options header(String header) {
            this.header = header;
            return this;
        }

        public Options copyHeader(boolean copyHeader) {
            this.copyHeader = copyHeader;
            return this;
        }

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }

        public boolean copyDefaults() {
            return copyDefaults;
        }
    }
}
