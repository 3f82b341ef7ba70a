/*
 * Lets a player who is an operator or in creative mode store the item in hand into one of nine
 * numbered slots kept in the plugin config under their name, then put those items back into hotbar
 * slots 0-8 on request. The command handler writes keys of the form "<name>.hotbar.itemN" and
 * saves the config after each permitted command. The quit and kick listeners remove the whole name
 * node, so saved slots last only for one session. The config is the only state shared between the
 * command and the listeners.
 */
package plugin.XDdrummer.EasyHotbar;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One instance serves as both the plugin and its event listener, so all handlers read and write
 * the same config object.
 */
public class HotbarMain extends JavaPlugin implements Listener {

	Logger log = Bukkit.getLogger();
	
	@Override
	public void onEnable() {
		log.info("Successfully loaded EasyHotbar!");
		log.warning("EasyHotbar is in Beta! Report all bugs to PluginDev!");
		 
		// Writes the bundled config.yml to the data folder only if none exists there yet, so
		// getConfig has a file to load.
		saveDefaultConfig();
		// Registering this instance as a listener is what makes the quit and kick handlers below
		// run.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {
		log.info("Successfully unloaded EasyHotbar!");
		log.info("EasyHotbar is in Beta! Report all bugs to PluginDev!");
	}
		 
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[]args) {
			
			// Only the label is compared, and a false return lets Bukkit show the command's usage.
			if (cmdLabel.equalsIgnoreCase("hotbar")) {
				if (sender instanceof Player) {
					Player p = (Player) sender;
					// The held item is read once here and used by both the fill mode and the set
					// mode.
					ItemStack newItem = p.getItemInHand();
					
					// Every subcommand, help included, is behind this check.
					if (p.isOp() || p.getGameMode() == GameMode.CREATIVE) {
						//No arguments
						if (args.length == 0) {
							p.sendMessage(ChatColor.GREEN + "Use /hotbar help for more information!");
							
							// The nested checks find the lowest-numbered missing key from item1 to
							// item9 and fill that one. For example, with item1, item2 and item5
							// stored, the item goes to item3; a later call fills item4, then skips
							// item5 and fills item6.
							if (getConfig().contains(p.getName() + ".hotbar.item1")) {
								
								if (getConfig().contains(p.getName() + ".hotbar.item2")) {
									
									if (getConfig().contains(p.getName() + ".hotbar.item3")) {
										
										if (getConfig().contains(p.getName() + ".hotbar.item4")) {
										
											if (getConfig().contains(p.getName() + ".hotbar.item5")) {
												
												if (getConfig().contains(p.getName() + ".hotbar.item6")) {
													
													if (getConfig().contains(p.getName() + ".hotbar.item7")) {
														
														if (getConfig().contains(p.getName() + ".hotbar.item8")) {
															
															if (getConfig().contains(p.getName() + ".hotbar.item9")) {
																
																// When all nine keys exist nothing is written, and
																// only the set subcommand can replace a stored slot.
																p.sendMessage(ChatColor.RED + "Your hotbar is full! Use /hotbar set <slot num> to set a specific slot!");
															
															} else {	
																getConfig().createSection(p.getName() + ".hotbar.item9");
																getConfig().set(p.getName() + ".hotbar.item9", newItem);
																p.sendMessage(ChatColor.GREEN + "Set your 9th Hotbar Slot to " + newItem.toString());
															}	
														}	else {
															getConfig().createSection(p.getName() + ".hotbar.item8");
															getConfig().set(p.getName() + ".hotbar.item8", newItem);
															p.sendMessage(ChatColor.GREEN + "Set your 8th Hotbar Slot to " + newItem.toString());
														}
													} else {
														getConfig().createSection(p.getName() + ".hotbar.item7");
														getConfig().set(p.getName() + ".hotbar.item7", newItem);
														p.sendMessage(ChatColor.GREEN + "Set your 7th Hotbar Slot to " + newItem.toString());
													}	
												} else {
													getConfig().createSection(p.getName() + ".hotbar.item6");
													getConfig().set(p.getName() + ".hotbar.item6", newItem);
													p.sendMessage(ChatColor.GREEN + "Set your 6th Hotbar Slot to " + newItem.toString());
												}	
											} else {
												getConfig().createSection(p.getName() + ".hotbar.item5");
												getConfig().set(p.getName() + ".hotbar.item5", newItem);
												p.sendMessage(ChatColor.GREEN + "Set your 5th Hotbar Slot to " + newItem.toString());
											}	
										} else {
											getConfig().createSection(p.getName() + ".hotbar.item4");
											getConfig().set(p.getName() + ".hotbar.item4", newItem);
											p.sendMessage(ChatColor.GREEN + "Set your 4th Hotbar Slot to " + newItem.toString());

										}
									} else {
										getConfig().createSection(p.getName() + ".hotbar.item3");
										getConfig().set(p.getName() + ".hotbar.item3", newItem);
										p.sendMessage(ChatColor.GREEN + "Set your 3rd Hotbar Slot to " + newItem.toString());
									}
								} else {
									getConfig().createSection(p.getName() + ".hotbar.item2");
									getConfig().set(p.getName() + ".hotbar.item2", newItem);
									p.sendMessage(ChatColor.GREEN + "Set your 2nd Hotbar Slot to " + newItem.toString());
								}
							} else {
								getConfig().createSection(p.getName() + ".hotbar.item1");
								getConfig().set(p.getName() + ".hotbar.item1", newItem);
								p.sendMessage(ChatColor.GREEN + "Set your 1st Hotbar Slot to " + newItem.toString());
							}
						//One argument
				 		} else if (args.length == 1) {
				 			if (args[0].equalsIgnoreCase("clear")) {
								// The whole name node is removed, not just its hotbar part, and no
								// message is sent when nothing is stored.
								if (getConfig().contains(p.getName())) {
									getConfig().set(p.getName(), null);
									p.sendMessage(ChatColor.GREEN + "Cleared your hotbar!");
								}
							} else if (args[0].equalsIgnoreCase("load")) {
								// Only the hotbar is emptied before restoring, so the rest of the
								// inventory stays and hotbar slots with nothing saved end empty.
								for (int i = 0; i < 9; i++) p.getInventory().setItem(i, null);
								// Hotbar slots are inventory indices 0-8
								if (getConfig().contains(p.getName() + ".hotbar.item1")) {
									// Each key is checked on its own, so a gap such as a missing
									// item3 leaves inventory slot 2 empty while later slots still
									// load.
									p.getInventory().setItem(0, getConfig().getItemStack(p.getName() + ".hotbar.item1"));
								}
								if (getConfig().contains(p.getName() + ".hotbar.item2")) {
									p.getInventory().setItem(1, getConfig().getItemStack(p.getName() + ".hotbar.item2"));
								}
								if (getConfig().contains(p.getName() + ".hotbar.item3")) {
									p.getInventory().setItem(2, getConfig().getItemStack(p.getName() + ".hotbar.item3"));
								}
								if (getConfig().contains(p.getName() + ".hotbar.item4")) {
									p.getInventory().setItem(3, getConfig().getItemStack(p.getName() + ".hotbar.item4"));
								}
								if (getConfig().contains(p.getName() + ".hotbar.item5")) {
									p.getInventory().setItem(4, getConfig().getItemStack(p.getName() + ".hotbar.item5"));
								}
								if (getConfig().contains(p.getName() + ".hotbar.item6")) {
									p.getInventory().setItem(5, getConfig().getItemStack(p.getName() + ".hotbar.item6"));
								}
								if (getConfig().contains(p.getName() + ".hotbar.item7")) {
									p.getInventory().setItem(6, getConfig().getItemStack(p.getName() + ".hotbar.item7"));
								}
								if (getConfig().contains(p.getName() + ".hotbar.item8")) {
									p.getInventory().setItem(7, getConfig().getItemStack(p.getName() + ".hotbar.item8"));
								}
								if (getConfig().contains(p.getName() + ".hotbar.item9")) {
									p.getInventory().setItem(8, getConfig().getItemStack(p.getName() + ".hotbar.item9"));
								}
							} else if (args[0].equalsIgnoreCase("help")) {
							
								// Each subcommand gets its own line so the text reads as a
								// numbered list in chat.
								p.sendMessage(ChatColor.BLUE + "1. Use /hotbar (nothing after it) to set the current item in your hand to your next available slot.");
								p.sendMessage(ChatColor.BLUE + "2. Use /hotbar set <slot> to set the item in your hand to the slot specified in <slot>.");
								p.sendMessage(ChatColor.BLUE + "3. Use /hotbar clear to reset your hotbar." );
								p.sendMessage(ChatColor.BLUE + "4. Use /hotbar load to load your currently saved hotbar into your hotbar.");
								p.sendMessage(ChatColor.RED + "Note: Hotbar will reset by default when you leave the game.");
							} else {
								p.sendMessage(ChatColor.RED + "No such command! Use /hotbar help for more information");
							}
							//Two arguments 
				 		} else if (args.length == 2) {
				 			if (args[0].equalsIgnoreCase("set")) {
				 				// Must be a number from 1-9 
				 				if (args[1].equals("1") || args[1].equals("2") || args[1].equals("3") || args[1].equals("4") || args[1].equals("5") || args[1].equals("6") || args[1].equals("7") || args[1].equals("8") || args[1].equals("9")) {
				 					// Setting the key replaces any item already stored in that
				 					// slot.
				 					getConfig().set(p.getName() + ".hotbar.item" + args[1], newItem);
				 					// The ordinal suffix is "st" for 1, "nd" for 2, "rd" for 3 and
				 					// "th" for 4 to 9, so "3" gives "3rd".
				 					p.sendMessage(ChatColor.GREEN + "Set your " + args[1] + (args[1].equals("1") ? "st" : args[1].equals("2") ? "nd" : args[1].equals("3") ? "rd" : "th") + " Hotbar Slot to " + newItem.toString());
				 				} else {
				 					p.sendMessage(ChatColor.RED + "Must choose a number between 1 & 9!");
				 				}
				 			} else {
								p.sendMessage(ChatColor.RED + "No such command! Use /hotbar help for more information");
							}
					 		
				 		}
						// This runs after every permitted call, including help, unknown
						// subcommands and argument counts above two, so the file is written even
						// when nothing changed.
						saveConfig();
					} else {
						
						// Players who fail the check get this message, and the config is not
						// saved.
						p.sendMessage(ChatColor.RED + "Must be OP or in Gamemode Creative to use this!");
						
					}
				} else {
					// A non-player sender, such as the console, gets only this log line, and the
					// command still counts as handled.
					log.severe("This command is in-game only!");
				}
				return true;
			}
			return false;
			
	}
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent ev) {
		// This removes the entry from the config and from config.yml.
		if (getConfig().contains(ev.getPlayer().getName())) {
			// Setting the player's root node to null removes everything stored under their name.
			getConfig().set(ev.getPlayer().getName(), null);
			saveConfig();
		}
	}
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent ev) {
		// A kick clears the same entry as a quit, in config.yml too.
		if (getConfig().contains(ev.getPlayer().getName())) {
			getConfig().set(ev.getPlayer().getName(), null);
			saveConfig();
		}
	}
	
}
