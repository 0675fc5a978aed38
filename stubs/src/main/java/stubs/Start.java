// Stand-in for the Minecraft server's console: loads the one plug-in jar named on the command line
// into the stand-in server, then takes one player action a line from standard input.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Start {

	static final String LINES = "Lines: join NAME [op] [PERMISSION...] | NAME /COMMAND [ARGS...] | /COMMAND [ARGS...]"
			+ " | NAME say TEXT | NAME give MATERIAL AMOUNT | NAME click MATERIAL | NAME inv | stop";

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Start.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				run(server, line.trim());
			} catch (RuntimeException e) {
				System.out.println("Can't read that (" + e + "). " + LINES);
			}
		}
		server.disable();
	}

	static void run(Server server, String line) {
		String[] words = line.split(" +");
		if (words[0].equals("join")) {
			boolean op = words.length > 2 && words[2].equals("op");
			server.join(words[1], op, Arrays.copyOfRange(words, op ? 3 : 2, words.length));
		} else if (line.startsWith("/")) {
			server.dispatch(server.console, line.substring(1));
		} else {
			Player player = server.getPlayer(words[0]);
			String rest = line.substring(words[0].length()).trim();
			if (player == null) {
				throw new IllegalArgumentException("no player " + words[0] + " has joined");
			} else if (rest.startsWith("/")) {
				server.dispatch(player, rest.substring(1));
			} else if (words[1].equals("say")) {
				server.chat(player, rest.substring(3).trim());
			} else if (words[1].equals("give")) {
				player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
			} else if (words[1].equals("click")) {
				server.click(player, Material.valueOf(words[2]));
			} else if (words[1].equals("inv")) {
				System.out.println(player.getName() + ": " + player.getTotalExperience() + " XP; " + player.getInventory());
			} else {
				throw new IllegalArgumentException("unknown action " + words[1]);
			}
		}
	}
}
