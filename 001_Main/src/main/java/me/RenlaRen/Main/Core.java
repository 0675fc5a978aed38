/*
 * Lets players trade gold ingots, diamonds, iron ingots or emeralds for experience by
 * right-clicking an enchanting table while holding that item. A static flag, BX, gates the trade.
 * onEnable reads it from the "block-xp" config key, and the /BX command flips it and writes it
 * back, so the setting survives restarts. The class acts as both the plugin and its own event
 * listener, registering itself on enable. Item costs and XP rewards are read from the config on
 * every click rather than cached.
 */
package me.RenlaRen.Main;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener{

    
    /**
     * The empty string between ChatColor constants turns the expression into String concatenation,
     * because two ChatColor values cannot be added directly.
     */
    public String ErrorPrefix = ChatColor.RED + "" + ChatColor.BOLD + "Error » " + ChatColor.RESET;
    public String PluginPrefix = ChatColor.RED + "" + ChatColor.BOLD + "[" + ChatColor.AQUA + "Block XP" + ChatColor.RED + "" + ChatColor.BOLD + "] " + ChatColor.RESET;
    public String MessagePrefix = ChatColor.RED + "" + ChatColor.BOLD + "Message » " + ChatColor.RESET;
    
    /**
     * Permission node that a player needs before /BX will change the flag.
     */
    public String toggle = "BX.Toggle";
    public String set = "BX.Set";
    
    /**
     * Static and shared by the command handler and the click listener; onEnable overwrites this
     * initial true with the config value.
     */
    public static boolean BX = true;
    
    public void onEnable() {
        
        getLogger().info("Plugin has been enabled");
        
        loadConfiguration();
        
        // Without this registration, onJoin and onClick would never receive events.
        getServer().getPluginManager().registerEvents(this, this);
        
        // getBoolean yields false when the key is absent and no default is supplied, which would
        // start the plugin with the trade off.
        if (getConfig().getBoolean("block-xp")) {
            
            BX = true;
            
        } else {
            
            BX = false;
        }
        
    }
    
    public void onDisable() {
        
        getLogger().info("Plugin has been disabled");
    }
    
    public void loadConfiguration() {
        
        // copyDefaults merges the default values into the loaded config, and saveConfig writes the
        // result to disk, so the file on disk ends up holding every default key.
        getConfig().options().copyDefaults(true);
        saveConfig();
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
    
    /**
     * Returns false only for non-player senders, which makes Bukkit show the command usage; every
     * other path returns true, including a permission denial.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        
        // Only players can toggle Block XP
        if (!(sender instanceof Player)) {
            return false;
        }
        
        Player player = (Player)sender;
        
        // The check uses the label the player typed, so any other label falls through and returns
        // true with no message.
        if (commandLabel.equalsIgnoreCase("BX") && sender instanceof Player) {
            
            if (player.hasPermission(toggle)) {
            
                // Each call inverts the flag: true becomes false and false becomes true, and the
                // config is saved right away so the new state persists.
                if (BX) {
                    
                    player.sendMessage(PluginPrefix + "" + ChatColor.RED + "You disabled Block XP!");
                    BX = false;
                    getConfig().set("block-xp", false);
                    saveConfig();
                    
                } else if (!BX) {
                    
                    player.sendMessage(PluginPrefix + "" + ChatColor.GREEN + "You enabled Block XP!");
                    BX = true;
                    getConfig().set("block-xp", true);
                    saveConfig();
                }
                
            } else {
                
                player.sendMessage(ErrorPrefix + "" + ChatColor.RED + "You do not have permission to perform the command: /BX");
            }
        }
        
        return true;
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        
        Player player = e.getPlayer();
        
        // Only operators receive the plugin's notice on join.
        if (player.isOp()) {
            
            player.sendMessage(PluginPrefix + " The server is using version 1.2-3 of Block XP.");
        }
        
    }
    
    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        
        Player player = e.getPlayer();
        
        // While BX is false, every interaction passes through untouched.
        if (BX) {
            
            if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                
                Block block = e.getClickedBlock();
                
                if (block.getType() == Material.ENCHANTMENT_TABLE) {
                    
                    if (player.getItemInHand().getType() == Material.GOLD_INGOT) {
                        
                        // contains is true when the matching stacks together hold at least the
                        // configured count, held stack included; with a cost of 3 and stacks of 2
                        // and 2, the total of 4 passes.
                        if (player.getInventory().contains(Material.GOLD_INGOT, getConfig().getInt("gold-ingot-remove-on-use"))) {
                        
                            // Cancelling the event stops the enchanting table from opening, so the
                            // right-click acts only as the trade.
                            e.setCancelled(true);
                            player.sendMessage(PluginPrefix + "" + ChatColor.GREEN + "Added " + getConfig().getInt("xp-per-gold-ingot") + " XP to your account!");
                            // giveExp adds raw experience points, not levels.
                            player.giveExp(getConfig().getInt("xp-per-gold-ingot"));

                            // Plays the flame effect at the player's position with data 0 and
                            // radius 50.
                            player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 0, 50);

                            // removeItem takes the total across stacks; for a cost of 3 with
                            // stacks of 2 and 2, it empties one stack and leaves 1 in the other.
                            player.getInventory().removeItem(new ItemStack(Material.GOLD_INGOT, getConfig().getInt("gold-ingot-remove-on-use")));
                            
                        } else {
                            
                            // Also cancelled on failure, so a player short of items gets the error
                            // instead of the table's menu.
                            e.setCancelled(true);
                            player.sendMessage(ErrorPrefix + "" + ChatColor.RED + "You do not have enough items to transfer into XP! " + getConfig().getInt("gold-ingot-remove-on-use") + " Items needed!");
                        }
                        
                    } else if (player.getItemInHand().getType() == Material.DIAMOND) {
                        
                        // Same flow as gold, using the diamond cost and reward keys.
                        if (player.getInventory().contains(Material.DIAMOND, getConfig().getInt("diamond-remove-on-use"))) {
                        
                            e.setCancelled(true);
                            player.sendMessage(PluginPrefix + "" + ChatColor.GREEN + "Added " + getConfig().getInt("xp-per-diamond") + " XP to your account!");
                            player.giveExp(getConfig().getInt("xp-per-diamond"));

                            player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 0, 50);

                            player.getInventory().removeItem(new ItemStack(Material.DIAMOND, getConfig().getInt("diamond-remove-on-use")));
                            
                        } else {
                            
                            e.setCancelled(true);
                            player.sendMessage(ErrorPrefix + "" + ChatColor.RED + "You do not have enough items to transfer into XP! " + getConfig().getInt("diamond-remove-on-use")+ " Items needed!");
                        }
                        
                    } else if (player.getItemInHand().getType() == Material.IRON_INGOT) {
                        
                        // Same flow as gold, using the iron cost and reward keys.
                        if (player.getInventory().contains(Material.IRON_INGOT, getConfig().getInt("iron-ingot-remove-on-use"))) {
                        
                            e.setCancelled(true);
                            player.sendMessage(PluginPrefix + "" + ChatColor.GREEN + "Added " + getConfig().getInt("xp-per-iron-ingot") + " XP to your account!");
                            player.giveExp(getConfig().getInt("xp-per-iron-ingot"));

                            player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 0, 50);

                            player.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, getConfig().getInt("iron-ingot-remove-on-use")));
                            
                        } else {
                            
                            e.setCancelled(true);
                            player.sendMessage(ErrorPrefix + "" + ChatColor.RED + "You do not have enough items to transfer into XP! " + getConfig().getInt("iron-ingot-remove-on-use") + " Items needed!");
                        }
                        
                    } else if (player.getItemInHand().getType() == Material.EMERALD) {
                        
                        // Same flow as gold, using the emerald cost and reward keys; any other
                        // held item leaves the event uncancelled, so the table opens as normal.
                        if (player.getInventory().contains(Material.EMERALD, getConfig().getInt("emerald-remove-on-use"))) {
                        
                            e.setCancelled(true);
                            player.sendMessage(PluginPrefix + "" + ChatColor.GREEN + "Added " + getConfig().getInt("xp-per-emerald") + " XP to your account!");
                            player.giveExp(getConfig().getInt("xp-per-emerald"));

                            player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 0, 50);

                            player.getInventory().removeItem(new ItemStack(Material.EMERALD, getConfig().getInt("emerald-remove-on-use")));
                            
                        } else {
                            
                            e.setCancelled(true);
                            player.sendMessage(ErrorPrefix + "" + ChatColor.RED + "You do not have enough items to transfer into XP! " + getConfig().getInt("emerald-remove-on-use") + " Items needed!");
                        }
                    }
                }
            }
        }
    }
}
