/*
 * Runs the Block XP plug-in in the stub Bukkit server. Before each test, the saved config.yml is
 * deleted and a new server loads the main class named by plugin.yml on the test class path, so
 * enabling writes the defaults again. Tests act as players or as the console and check the static
 * Core.BX switch, the messages each sender kept, the saved YAML, inventories, experience and the
 * recorded effects.
 */
package me.RenlaRen.Main;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class CoreTest {

	private final File config = new File("plugins/BlockXP/config.yml");
	private Server server;

	@Before
	public void startFresh() throws Exception {
		config.delete();
		start();
	}

	private void start() throws Exception {
		server = new Server();
		server.load(getClass().getClassLoader());
	}

	private String saved() throws Exception {
		return new String(Files.readAllBytes(config.toPath()), "UTF-8");
	}

	private static String last(CommandSender sender) {
		// Throws if the sender got no message, so it is called only where a message is expected.
		return sender.received.get(sender.received.size() - 1);
	}

	@Test
	public void enableWritesDefaultsAndRestoresTheSavedSwitch() throws Exception {
		assertTrue(saved().contains("block-xp: true"));
		assertTrue(saved().contains("xp-per-emerald: 40"));
		server.dispatch(server.join("Alex", true), "BX");
		// onDisable runs, then start() alone builds a new server over the kept file, so the switch
		// saved after the op's BX toggle must come back as false.
		server.disable();
		start();
		assertFalse(Core.BX);
	}

	@Test
	public void toggleNeedsThePermissionAndIsSaved() throws Exception {
		Player alex = server.join("Alex", false, "BX.Toggle");
		Player bob = server.join("Bob", false);
		server.dispatch(bob, "bx");
		assertTrue(last(bob).endsWith("You do not have permission to perform the command: /BX"));
		server.dispatch(server.console, "BX");
		assertTrue(Core.BX && server.console.received.toString().equals("[Usage: /BX]"));
		server.dispatch(alex, "bx");
		assertFalse(Core.BX);
		assertTrue(last(alex).endsWith("You disabled Block XP!") && saved().contains("block-xp: false"));
		server.dispatch(alex, "BX");
		assertTrue(Core.BX);
		assertTrue(last(alex).endsWith("You enabled Block XP!") && saved().contains("block-xp: true"));
	}

	@Test
	public void onlyOpsGetTheVersionNotice() {
		assertTrue(last(server.join("Steve", true)).endsWith("version 1.2-3 of Block XP."));
		assertTrue(server.join("Bob", false).received.isEmpty());
	}

	@Test
	public void tableTradesTheConfiguredCountForXp() {
		// Each row gives the material, the count needed and the XP given. For gold, one ingot is
		// refused with "5 Items needed!", adding 5 makes 6, and afterwards exactly 1 is left, so 5
		// were taken for 20 XP.
		Object[][] trades = {{Material.GOLD_INGOT, 5, 20}, {Material.DIAMOND, 1, 50}, {Material.IRON_INGOT, 5, 10}, {Material.EMERALD, 1, 40}};
		for (Object[] trade : trades) {
			Material item = (Material) trade[0];
			int count = (int) trade[1], xp = (int) trade[2];
			Player player = server.join(item.name(), false);
			player.getInventory().addItem(new ItemStack(item, 1));
			if (count > 1) {
				assertFalse(server.click(player, Material.ENCHANTMENT_TABLE));
				assertTrue(last(player).endsWith("enough items to transfer into XP! " + count + " Items needed!"));
				assertTrue(player.getInventory().contains(item, 1));
			}
			player.getInventory().addItem(new ItemStack(item, count));
			assertFalse(server.click(player, Material.ENCHANTMENT_TABLE));
			assertTrue(last(player).endsWith("Added " + xp + " XP to your account!"));
			assertEquals(xp, player.getTotalExperience());
			assertTrue(player.getInventory().contains(item, 1) && !player.getInventory().contains(item, 2));
		}
		// Four accepted trades left four recorded effects.
		assertEquals(4, server.world.effects.size());
		Player alex = server.join("Alex", true);
		// The op's table clicks are used, not cancelled, and once BX switches the plug-in off they
		// give no XP.
		assertTrue(server.click(alex, Material.ENCHANTMENT_TABLE));
		alex.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 5));
		assertTrue(server.click(alex, Material.STONE));
		server.dispatch(alex, "BX");
		assertTrue(server.click(alex, Material.ENCHANTMENT_TABLE));
		assertEquals(0, alex.getTotalExperience());
	}
}
