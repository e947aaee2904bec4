// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	/**
	 * Damager is a Player here; Bukkit allows any Entity.
	 */
	private final Player damager;

	public EntityDamageByEntityEvent(Player damager, Player entity) {
		super(entity, DamageCause.ENTITY_ATTACK);
		this.damager = damager;
	}

	public Player getDamager() {
		return damager;
	}
}
