// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory implements Serializable {
	private final List<ItemStack> items = new ArrayList<ItemStack>();
	private int held;

	public void addItem(ItemStack... stacks) {
		items.addAll(Arrays.asList(stacks));
	}

	public ItemStack getItemInHand() {
		return held < items.size() ? items.get(held) : new ItemStack(Material.AIR);
	}

	/**
	 * Any slot is taken, where Bukkit rejects one outside 0 to 8.
	 */
	public void setHeldItemSlot(int slot) {
		held = slot;
	}
}
