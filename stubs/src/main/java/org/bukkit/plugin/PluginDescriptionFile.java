// Stand-in for the Bukkit/Spigot 1.8 server API: what a plugin's plugin.yml says.
package org.bukkit.plugin;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class PluginDescriptionFile {

    public final String main;
    public final boolean database;
    public final Set<String> commands;
    private final String name;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Map<String, Object> yml) {
        // A missing name or main gives null here, whereas Bukkit rejects such a plugin.yml.
        name = (String) yml.get("name");
        main = (String) yml.get("main");
        database = Boolean.TRUE.equals(yml.get("database"));
        commands = yml.containsKey("commands") ? ((Map<String, Object>) yml.get("commands")).keySet() : Collections.<String>emptySet();
    }

    public String getName() {
        return name;
    }
}
