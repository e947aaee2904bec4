// Stand-in for the Bukkit API: a place, named by who stands there.
package org.bukkit;

public class Location {
	final String of;

	public Location(String of) {
		this.of = of;
	}
}
