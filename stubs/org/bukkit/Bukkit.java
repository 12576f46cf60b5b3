// Stands in for the Bukkit API and a server.
package org.bukkit;

import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static final List<Player> players = new ArrayList<>();

	public static CommandSender getConsoleSender() { return System.out::println; }

	/**
	 * Hands out the mutable backing list, which the tests clear and fill directly; Bukkit returns
	 * an unmodifiable view instead.
	 */
	public static List<Player> getOnlinePlayers() { return players; }

	public static Player getPlayer(String name) {
		for (Player player : players) if (player.getDisplayName().equalsIgnoreCase(name)) return player;
		return null;
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] words = in.nextLine().split(" "), rest = Arrays.copyOfRange(words, Math.min(2, words.length), words.length);
			String command = words.length > 1 ? words[1].substring(1) : "";
			if (words[0].equals("join")) players.add(new Player(words[1], rest));
			else if (getPlayer(words[0]) != null && ((Map<?, ?>) description.get("commands")).containsKey(command)) plugin.onCommand(getPlayer(words[0]), () -> command, command, rest);
		}
	}
}
