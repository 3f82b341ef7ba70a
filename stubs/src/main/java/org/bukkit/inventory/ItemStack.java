// Stand-in for the Bukkit API: a stack of one item type; snakeyaml writes its public fields to config.yml.
package org.bukkit.inventory;

public class ItemStack {
	public String type = "AIR";
	public int amount;

	public ItemStack() {
	}

	public ItemStack(String type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + "}";
	}
}
