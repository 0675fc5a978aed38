// Stand-in for the Bukkit API: the materials that the plug-ins use, AIR for an empty hand and
// STONE for any other block.
package org.bukkit;

public enum Material {
	AIR, STONE, ENCHANTMENT_TABLE, GOLD_INGOT, DIAMOND, IRON_INGOT, EMERALD
}
