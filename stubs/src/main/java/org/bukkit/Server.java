// Stand-in for the Minecraft server that hosts plug-ins: it loads them, keeps the online players,
// sends messages, fires events and dispatches commands.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final World world = new World();
	public final CommandSender console = new CommandSender("CONSOLE");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public Server() {
		Bukkit.server = this;
	}

	/** Reads plugin.yml from the loader, then loads and enables its main class. */
	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String) description.get("name"));
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String name : declared.keySet()) {
				// Aliases and a declared permission are ignored here, unlike Bukkit, which
				// registers aliases and refuses a sender lacking the permission before onCommand
				// runs.
				commands.put(name.toLowerCase(), new Command(plugin));
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		commands.clear();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Matches the exact name only, unlike Bukkit, which also matches a case-insensitive prefix of
	 * an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public Player join(String name, boolean op, String... permissions) {
		Player player = new Player(name, op, world, permissions);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Runs a command line, typed without its '/', as the sender; a command that returns false gets its usage. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
		} else if (!command.getPlugin().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// This is a fixed text, unlike Bukkit, which sends the usage declared in plugin.yml.
			sender.sendMessage("Usage: /" + words[0]);
		}
	}

	public void chat(Player player, String message) {
		PlayerChatEvent event = pluginManager.callEvent(new PlayerChatEvent(player, message));
		if (!event.isCancelled()) {
			broadcastMessage("<" + player.getName() + "> " + event.getMessage());
		}
	}

	/** The player right-clicks a block; returns whether the block is used, that is not cancelled. */
	public boolean click(Player player, Material type) {
		boolean used = !pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(type))).isCancelled();
		if (used) {
			System.out.println(player.getName() + " uses the " + type);
		}
		return used;
	}
}
