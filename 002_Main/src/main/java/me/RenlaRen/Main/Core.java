/*
 * Pauses and resumes public chat on a Bukkit server. A static Pause flag is loaded from the
 * "pausechat" config key at enable. The /pausechat command flips it and writes it back to the
 * config so the state survives restarts. The chat listener reads the same flag to cancel messages
 * from players who hold neither permission node.
 */
package me.RenlaRen.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {
		public String talk = "SS.Talk";
		public String chat = "SS.Chat";
		/**
		 * Shared by the command and the chat handler; because it is static, one value covers the
		 * whole server.
		 */
		public static boolean Pause = false;
		public String ErrorPrefix = ChatColor.RED + "" + ChatColor.BOLD + "Error » " + ChatColor.RESET;
		public String PluginPrefix = ChatColor.RED + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "PauseChat" + ChatColor.RED + "" + ChatColor.BOLD + "] " + ChatColor.RESET;
		public String MessagePrefix = ChatColor.RED + "" + ChatColor.BOLD + "Message » " + ChatColor.RESET;

	public void onEnable() {
		getLogger().info("Plugin has been enabled");
		loadConfiguration();
		this.getServer().getPluginManager().registerEvents(this, this);
		// A missing key reads as false, so chat starts unpaused unless the config says otherwise.
		if(getConfig().getBoolean("pausechat"))
			Pause = true;
		else
			Pause = false;
	}
	public void onDisable(){
		getLogger().info("Plugin has been disabled");
	}
	public void loadConfiguration() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Null for console senders; each use below sits behind the instanceof check on the same
		// sender.
		Player player = sender instanceof Player ? (Player) sender : null;
		if(commandLabel.equalsIgnoreCase("pausechat") && sender instanceof Player) {
			// Only the talk node may toggle; a player with just the chat node can speak while
			// paused but cannot pause or resume.
			if(player.hasPermission(talk)) {
				if(Pause)
				{
					Bukkit.getServer().broadcastMessage(MessagePrefix + ChatColor.GREEN + "Chat was resumed by, " + player.getName());
					Pause = false;
					player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 0, 50);
					// Saving the key here lets the next onEnable restore this state.
					getConfig().set("pausechat", false);
					saveConfig();
				}
				else if(!Pause)
				{
					Bukkit.getServer().broadcastMessage(MessagePrefix + ChatColor.GREEN + "Chat was paused by, " + player.getName());
					Pause = true;
					player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 0, 50);
					getConfig().set("pausechat", true);
					saveConfig();
				}
			} else {
				player.sendMessage(ErrorPrefix + ChatColor.RED + "You do not have permission to perform the command: /pausechat");
			}
		}
		// Returning false for the console makes Bukkit show the command's usage text.
		return sender instanceof Player;
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if(player.isOp()) {
			player.sendMessage(PluginPrefix + " The server is using version 1.3-4 of PauseChat.");
		}
	}
	@EventHandler
	public void onChat(PlayerChatEvent e) {
		Player player = e.getPlayer();
		// Either node exempts a player; while Pause is false, nothing is cancelled.
		if(Pause && !player.hasPermission(talk) && !player.hasPermission(chat)) {
			// Cancelling stops the message from being broadcast; only the sender gets the notice
			// below.
			e.setCancelled(true);
			player.sendMessage(MessagePrefix + ChatColor.DARK_RED + "You cannot talk while chat is stopped!");
			player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 0, 50);
		}
	}
}
