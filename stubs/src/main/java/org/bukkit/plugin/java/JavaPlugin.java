// Stand-in for the Bukkit/Spigot 1.8 server API: the base of a plugin's main class, with its config.yml, commands and Ebean database.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.avaje.ebean.EbeanServer;
import com.avaje.ebean.EbeanServerFactory;
import com.avaje.ebean.config.DataSourceConfig;
import com.avaje.ebean.config.ServerConfig;
import com.avaje.ebean.config.dbplatform.SQLitePlatform;
import com.avaje.ebeaninternal.api.SpiEbeanServer;
import com.avaje.ebeaninternal.server.ddl.DdlGenerator;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private static int databases;
    private PluginDescriptionFile description;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;
    private EbeanServer database;

    /** Called by the host before onEnable. */
    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
        dataFolder.mkdirs();
        description.commands.forEach(name -> commands.put(name.toLowerCase(), new PluginCommand()));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // Only the data folder's file is read, whereas Bukkit also sets the config.yml packed in
        // the plugin jar as defaults.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            // A failed save throws here, whereas Bukkit logs it and carries on.
            throw new UncheckedIOException(e);
        }
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public List<Class<?>> getDatabaseClasses() {
        return new ArrayList<>();
    }

    /** The plugin's Ebean server on a SQLite file in its data folder, where plugin.yml says database: true. */
    public EbeanServer getDatabase() {
        if (database == null && description.database) {
            ServerConfig db = new ServerConfig();
            // Ebean keeps connection pools by name for the whole JVM: each load gets a name of its own
            db.setName(description.getName() + "-" + ++databases);
            db.setDefaultServer(false);
            db.setRegister(false);
            db.setClasses(getDatabaseClasses());
            DataSourceConfig source = new DataSourceConfig();
            source.setDriver("org.sqlite.JDBC");
            source.setUrl("jdbc:sqlite:" + new File(dataFolder, description.getName() + ".db").getPath());
            source.setUsername(description.getName());
            source.setPassword("");
            source.setIsolationLevel(Connection.TRANSACTION_SERIALIZABLE);
            db.setDataSourceConfig(source);
            db.setDatabasePlatform(new SQLitePlatform());
            db.getDatabasePlatform().getDbDdlSyntax().setIdentity("");
            ClassLoader previous = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
            try {
                database = EbeanServerFactory.create(db);
            } finally {
                Thread.currentThread().setContextClassLoader(previous);
            }
        }
        return database;
    }

    public void installDDL() {
        DdlGenerator generator = ((SpiEbeanServer) getDatabase()).getDdlGenerator();
        generator.runScript(false, generator.generateCreateDdl());
    }
}
