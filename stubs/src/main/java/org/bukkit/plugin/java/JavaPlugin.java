// Stand-in for the Bukkit API: the base of a plug-in, which the stand-in server hands itself and a data folder.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	Server server;
	Path dataFolder;
	FileConfiguration config;

	public void init(Server server, Path dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit, the bundled config.yml is not set as defaults here, so paths missing
			// from the file read as absent.
			config = new FileConfiguration(dataFolder.resolve("config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void saveDefaultConfig() {
		Path file = dataFolder.resolve("config.yml");
		if (!Files.exists(file)) {
			try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
				Files.createDirectories(dataFolder);
				Files.copy(bundled, file); // fails when the plug-in bundles none
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
