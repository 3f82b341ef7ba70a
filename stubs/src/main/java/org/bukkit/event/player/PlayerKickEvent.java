// Stand-in for the Bukkit API: fired when a player is kicked from the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent {
	final Player player;

	public PlayerKickEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
