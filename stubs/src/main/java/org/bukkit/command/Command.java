// Stand-in for the Bukkit API: a command, by its name.
package org.bukkit.command;

public record Command(String name) {
}
