// Stand-in for the Bukkit API: the chat colours and formats that the plug-ins use.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GREEN('a'), AQUA('b'), RED('c'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
