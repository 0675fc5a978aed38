// Stand-in for the Bukkit API: the world effects that the plug-ins play.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES, ENDER_SIGNAL
}
