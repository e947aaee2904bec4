// Stand-in for a Minecraft server: loads the plug-in through its plugin.yml, turns console lines into commands and player actions, and keeps its players in players.dat.
package org.bukkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	public final CommandSender console = new CommandSender("CONSOLE");
	private final File playersFile;
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;
	private Map<String, Player> players = new HashMap<String, Player>();

	// The folder holds plugins/ and players.dat.
	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception {
		playersFile = new File(folder, "players.dat");
		if (playersFile.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(playersFile))) {
				players = (Map<String, Player>) in.readObject();
			}
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		console.op = true;
		plugin.onEnable();
		System.out.println("[Server] " + description.get("name") + " enabled; type stop to end");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player player(String name) {
		// Any name gets a Player, made on first use; Bukkit's getPlayer gives null for a name that
		// is not online.
		if (!players.containsKey(name)) players.put(name, new Player(name));
		return players.get(name);
	}

	// Carries out one console line; false for stop.
	public boolean line(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) return false;
		if (words.length < 2) {
			System.out.println("[Server] unknown line: " + line);
		} else if (words[0].equals("op")) {
			player(words[1]).op = true;
		} else if (words[1].startsWith("/")) {
			command(words[0].equals("console") ? console : player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			act(player(words[0]), words);
		}
		return true;
	}

	private void act(Player p, String[] words) throws ReflectiveOperationException {
		switch (words.length == 3 ? words[1] + " N" : words[1]) {
		case "sneak":
		case "unsneak":
			pluginManager.callEvent(new PlayerToggleSneakEvent(p, words[1].equals("sneak")));
			break;
		case "sprint":
		case "unsprint":
			pluginManager.callEvent(new PlayerToggleSprintEvent(p, words[1].equals("sprint")));
			break;
		case "left":
		case "right":
			pluginManager.callEvent(new PlayerInteractEvent(p, words[1].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR));
			break;
		case "hold N":
			p.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			break;
		case "hit N":
			// A hit always does 1 damage; in Minecraft it depends on the weapon.
			damage(new EntityDamageByEntityEvent(p, player(words[2])), 1);
			break;
		case "fall N":
			damage(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL), Integer.parseInt(words[2]));
			break;
		default:
			System.out.println("[Server] unknown line: " + String.join(" ", words));
		}
	}

	private void command(CommandSender sender, String label, String[] args) {
		String name = label.toLowerCase();
		if (!commands.containsKey(name)) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!plugin.onCommand(sender, new Command(name), label, args)) {
			// Only "/" and the command name go back, unlike Bukkit, which sends the usage text
			// from plugin.yml when onCommand returns false.
			sender.sendMessage("/" + name);
		}
	}

	// The damage is done unless a listener cancels the event.
	private void damage(EntityDamageEvent event, int amount) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		if (!event.isCancelled()) event.getEntity().damage(amount);
	}

	public void stop() throws Exception {
		plugin.onDisable();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(playersFile))) {
			out.writeObject(players);
		}
		System.out.println("[Server] stopped");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				if (!server.line(in.nextLine())) break;
			} catch (Exception e) {
				System.out.println("[Server] error: " + (e.getCause() != null ? e.getCause() : e));
			}
		}
		server.stop();
	}
}
