/*
 * Runs the plugin's Main class against the Bukkit stubs and checks what it prints. Before any test
 * runs, it writes a config.yml with a custom GlobalMSG, redirects System.out into the shared
 * buffer and enables the plugin once. Each kick call then sets up four online players, clears the
 * buffer, sends one kick command and returns the printed text.
 */
package eu.qualezo.kick.main;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import java.util.Collections;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.*;

public class MainTest {
	/**
	 * All stub output arrives here through System.out, so each check resets it first and then
	 * reads only its own output.
	 */
	static ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeClass
	public static void enable() throws IOException {
		new File("plugins/EasyPlayerKick").mkdirs();
		Files.write(Paths.get("plugins/EasyPlayerKick/config.yml"), "EasyPlayerKick: {GlobalMSG: '%target% by %kickname%'}".getBytes());
		System.setOut(new PrintStream(out));
		new Main().onEnable();
	}

	String kick(String sender, String... args) {
		Bukkit.getOnlinePlayers().clear();
		// Alex holds both permission strings, Carl only the global one, and Bob and Dana none. The
		// tests expect only Alex's kick to go through, with Alex and Carl both getting the
		// GlobalMSG line.
		Collections.addAll(Bukkit.getOnlinePlayers(), new Player("Alex", "EasyPlayerKick.allow", "EasyPlayerKick.global"), new Player("Bob"), new Player("Carl", "EasyPlayerKick.global"), new Player("Dana"));
		out.reset();
		new Main().onCommand(sender == null ? Bukkit.getConsoleSender() : Bukkit.getPlayer(sender), () -> "kick", "kick", args);
		return out.toString();
	}

	@Test
	public void enableWritesDefaultsKeepingAdminValues() throws IOException {
		out.reset();
		new Main().onEnable();
		assertTrue(out.toString().contains("§bAktiviert!"));
		assertTrue(new String(Files.readAllBytes(Main.file.toPath())).matches("(?s)# \n# -.*GlobalMSG: '%target% by %kickname%'\n  Prefix: .*KickMSG: .*"));
	}

	@Test
	public void kickTellsTargetKickerAndTeam() {
		String said = kick("Alex", "Bob", "Spam", "Bot");
		assertTrue(said.startsWith("[Bob kicked] §8[§c"));
		assertTrue(said.contains("GEKICKT\n\n§7Grund §8• §3§lSpam Bot "));
		assertTrue(said.endsWith("gekickt!\n[Alex] Bob by Alex\n[Carl] Bob by Alex\n"));
	}

	@Test
	public void refusalsKickNobody() {
		assertTrue(kick("Alex", "Bob").matches("\\[Alex] .*/kick <Spieler> <Grund>\n"));
		assertEquals("", kick("Alex", "Zed", "Spam"));
		assertEquals("", kick("Carl", "Bob", "Spam"));
		assertEquals("", kick(null, "Bob", "Spam"));
	}
}
