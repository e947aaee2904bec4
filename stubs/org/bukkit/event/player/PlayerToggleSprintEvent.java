// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Not cancellable here, unlike Bukkit's event.
 */
public class PlayerToggleSprintEvent {
	private final Player player;
	private final boolean sprinting;

	public PlayerToggleSprintEvent(Player player, boolean sprinting) {
		this.player = player;
		this.sprinting = sprinting;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isSprinting() {
		return sprinting;
	}
}
