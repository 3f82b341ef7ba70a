// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names and reads the console lines
// that README.md lists; `stop` or the end of input disables the plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> players = new HashMap<>();
	final Map<?, ?> commands;
	final JavaPlugin plugin;

	public Server(Path root) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, root.resolve("plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		Player player = getPlayer(words.length > 1 ? words[1] : "");
		switch (words[0]) {
			case "join" -> players.put(words[1], new Player(words[1], GameMode.valueOf(words[2].toUpperCase()), line.endsWith(" op")));
			case "hold" -> player.getInventory().setItem(0, new ItemStack(words[2], Integer.parseInt(words[3])));
			case "as" -> command(player, words[2].substring(1), Arrays.copyOfRange(words, 3, words.length));
			case "inv" -> {
				for (int i = 0; i < 36; i++) {
					if (player.getInventory().getItem(i) != null) {
						System.out.println(i + ": " + player.getInventory().getItem(i));
					}
				}
			}
			case "quit", "kick" -> {
				// A kick fires only PlayerKickEvent here, whereas on a Bukkit server a kicked
				// player also fires PlayerQuitEvent.
				pluginManager.callEvent(words[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
				players.remove(words[1]);
			}
			default -> command(System.out::println, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	void command(CommandSender sender, String label, String[] args) {
		if (commands.containsKey(label.toLowerCase())) {
			// The boolean onCommand returns is dropped here, while Bukkit sends the command's
			// usage text when it is false.
			plugin.onCommand(sender, new Command(label), label, args);
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(Path.of(""));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
			server.run(line);
		}
		server.plugin.onDisable();
	}
}
