// Stands in for the Bukkit API.
package org.bukkit.entity;

import java.util.Arrays;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final String[] permissions;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getDisplayName() { return name; }

	/**
	 * Only the listed strings count; Bukkit also weighs operator status and permission defaults.
	 */
	public boolean hasPermission(String permission) { return Arrays.asList(permissions).contains(permission); }

	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

	public void kickPlayer(String message) {
		Bukkit.getOnlinePlayers().remove(this);
		System.out.println("[" + name + " kicked] " + message);
	}
}
