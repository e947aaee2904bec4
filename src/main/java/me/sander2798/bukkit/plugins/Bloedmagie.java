package me.sander2798.bukkit.plugins;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Listener for the item named "Bloedmagie": binds, selects and casts its blood spells as
 * PlayerListener does for the Empire Wand; each cast costs the caster 4 health.
 */
public class Bloedmagie extends PlayerListener {

	public Bloedmagie(test instance) {
		// Its bindings go under rods.bloedmagie, apart from the wand's.
		super(instance, Material.NETHER_STALK, ChatColor.RED + "Bloedmagie", "bloedmagie");
		lores = Arrays.asList(
				Arrays.asList(ChatColor.RED + "Bloedoffer", ChatColor.GRAY + "Offer je bloed voor meer kracht"),
				Arrays.asList(ChatColor.RED + "Bloedschild", ChatColor.GRAY + "Offer je bloed voor een schild"));
		// Order follows lores: Bloedoffer gives INCREASE_DAMAGE, Bloedschild DAMAGE_RESISTANCE.
		effects = Arrays.asList(
				new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1),
				new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 1));
	}

	@Override
	protected void cast(Player p, int spell) {
		// Taken before the effect: one cast brings 20 health to 16.
		p.damage(4);
		super.cast(p, spell);
	}
}
