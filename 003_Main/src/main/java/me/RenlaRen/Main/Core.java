/*
 * Lets players holding one permission node pause public chat for everyone else. The /pausechat
 * command flips a shared static flag and broadcasts who changed it. The chat listener reads that
 * flag and cancels messages from players lacking the same node, so the players who can toggle the
 * pause can also keep talking. Operators get a plugin notice on joining.
 */
package me.RenlaRen.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener
{
	public String talk = "SS.Talk";
	/**
	 * Static, so the command and the chat handler read the same state; it starts unpaused.
	 */
	public static boolean Pause = false;
	
	//Var
	public String ErrorPrefix = ChatColor.RED + "" + ChatColor.BOLD + "Error » " + ChatColor.RESET;
	public String PluginPrefix = ChatColor.RED + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "PauseChat" + ChatColor.RED + "" + ChatColor.BOLD + "] " + ChatColor.RESET;
	public String MessagePrefix = ChatColor.RED + "" + ChatColor.BOLD + "Message » " + ChatColor.RESET;
	
    @Override
    public void onEnable() 
    {
        getLogger().info("Plugin has been enabled");
        // Without this registration, onJoin and onChat never fire and pausing has no effect.
        getServer().getPluginManager().registerEvents(this, this);
    }
    
    @Override
    public void onDisable() 
    {
        getLogger().info("Plugin has been disabled");
    }
    
    @Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) 
	{
		// Compares the label the sender typed, not cmd.getName().
		if(commandLabel.equalsIgnoreCase("pausechat"))
		{
			if(sender instanceof Player)
			{
				Player player = (Player) sender;
				
				if(player.hasPermission(talk))
				{
					// Toggles the flag, so the first use pauses chat and the next resumes it; the
					// broadcast names the player who did it.
					if(Pause == true)
					{
						Bukkit.getServer().broadcastMessage(MessagePrefix + "" + ChatColor.GREEN + "Chat was resumed by, " + player.getName());
						Pause = false;
					}
					else if(Pause == false)
					{
						Bukkit.getServer().broadcastMessage(MessagePrefix + "" + ChatColor.GREEN + "Chat was paused by, " + player.getName());
						Pause = true;
					}
				}
				else
				{
					player.sendMessage(ErrorPrefix + "" + ChatColor.RED + "You do not have permission to perform the command: /pausechat");
				}
			}
		}	
		
		// Console senders get false, so Bukkit prints the usage text; players get true even when
		// denied.
		return sender instanceof Player;
	}
    
    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
    	Player player = e.getPlayer();
    	if(player.isOp())
    	{
    		player.sendMessage(PluginPrefix + " The server is using version 1.0-1 of PauseChat.");
    	}
    }
    
    @EventHandler
    public void onChat(PlayerChatEvent e)
    {
    	Player player = e.getPlayer();
    	
    	// While paused, a player without the node has the message cancelled and sees a notice; a
    	// player with it chats normally.
    	if(Pause == true && !player.hasPermission(talk))
    	{
    		e.setCancelled(true);
    		player.sendMessage(MessagePrefix + "" + ChatColor.DARK_RED + "You cannot talk while chat is stopped!");
    	}
    }
}
