/*
 * Holds one YAML file as a Bukkit FileConfiguration, loaded on the first getConfig call.
 * reloadConfig re-reads the file and drops unsaved edits, and saveConfig writes the tree back,
 * printing a failure instead of throwing it.
 */
package com.gmail.gaelitoelquesito.APIs;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigAccessor {
	
	private File configFile;
	private FileConfiguration fileConfiguration;
	
	public ConfigAccessor(JavaPlugin plugin, File configFile) {
		this.configFile = configFile;
	}
	
	public void reloadConfig() {
		fileConfiguration = YamlConfiguration.loadConfiguration(configFile);
	}
	
	public FileConfiguration getConfig() {
		if(fileConfiguration == null) {
			reloadConfig();
		}
		return fileConfiguration;
	}
	
	public void saveConfig() {
		try {
			// This goes through getConfig, so saving before any read loads the file and writes it
			// back as parsed.
			getConfig().save(configFile);
		} catch (IOException ex) {
			System.out.println("Could not save " + configFile + ": " + ex.getMessage());
		}
	}
	
}
