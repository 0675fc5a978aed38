/*
 * Runs the PauseChat plug-in in the stub Bukkit server, loaded afresh before each test with no
 * config file involved. The tests check the static Core.Pause flag and the messages each player or
 * the console kept after joins, pausechat commands and chat.
 */
package me.RenlaRen.Main;

import static org.junit.Assert.*;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class CoreTest {

	private Server server;

	@Before
	public void start() throws Exception {
		server = new Server();
		server.load(getClass().getClassLoader());
	}

	private static String last(CommandSender sender) {
		return sender.received.get(sender.received.size() - 1);
	}

	@Test
	public void enableRegistersTheHandlersWithChatOpen() {
		Player bob = server.join("Bob", false);
		server.chat(bob, "hi");
		assertEquals("<Bob> hi", last(bob));
		// An op's join brings exactly one message, the version notice.
		assertEquals(1, server.join("Steve", true).received.size());
	}

	@Test
	public void toggleNeedsSsTalkAndIsBroadcast() {
		Player alex = server.join("Alex", false, "SS.Talk");
		Player bob = server.join("Bob", false);
		server.dispatch(bob, "pausechat");
		assertTrue(last(bob).endsWith("You do not have permission to perform the command: /pausechat"));
		server.dispatch(server.console, "pausechat");
		// Only the usage line reached the console, so onCommand returned false and the flag stayed
		// off.
		assertTrue(!Core.Pause && server.console.received.toString().equals("[Usage: /pausechat]"));
		server.dispatch(alex, "PauseChat");
		assertTrue(Core.Pause && last(alex).equals(last(bob)) && last(bob).endsWith("Chat was paused by, Alex"));
		server.dispatch(alex, "pausechat");
		assertTrue(!Core.Pause && last(bob).endsWith("Chat was resumed by, Alex"));
	}

	@Test
	public void onlyOpsGetTheVersionNotice() {
		assertTrue(last(server.join("Steve", true)).endsWith("version 1.0-1 of PauseChat."));
		assertTrue(server.join("Bob", false).received.isEmpty());
	}

	@Test
	public void pausedChatIsOpenOnlyToSsTalk() {
		Player alex = server.join("Alex", false, "SS.Talk");
		Player bob = server.join("Bob", false);
		server.dispatch(alex, "pausechat");
		server.chat(bob, "hi");
		// The blocked message reaches nobody; Bob's last line is the plug-in's refusal.
		assertTrue(last(bob).endsWith("You cannot talk while chat is stopped!") && !last(alex).contains("hi"));
		server.chat(alex, "alex");
		assertEquals("<Alex> alex", last(bob));
		server.dispatch(alex, "pausechat");
		server.chat(bob, "bob");
		// After the resume, chat from Bob, who lacks SS.Talk, reaches Alex again.
		assertEquals("<Bob> bob", last(alex));
	}
}
