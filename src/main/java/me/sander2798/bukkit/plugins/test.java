/*
 * Main plugin class: it builds one instance of each of the three listeners, passes itself to each,
 * and registers them with the server when the plugin is enabled. onEnable also registers both
 * RodInfo types for config serialization and filters each listener's lores into allowedLores using
 * per-spell booleans in config.yml. onDisable writes every bound spell back under rods.<kind>.<id>
 * and then saves. onCommand hands out the dagger, Empire Wand and Bloedmagie items, and it binds
 * or unbinds spells on the held wand by passing the work to the listener whose display name
 * matches. Wands of one kind are told apart by durability, which comes from a per-kind counter
 * kept in the config.
 */
package me.sander2798.bukkit.plugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class test extends JavaPlugin implements Listener{
    /**
     * The field names match their class names, so later expressions such as
     * PlayerListener.allowedLores go through these instances.
     */
    private Bloedmagie Bloedmagie = new Bloedmagie(this);
    private PlayerListener PlayerListener = new PlayerListener(this);
    private Theros Theros = new Theros(this);


    @Override
    public void onEnable() {
        PluginManager pm = getServer().getPluginManager();

        // Register configuration classes to be able to serialize them
        ConfigurationSerialization.registerClass(PlayerListener.RodInfo.class);
        ConfigurationSerialization.registerClass(Bloedmagie.RodInfo.class);

        // Register event listeners
        pm.registerEvents(PlayerListener, this);
        pm.registerEvents(Bloedmagie, this);
        pm.registerEvents(Theros, this);
        
        // The lists are replaced before the config is read, so each enable starts with an empty
        // allowed set and adds back only the enabled lores.
        PlayerListener.allowedLores = new ArrayList<List<String>>();
        Bloedmagie.allowedLores = new ArrayList<List<String>>();

        // Reload config from disk
        reloadConfig();

        // check lores
        boolean allowed;
        for (List<String> lore : PlayerListener.lores) {
            // These asserts run only when JVM assertions are enabled; without them, a null or
            // empty lore fails at lore.get(0) instead.
            assert lore != null;
            assert !lore.isEmpty();
            // The key is the first lore line with colour codes stripped, and a missing key
            // defaults to true and is written back. For example, a first line of ChatColor.RED +
            // "Name" becomes empirewand.Name: true after saveConfig, and setting that key to false
            // leaves the lore out on the next enable.
            allowed = getConfig().getBoolean("empirewand." + ChatColor.stripColor(lore.get(0)), true);
            getConfig().set("empirewand." + ChatColor.stripColor(lore.get(0)), allowed);
            if (allowed) PlayerListener.allowedLores.add(lore);
        }
        
        for (List<String> lore : Bloedmagie.lores) {
            assert lore != null;
            assert !lore.isEmpty();
            // This is the same filtering as the loop above, applied to the bloedmagie section.
            allowed = getConfig().getBoolean("bloedmagie." + ChatColor.stripColor(lore.get(0)), true);
            getConfig().set("bloedmagie." + ChatColor.stripColor(lore.get(0)), allowed);
            if (allowed) Bloedmagie.allowedLores.add(lore);
        }

        // Commit set default values
        saveConfig();
    }
    @Override
    public void onDisable() {
        // Each RodInfo is stored under its wand's durability id, so a wand with durability 3 goes
        // to rods.empirewand.3. This step depends on RodInfo having been registered for
        // serialization in onEnable.
        for (Map.Entry<Short, PlayerListener.RodInfo> info : PlayerListener.boundedSpells.entrySet()) {
            getConfig().set("rods.empirewand." + info.getKey(), info.getValue());
        }
        for (Map.Entry<Short, Bloedmagie.RodInfo> info : Bloedmagie.boundedSpells.entrySet()) {
            getConfig().set("rods.bloedmagie." + info.getKey(), info.getValue());
        }
        saveConfig();
    }
    
    public boolean onCommand(CommandSender sender, Command command,  String commandLabel, String[] args) {
        
        if(command.getName().equalsIgnoreCase("theros")) {
        	  // Ops pass whatever their permissions are, and everyone else needs theros.*. A
        	  // non-player who has access gets no item and no message, yet true is still returned.
        	  if (!(sender.isOp()) && !(sender.hasPermission("theros.*"))) {
                  sender.sendMessage(ChatColor.RED + "Jij hebt geen permission om deze command uit te voeren!");
              } else {
            	  if (sender instanceof Player) {
            		  ItemStack wand = new ItemStack(Material.RECORD_6);
            		  ItemMeta im = wand.getItemMeta();
            		  // The gray display name and the RECORD_6 type are exactly what the Theros
            		  // listener tests for, so changing either one here stops the dagger's
            		  // effects.
            		  im.setDisplayName(ChatColor.GRAY + "Theros Dagger");
            		  im.setLore(Arrays.asList(ChatColor.GRAY +"Het bevat magische krachten"));
            		  sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "X" + ChatColor.GOLD + "] " + "Je hebt nu de Theros Dolk!");
                      wand.setItemMeta(im);
            		  ((Player) sender).getInventory().addItem(wand);
            	  }
            	  
              }
              return true;
          } 
        if(command.getName().equalsIgnoreCase("wand")) {
            if (!(sender.isOp()) && !(sender.hasPermission("empire.*"))) {
                sender.sendMessage(ChatColor.RED + "Jij hebt geen permission om deze command uit te voeren!");
            } else {
          	  if (sender instanceof Player) {
          		  ItemStack wand = new ItemStack(Material.BLAZE_ROD);
          		  ItemMeta im = wand.getItemMeta();
          		  im.setDisplayName(ChatColor.RED + "Empire Wand");
          		  // Each new wand takes the current counter as its durability, and then the
          		  // counter goes up by one: with latest 0, the wand gets durability 0 and the
          		  // config holds 1. The short cast keeps only 16 bits, so counters above 32767
          		  // wrap to negative ids. The new value reaches disk only when the config is next
          		  // saved, for example in onDisable.
          		  int latestEmpireID = getConfig().getInt("rods.empirewand.latest", 0);
                  wand.setDurability((short)latestEmpireID);
                  latestEmpireID++;
                  getConfig().set("rods.empirewand.latest", latestEmpireID);
            		  wand.setItemMeta(im);
          		  sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "X" + ChatColor.GOLD + "] " + "Je bent nu de eigenaar van een Empire Wand!");
          		  ((Player) sender).getInventory().addItem(wand);
          	  } else {
          		  sender.sendMessage(ChatColor.RED + "Je Moet een Speler/Admin zijn om deze command uit te voeren!");
          	  }
          	  
            }
            return true;
        } 
        
        if(command.getName().equalsIgnoreCase("bind")) {
            if (sender instanceof Player) {
            	ItemStack wand = ((Player) sender).getItemInHand();
            	ItemMeta im = wand.getItemMeta();
                // If the held item has no display name, the command returns true without any
                // message.
                if (wand == null || im == null || !im.hasDisplayName())
                    return true;
                // The wand kind is chosen by an exact equals on the full coloured name, and the
                // durability passed on tells the listener which wand's spells to change.
                if(im.getDisplayName().equals(ChatColor.RED + "Empire Wand"))
                {
                	if(args.length>0){
                		PlayerListener.addNewSpell((Player)sender, wand.getDurability(), args[0]);
                    }else {
                    	sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "X" + ChatColor.GOLD + "] " + "Vergeet niet de spell erachter te zetten! Let op, hoofdletter gevoelig!");
                    }
                	} else if(im.getDisplayName().equals(ChatColor.RED + "Bloedmagie")){
                		if(args.length>0){
                			Bloedmagie.addNewSpell((Player)sender, wand.getDurability(), args[0]);
                		}else {
                    		sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "X" + ChatColor.GOLD + "] " + "Vergeet niet de spell erachter te zetten!");
                    	}
            		} else {
            			sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "X" + ChatColor.GOLD + "] " + "Je kan alleen spells binden aan een Empire Wand en Bloedmagie!");
            		}
            	}
            else{
          		  sender.sendMessage(ChatColor.RED + "Je Moet een Speler/Admin zijn om deze command uit te voeren!");
          	  }
            return true;
        } else if (command.getName().equalsIgnoreCase("unbind")){
        	
            if (sender instanceof Player) {
            	ItemStack wand = ((Player) sender).getItemInHand();
            	ItemMeta im = wand.getItemMeta();
                if (wand == null || im == null || !im.hasDisplayName())
                    return true;
                if(im.getDisplayName().equals(ChatColor.RED + "Empire Wand"))
                {
                	if(args.length>0){
                		// After the listener removes the spell, the wand's whole lore is cleared,
                		// not just the line for that spell.
                		PlayerListener.removeSpell((Player)sender, wand.getDurability(), args[0]);
                		ItemMeta im1 = wand.getItemMeta();
                	      im1.setLore(null);
                	      wand.setItemMeta(im1);
                    }else {
                    	sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "X" + ChatColor.GOLD + "] " + "Vergeet niet de spell erachter te zetten!");
                    }
                	} else if(im.getDisplayName().equals(ChatColor.RED + "Bloedmagie")){
                		if(args.length>0){
                			Bloedmagie.removeSpell((Player)sender, wand.getDurability(), args[0]);
                			ItemMeta im1 = wand.getItemMeta();
                	      im1.setLore(null);
                	      wand.setItemMeta(im1);
                		}else {
                    		sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "X" + ChatColor.GOLD + "] " + "Vergeet niet de spell erachter te zetten! Let op, hoofdletter gevoelig!");
                    	}
                	} else {
                		sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "X" + ChatColor.GOLD + "] " + "Je kan alleen spells binden aan een Empire Wand en Bloedmagie!");
                	}
                	
                	
            	} else{
        		  sender.sendMessage(ChatColor.RED + "Jij hebt geen permission om deze command uit te voeren!");
        	  	}
        	
        	return true;
        } if (commandLabel.equalsIgnoreCase("bloedmagie")) 
	       {
		         if (!(sender.isOp()) && !(sender.hasPermission("empire.*"))) {
		           sender.sendMessage(ChatColor.RED + "Jij hebt geen permission om deze command uit te voeren!");
		         } else {
		           if (sender instanceof Player) {
		             ItemStack wand = new ItemStack(Material.NETHER_STALK);
		             ItemMeta im = wand.getItemMeta();
		             im.setDisplayName(ChatColor.RED + "Bloedmagie");
		             wand.setItemMeta(im);
		             // This uses the same counter scheme as the Empire Wand but keeps its own
		             // counter under rods.bloedmagie.latest, so the two wand kinds can share
		             // durability values.
		             int latestBloedmagieID = getConfig().getInt("rods.bloedmagie.latest", 0);
		             wand.setDurability((short)latestBloedmagieID);
		             latestBloedmagieID++;
		             getConfig().set("rods.bloedmagie.latest", latestBloedmagieID);
		             sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "X" + ChatColor.GOLD + "] " + "Je bezit nu de Bloedmagie!");
		             ((Player)sender).getInventory().addItem(wand);
		           }
		           else {
		             sender.sendMessage(ChatColor.RED + "Je Moet een Speler/Admin zijn om deze command uit te voeren!");
		           }
		         }
		         return true;
		       }
        
        // Returning false makes Bukkit show the command's usage message.
        return false;
    }
}
