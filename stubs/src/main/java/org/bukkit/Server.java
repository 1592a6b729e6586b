// Stand-in for the Bukkit/Spigot 1.8 server API and its host: loads plugins by their plugin.yml, keeps one world, the players, the ticks and the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final World world = new World("world");
    public final Console console = new Console();
    final List<Player> players = new ArrayList<>();
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    /** A server whose plugins keep their data in folder/plugins/&lt;name&gt;/. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player getPlayer(UUID uuid) {
        return players.stream().filter(p -> p.getUniqueId().equals(uuid)).findAny().orElse(null);
    }

    /** Loads a plugin from its jar or classes folder by its plugin.yml, then enables it. */
    public JavaPlugin load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(new Yaml().<Map<String, Object>>load(in));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.main, true, loader).newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.onEnable();
        System.out.println("Enabled " + description.getName());
        return plugin;
    }

    /** Disables every plugin and drops the tasks left. */
    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
        tasks.clear();
    }

    /** A player joins by name, with an offline-mode UUID. */
    public Player join(String name) {
        return join(new Player(name, world));
    }

    public Player join(Player player) {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + Math.max(1, delay), period});
    }

    /** Advances the given number of ticks, running each task as it falls due. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            tick++;
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                if (task.getValue()[0] > tick) {
                    continue;
                }
                if (task.getValue()[1] > 0) {
                    task.getValue()[0] += task.getValue()[1];
                } else {
                    tasks.remove(task.getKey());
                }
                task.getKey().run();
            }
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // Unlike Bukkit, which lower-cases the label, tests the command's permission, sends the
        // usage text when the executor returns false and then returns true, this stub matches the
        // label as typed, skips both and returns the executor's result.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** What a client's tab key gets for the line typed so far. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getCommand(words[0]);
        return ((TabCompleter) command.getExecutor()).onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private PluginCommand getCommand(String name) {
        return plugins.stream().map(p -> p.getCommand(name)).filter(c -> c != null).findFirst().orElse(null);
    }

    /** The console: every permission, and it prints what it is sent. */
    public static class Console implements CommandSender {

        public final List<String> messages = new ArrayList<>();

        public void sendMessage(String message) {
            messages.add(message);
            System.out.println(message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    }

    /** The start: loads the jars in plugins/, dispatches console lines until "stop" or the end of input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                server.load(jar);
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.trim().isEmpty()) {
                try {
                    server.dispatchCommand(server.console, line.trim());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        server.stop();
        System.exit(0);
    }
}
