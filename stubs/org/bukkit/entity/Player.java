// Stand-in for the Bukkit API: a player, who prints what it would see.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {
	public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);
	public double health = 20;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		super(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public World getWorld() {
		return new World();
	}

	public Location getLocation() {
		return new Location(name);
	}

	/**
	 * Effects stay until removed, where Minecraft ends each one when its duration runs out.
	 */
	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		say("effect " + effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) say("effect " + type + " removed");
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
		say("health " + health);
	}
}
