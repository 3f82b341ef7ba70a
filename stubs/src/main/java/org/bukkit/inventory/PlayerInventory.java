// Stand-in for the Bukkit API: a player's 36 slots; 0-8 are the hotbar.
package org.bukkit.inventory;

public class PlayerInventory {
	final ItemStack[] items = new ItemStack[36];

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}
}
