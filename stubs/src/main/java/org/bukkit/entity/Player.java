// Stand-in for the Bukkit API: a player on the stand-in server; messages go to standard output.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	final String name;
	final GameMode gameMode;
	final boolean op;
	final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, GameMode gameMode, boolean op) {
		this.name = name;
		this.gameMode = gameMode;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	// A copy of the held slot, index 0; an empty hand holds air.
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack() : new ItemStack(item.type, item.amount);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
