// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Reads only the data folder's file; Bukkit also takes defaults from config.yml in the jar.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		config.load(configFile);
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
