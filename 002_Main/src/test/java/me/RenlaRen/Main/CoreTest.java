/*
 * Runs the PauseChat plug-in in the stub Bukkit server, deleting plugins/PauseChat/config.yml and
 * loading the plug-in afresh before each test. Tests toggle the pause with the pausechat command
 * and chat as players with and without SS.Talk or SS.Chat. They check the static Core.Pause flag,
 * the messages each sender kept, the saved YAML and the effects the world recorded. Restarting
 * without deleting the file checks that a saved pause survives.
 */
package me.RenlaRen.Main;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.bukkit.Effect;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class CoreTest {

	private final File config = new File("plugins/PauseChat/config.yml");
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
		return sender.received.get(sender.received.size() - 1);
	}

	@Test
	public void enableWritesTheDefaultAndRestoresASavedPause() throws Exception {
		assertTrue(saved().contains("pausechat: false"));
		server.dispatch(server.join("Alex", false, "SS.Talk"), "pausechat");
		server.disable();
		start();
		assertTrue(Core.Pause);
	}

	@Test
	public void toggleNeedsSsTalkAndIsBroadcastAndSaved() throws Exception {
		Player alex = server.join("Alex", false, "SS.Talk");
		Player bob = server.join("Bob", false);
		server.dispatch(bob, "pausechat");
		assertTrue(last(bob).endsWith("You do not have permission to perform the command: /pausechat"));
		server.dispatch(server.console, "pausechat");
		// The console gets only the usage line, so the plug-in turned it down without pausing,
		// broadcasting or playing an effect.
		assertTrue(!Core.Pause && server.console.received.toString().equals("[Usage: /pausechat]") && server.world.effects.isEmpty());
		server.dispatch(alex, "PauseChat");
		// The pause notice is broadcast, so Alex and Bob end on the same line.
		assertTrue(Core.Pause && last(alex).equals(last(bob)) && last(bob).endsWith("Chat was paused by, Alex") && saved().contains("pausechat: true"));
		server.dispatch(alex, "pausechat");
		assertTrue(!Core.Pause && last(bob).endsWith("Chat was resumed by, Alex") && saved().contains("pausechat: false"));
		// There is one ENDER_SIGNAL per toggle and nothing else, since no chat was blocked.
		assertEquals(Arrays.asList(Effect.ENDER_SIGNAL, Effect.ENDER_SIGNAL), server.world.effects);
	}

	@Test
	public void onlyOpsGetTheVersionNotice() {
		assertTrue(last(server.join("Steve", true)).endsWith("version 1.3-4 of PauseChat."));
		assertTrue(server.join("Bob", false).received.isEmpty());
	}

	@Test
	public void pausedChatIsOpenOnlyToSsTalkAndSsChat() {
		Player alex = server.join("Alex", false, "SS.Talk");
		Player cat = server.join("Cat", false, "SS.Chat");
		Player bob = server.join("Bob", false);
		server.dispatch(alex, "pausechat");
		server.chat(bob, "hi");
		assertTrue(last(bob).endsWith("You cannot talk while chat is stopped!") && !last(alex).contains("hi"));
		// Index 0 is the ENDER_SIGNAL from pausing; the flames follow Bob's blocked message.
		assertEquals(Effect.MOBSPAWNER_FLAMES, server.world.effects.get(1));
		server.chat(cat, "cat");
		server.chat(alex, "alex");
		// Cat's line is second to last because Alex's arrived after it.
		assertEquals("<Cat> cat", bob.received.get(bob.received.size() - 2));
		assertEquals("<Alex> alex", last(bob));
		server.dispatch(alex, "pausechat");
		server.chat(bob, "bob");
		assertEquals("<Bob> bob", last(cat));
	}
}
