// Stand-in for the Bukkit API: who runs a command (a player or the console). Each message that
// it receives is kept and printed with its name, without the colour codes.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

	public final List<String> received = new ArrayList<>();
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message.replaceAll("§.", ""));
	}
}
