/*
 * Turns clicks with one kind of named item into spell selection and casting, using the item's
 * durability as the key of its bound spells. getInfo loads each key's RodInfo once from the plugin
 * config under rods.<kind>.<id>, then hands out the cached copy in boundedSpells, which
 * addNewSpell and removeSpell change in place. The selection is kept on the item as a lore entry
 * whose colour-stripped first line is the spell name.
 */
package me.sander2798.bukkit.plugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Listener for the Empire Wand: a left click selects the next spell bound to the wand, a right
 * click casts it. Bloedmagie reuses it.
 */
public class PlayerListener implements Listener {
	private static final String PREFIX = ChatColor.GOLD + "[" + ChatColor.GRAY + "X" + ChatColor.GOLD + "] ";

	/**
	 * Each entry is one spell's lore, name first, then description; left click writes a whole
	 * entry onto the item.
	 */
	public List<List<String>> lores = Arrays.asList(
			Arrays.asList(ChatColor.GOLD + "Sprong", ChatColor.GRAY + "Spring hoog de lucht in"),
			Arrays.asList(ChatColor.GOLD + "Genezing", ChatColor.GRAY + "Herstelt je levens"));
	// Each spell's effect, in the order of lores.
	protected List<PotionEffect> effects = Arrays.asList(
			new PotionEffect(PotionEffectType.JUMP, 200, 5),
			new PotionEffect(PotionEffectType.REGENERATION, 100, 2));
	/**
	 * Spells that may be bound or cast; it starts empty here, and right click casts at the
	 * position in lores of the entry equal to the one found here.
	 */
	public List<List<String>> allowedLores = new ArrayList<List<String>>();
	/**
	 * Per-durability cache filled by getInfo; nothing here removes entries.
	 */
	public Map<Short, RodInfo> boundedSpells = new HashMap<Short, RodInfo>();

	private test plugin;
	private Material material;
	private String name;
	private String kind;

	public PlayerListener(test instance) {
		this(instance, Material.BLAZE_ROD, ChatColor.RED + "Empire Wand", "empirewand");
	}

	protected PlayerListener(test instance, Material material, String name, String kind) {
		plugin = instance;
		this.material = material;
		this.name = name;
		this.kind = kind;
	}

	// The names of the spells bound to one item.
	public static class RodInfo implements ConfigurationSerializable {
		/**
		 * Order sets the left-click cycle.
		 */
		List<String> spells = new ArrayList<String>();

		public Map<String, Object> serialize() {
			return Collections.<String, Object>singletonMap("spells", spells);
		}

		@SuppressWarnings("unchecked")
		public static RodInfo deserialize(Map<String, Object> map) {
			RodInfo info = new RodInfo();
			// A map without a spells key makes addAll throw.
			info.spells.addAll((List<String>) map.get("spells"));
			return info;
		}
	}

	// Kept in boundedSpells, else what the last onDisable saved, else new.
	private RodInfo getInfo(short id) {
		if (!boundedSpells.containsKey(id)) {
			Object saved = plugin.getConfig().get("rods." + kind + "." + id);
			// A missing key or any non-RodInfo value starts an empty list.
			boundedSpells.put(id, saved instanceof RodInfo ? (RodInfo) saved : new RodInfo());
		}
		return boundedSpells.get(id);
	}

	// The lore named spell (colours stripped), or null.
	private static List<String> findLore(List<List<String>> from, String spell) {
		for (List<String> lore : from) {
			// Case matters: "sprong" does not match "Sprong".
			if (ChatColor.stripColor(lore.get(0)).equals(spell)) return lore;
		}
		return null;
	}

	public void addNewSpell(Player p, short id, String spell) {
		List<String> spells = getInfo(id).spells;
		if (findLore(allowedLores, spell) == null) {
			p.sendMessage(PREFIX + "De spell " + spell + " bestaat niet of staat uit!");
		} else if (spells.contains(spell)) {
			p.sendMessage(PREFIX + "De spell " + spell + " is al gebonden!");
		} else {
			spells.add(spell);
			p.sendMessage(PREFIX + "De spell " + spell + " is nu gebonden!");
		}
	}

	public void removeSpell(Player p, short id, String spell) {
		// remove(Object) reports whether the name was present, so one call both unbinds and picks
		// the message.
		if (getInfo(id).spells.remove(spell)) {
			p.sendMessage(PREFIX + "De spell " + spell + " is niet meer gebonden!");
		} else {
			p.sendMessage(PREFIX + "De spell " + spell + " was niet gebonden!");
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		ItemMeta im = item.getItemMeta();
		if (item.getTypeId() != material.getId() || im == null || !name.equals(im.getDisplayName())) return;
		// Items with the same durability share one spell list.
		List<String> spells = getInfo(item.getDurability()).spells;
		if (spells.isEmpty()) {
			p.sendMessage(PREFIX + "Er zijn nog geen spells gebonden, gebruik /bind <spell>!");
			return;
		}
		String selected = im.getLore() == null ? null : ChatColor.stripColor(im.getLore().get(0));
		if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
			// The next bound spell; the first when none is selected.
			String next = spells.get((spells.indexOf(selected) + 1) % spells.size());
			// A bound name with no entry in lores sets null lore, clearing the selection.
			im.setLore(findLore(lores, next));
			// The selection is stored only once the meta is set back on the item.
			item.setItemMeta(im);
			p.sendMessage(PREFIX + "Je hebt nu " + next + " geselecteerd!");
		} else if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			List<String> lore = findLore(allowedLores, selected);
			if (selected == null) {
				p.sendMessage(PREFIX + "Selecteer eerst een spell met een linker klik!");
			} else if (spells.contains(selected) && lore != null) {
				cast(p, lores.indexOf(lore));
			}
		}
	}

	// Casts the spell at this index of lores.
	protected void cast(Player p, int spell) {
		p.getWorld().playEffect(p.getLocation(), Effect.SMOKE, 4);
		p.addPotionEffect(effects.get(spell));
	}
}
