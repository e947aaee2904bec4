// Stand-in for the Bukkit API.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, DAMAGE_RESISTANCE, INCREASE_DAMAGE, INVISIBILITY, JUMP, REGENERATION, SLOW, SPEED
}
