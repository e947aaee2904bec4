// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR(0), BLAZE_ROD(369), NETHER_STALK(372), RECORD_6(2261);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
