// Stand-in for the Bukkit API: a block in the world.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private final Material type;

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}
}
