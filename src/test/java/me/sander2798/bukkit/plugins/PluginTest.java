/*
 * Runs the plug-in end to end through the Server class, feeding it console lines such as "Alice
 * /bind Sprong" or "Alice left" and checking the messages, potion effects, health and held item
 * recorded on each Player. Each test gets a fresh Server over its own temporary folder, but run
 * calls within a test share it, so later lines build on earlier state. A restart is stop followed
 * by a new Server over the same folder.
 */
package me.sander2798.bukkit.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the plug-in through the stand-in server, a console line at a time. */
public class PluginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private File config;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		// Where the plug-in's config.yml lands: Server gives it plugins/<name from plugin.yml>,
		// hard-coded here as Theros.
		config = new File(folder.getRoot(), "plugins/Theros/config.yml");
	}

	// Runs the lines, then hands out the player named.
	private Player run(String name, String... lines) throws Exception {
		for (String line : lines) server.line(line);
		return server.player(name);
	}

	private String last(String name, String... lines) throws Exception {
		Player p = run(name, lines);
		// Throws if the player has no message yet.
		return p.messages.get(p.messages.size() - 1);
	}

	@Test
	public void theros() throws Exception {
		// A one-message list prints as "[" + message + "]", hence the doubled brackets.
		assertEquals("[[X] Je hebt nu de Theros Dolk!]", run("Alice", "op Alice", "Alice /theros").messages.toString());
		// Bob is never made op.
		assertTrue(last("Bob", "Bob /theros").contains("geen permission"));
	}

	@Test
	public void sneakWithDagger() throws Exception {
		assertEquals("[INVISIBILITY]", run("Alice", "op Alice", "Alice /theros", "Alice sneak").effects.keySet().toString());
		assertTrue(run("Alice", "Alice unsneak").effects.isEmpty());
	}

	@Test
	public void sprintWithDagger() throws Exception {
		assertEquals("[JUMP, SPEED]", run("Alice", "op Alice", "Alice /theros", "Alice sprint").effects.keySet().toString());
		assertTrue(run("Alice", "Alice unsprint").effects.isEmpty());
	}

	@Test
	public void hitWithDagger() throws Exception {
		Player bob = run("Bob", "op Alice", "Alice /theros", "Alice hit Bob");
		assertEquals("[BLINDNESS, SLOW]", bob.effects.keySet().toString());
		// Bob starts at 20 health and a hit costs 1.
		assertEquals(19, bob.health, 0);
		assertTrue(run("Alice", "Bob hit Alice").effects.isEmpty());
	}

	@Test
	public void fallWithDagger() throws Exception {
		// Holding the dagger, Alice loses nothing from a fall of 5; Bob without it drops from 20
		// to 15.
		assertEquals(20, run("Alice", "op Alice", "Alice /theros", "Alice fall 5").health, 0);
		assertEquals(15, run("Bob", "Bob fall 5").health, 0);
	}

	@Test
	public void wand() throws Exception {
		// Two wands, with slot 0 still held, so the first one's durability 0 shows; hold 1 reaches
		// the second.
		assertEquals(0, run("Alice", "op Alice", "Alice /wand", "Alice /wand").getItemInHand().getDurability());
		assertEquals(1, run("Alice", "Alice hold 1").getItemInHand().getDurability());
		assertTrue(last("Bob", "Bob /wand").contains("geen permission"));
		server.line("console /wand");
		assertTrue(server.console.messages.get(0).contains("Speler/Admin"));
		server.stop();
		assertTrue(new String(Files.readAllBytes(config.toPath())).contains("rods.empirewand.latest: 2"));
	}

	@Test
	public void bindSelectCast() throws Exception {
		assertTrue(last("Alice", "op Alice", "Alice /wand", "Alice /bind Sprong", "Alice /bind Genezing", "Alice right").contains("Selecteer eerst"));
		// Right casts with no message, so the selection message stays last.
		assertEquals("[X] Je hebt nu Sprong geselecteerd!", last("Alice", "Alice left", "Alice right"));
		assertEquals("[JUMP]", run("Alice").effects.keySet().toString());
		// Left moves to Genezing, right casts it, and another left wraps back to Sprong.
		assertTrue(last("Alice", "Alice left", "Alice right", "Alice left").contains("Sprong"));
		assertEquals("[JUMP, REGENERATION]", run("Alice").effects.keySet().toString());
	}

	@Test
	public void unbind() throws Exception {
		Player alice = run("Alice", "op Alice", "Alice /wand", "Alice /bind Sprong", "Alice left", "Alice /unbind Sprong");
		assertNull(alice.getItemInHand().getItemMeta().getLore());
		assertTrue(last("Alice", "Alice right", "Alice /unbind Sprong").contains("was niet gebonden"));
		assertTrue(alice.effects.isEmpty());
	}

	@Test
	public void bindingsKeptAcrossRestart() throws Exception {
		run("Alice", "op Alice", "Alice /wand", "Alice /bind Sprong", "Alice left");
		server.stop();
		server = new Server(folder.getRoot());
		// The wand and its lore come back from players.dat, the binding from the saved config.
		assertEquals("[JUMP]", run("Alice", "Alice right").effects.keySet().toString());
	}

	@Test
	public void bindRefusals() throws Exception {
		Files.write(config.toPath(), "empirewand.Genezing: false".getBytes());
		server = new Server(folder.getRoot());
		assertTrue(last("Alice", "op Alice", "Alice /wand", "Alice /bind").contains("Vergeet niet"));
		// The spell name is matched case-sensitively.
		assertTrue(last("Alice", "Alice /bind sprong").contains("bestaat niet"));
		assertTrue(last("Alice", "Alice /bind Genezing").contains("bestaat niet"));
		assertTrue(last("Alice", "Alice /bind Sprong", "Alice /bind Sprong").contains("al gebonden"));
		assertTrue(last("Alice", "Alice /theros", "Alice hold 1", "Alice /bind Sprong").contains("alleen spells binden"));
	}

	@Test
	public void bloedmagie() throws Exception {
		Player bob = run("Bob", "op Bob", "Bob /wand", "Bob /bloedmagie", "Bob hold 1");
		assertEquals(0, bob.getItemInHand().getDurability());
		assertTrue(last("Bob", "Bob /bind Sprong").contains("bestaat niet"));
		run("Bob", "Bob /bind Bloedoffer", "Bob left", "Bob right");
		// 20 minus the 4 each Bloedmagie cast costs.
		assertEquals(16, bob.health, 0);
		assertEquals("[INCREASE_DAMAGE]", bob.effects.keySet().toString());
	}
}
