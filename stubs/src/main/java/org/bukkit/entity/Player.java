// Stand-in for the Bukkit API: a player online on the stand-in server.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	private final boolean op;
	private final List<String> permissions;
	private final World world;
	private final Location location = new Location(0, 64, 0);
	private final PlayerInventory inventory = new PlayerInventory();
	private int experience;

	public Player(String name, boolean op, World world, String... permissions) {
		super(name);
		this.op = op;
		this.world = world;
		this.permissions = Arrays.asList(permissions);
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		// Ops get every permission here, unlike Bukkit, where a permission whose default is false
		// is not given to ops.
		return op || permissions.contains(permission);
	}

	public void giveExp(int amount) {
		experience += amount;
	}

	public int getTotalExperience() {
		return experience;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}
}
