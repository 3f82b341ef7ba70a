// Stand-in for the Bukkit API: the server's log.
package org.bukkit;

import java.util.logging.Logger;

public class Bukkit {
	static final Logger LOG = Logger.getLogger("Minecraft");

	public static Logger getLogger() {
		return LOG;
	}
}
