/*
 * Gives special powers to a held item that counts as the Theros Dagger, meaning a RECORD_6 item
 * whose display name contains the gray "Theros Dagger" text that the plugin's /theros command
 * sets. Pressing sneak grants invisibility and pressing sprint grants speed and jump, while
 * releasing either plays smoke and removes those effects. Hitting another player with the dagger
 * slows and blinds them, and fall damage is cancelled while it is held. Each handler checks the
 * held item on every event, so no state is carried between events.
 */
package me.sander2798.bukkit.plugins;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Theros implements Listener {
	int tel = 10;

	private test plugin;

	 public Theros(test instance) {
	        plugin = instance;
	    }

	@EventHandler
	public void onSneak(PlayerToggleSneakEvent e) {
		// The item qualifies only if its type id is RECORD_6 and its display name contains the
		// gray-prefixed text; because the check uses contains rather than equals, extra text
		// around the name still matches.
		if (e.getPlayer().getItemInHand().getTypeId() == Material.RECORD_6.getId()){
			if(e.getPlayer().getItemInHand().getItemMeta().hasDisplayName() && e.getPlayer().getItemInHand().getItemMeta().getDisplayName().contains(ChatColor.GRAY + "Theros Dagger")){
				if (e.isSneaking()) {
					// The loop runs i from 0 to 8 and skips 4, so eight smoke effects play at the
					// player's location.
					for (int i = 0; i < 9; i++) {
						if (i != 4) {

							e.getPlayer()
									.getWorld()
									.playEffect(e.getPlayer().getLocation(),
											Effect.SMOKE, 4);
						}

					}

					// Duration is in ticks: 5000 ticks at 20 ticks per second is 250 seconds, and
					// amplifier 4 is level V. Releasing sneak removes the effect early.
					PotionEffect pe = new PotionEffect(
							PotionEffectType.INVISIBILITY, 5000, 4);
					e.getPlayer().addPotionEffect(pe);

				}
				if (e.isSneaking() == false) {
					for (int i = 0; i < 9; i++) {
						if (i != 4) {
							e.getPlayer()
									.getWorld()
									.playEffect(e.getPlayer().getLocation(),
											Effect.SMOKE, i);
						}

					}
					e.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);

				}
			}
		}


	}

	@EventHandler
	public void onSprint(PlayerToggleSprintEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == Material.RECORD_6.getId()){
			if(e.getPlayer().getItemInHand().getItemMeta().hasDisplayName() && e.getPlayer().getItemInHand().getItemMeta().getDisplayName().contains(ChatColor.GRAY + "Theros Dagger")){
				if (e.isSprinting()) {
					for (int i = 0; i < 9; i++) {
						if (i != 4) {

							e.getPlayer()
									.getWorld()
									.playEffect(e.getPlayer().getLocation(),
											Effect.SMOKE, i);
						}
						// Speed uses amplifier 8 and jump uses amplifier 5, both for 5000 ticks.
						// These effects are created inside the smoke loop, so the add calls run on
						// each of its nine passes.
						PotionEffect pe = new PotionEffect(PotionEffectType.SPEED,
								5000, 8);
						e.getPlayer().addPotionEffect(pe);
						PotionEffect pe2 = new PotionEffect(PotionEffectType.JUMP,
								5000, 5);
						e.getPlayer().addPotionEffect(pe2);
					}

				}
				if (e.isSprinting() == false) {
					for (int i = 0; i < 9; i++) {
						if (i != 4) {
							e.getPlayer()
									.getWorld()
									.playEffect(e.getPlayer().getLocation(),
											Effect.SMOKE, i);
						}

					}

					e.getPlayer().removePotionEffect(PotionEffectType.SPEED);
					e.getPlayer().removePotionEffect(PotionEffectType.JUMP);

				}
			}
		}


	}

	@EventHandler
	public void onPlayerDamage(EntityDamageByEntityEvent event) {
		// Only player-against-player hits qualify, and the dagger is checked in the attacker's
		// hand, not the victim's.
		if (event.getDamager() instanceof Player) {
			if (event.getEntity() instanceof Player) {
				Player damaged = (Player) event.getEntity();
				Player damager = (Player) event.getDamager();

				if (damager.getItemInHand().getTypeId() == Material.RECORD_6
						.getId()){
					if(damager.getItemInHand().getItemMeta().hasDisplayName() && damager.getItemInHand().getItemMeta().getDisplayName().contains(ChatColor.GRAY + "Theros Dagger")){
						// The victim gets 150 ticks (7.5 seconds) of slowness at amplifier 10,
						// then 100 ticks (5 seconds) of blindness.
						PotionEffect pe = new PotionEffect(PotionEffectType.SLOW,
								150, 10);
						damaged.addPotionEffect(pe);
						PotionEffect pe2 = new PotionEffect(PotionEffectType.BLINDNESS,
								100, 5);
						damaged.addPotionEffect(pe2);
					}
				}
			}
		}
	}

	@EventHandler
	public void onEntityDamageEvent(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player))
			return;

		Player p = (Player) e.getEntity();

		// Only fall damage is cancelled, and only if the dagger is in hand at the moment of
		// landing.
		if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
			if (p.getItemInHand().getTypeId() == Material.RECORD_6.getId()) {
				if(p.getItemInHand().getItemMeta().hasDisplayName() && p.getItemInHand().getItemMeta().getDisplayName().contains(ChatColor.GRAY + "Theros Dagger")){

					e.setCancelled(true);

				}
			}
		}

	}

}
