// Stand-in for the Bukkit API: the world. There is no renderer, so effects are recorded and
// printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {

	public final List<Effect> effects = new ArrayList<>();

	public void playEffect(Location location, Effect effect, int data, int radius) {
		effects.add(effect);
		System.out.println("[effect] " + effect + " at " + location + " within " + radius + " blocks");
	}
}
