// Stand-in for the Bukkit API; the console is one too.
package org.bukkit.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class CommandSender implements Serializable {
	public final String name;
	public final List<String> messages = new ArrayList<String>();
	public boolean op;

	public CommandSender(String name) {
		this.name = name;
	}

	public boolean isOp() {
		return op;
	}

	// No permission nodes are declared, so only ops hold any.
	public boolean hasPermission(String node) {
		return op;
	}

	public void sendMessage(String message) {
		// Colours are dropped here; Bukkit sends them through.
		String line = ChatColor.stripColor(message);
		messages.add(line);
		say(line);
	}

	protected void say(String line) {
		System.out.println("[" + name + "] " + line);
	}
}
