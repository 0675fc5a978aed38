// Stand-in for the Bukkit API: a player's inventory. The first slot is the hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItemInHand() {
		return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
	}

	/** Puts the stack in the first empty slot. */
	public void addItem(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = item;
				return;
			}
		}
	}

	/** Whether the stacks of that material hold at least the amount in all. */
	public boolean contains(Material type, int amount) {
		for (ItemStack stack : slots) {
			if (stack != null && stack.getType() == type) {
				amount -= stack.getAmount();
			}
		}
		return amount <= 0;
	}

	/** Takes each item's amount from the stacks of its material, first slot first. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] != null && slots[i].getType() == item.getType()) {
					int taken = Math.min(left, slots[i].getAmount());
					left -= taken;
					slots[i].setAmount(slots[i].getAmount() - taken);
					if (slots[i].getAmount() == 0) {
						slots[i] = null;
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("hand: " + getItemInHand());
		for (int i = 1; i < slots.length; i++) {
			if (slots[i] != null) {
				text.append(", ").append(slots[i]);
			}
		}
		return text.toString();
	}
}
