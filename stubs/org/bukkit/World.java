// Stand-in for the Bukkit API.
package org.bukkit;

public class World {
	/**
	 * Prints instead of showing the effect to players.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("[world] " + effect + " " + data + " at " + location.of);
	}
}
