// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Serializable {
	private final Material type;
	private short durability;
	private String displayName;
	private List<String> lore;

	public ItemStack(Material type) {
		this.type = type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	// A change to the meta counts only once it is set back with setItemMeta.
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		// A null meta throws here; Bukkit clears the meta.
		displayName = meta.getDisplayName();
		lore = meta.getLore();
	}
}
