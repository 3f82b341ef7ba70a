/*
 * Drives the plug-in end to end through console lines and checks either the messages printed or
 * the config.yml it writes. run captures standard output while the lines go to one Server kept in
 * a field, so later lines in a test see the same players and plug-in, and config reads the file
 * from the per-test folder. Setting the field to null makes the next run enable a new plug-in on
 * the same folder, which acts as a restart.
 */
package plugin.XDdrummer.EasyHotbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test runs the stand-in server on a temporary folder with console lines, as README.md shows.
class HotbarMainTest {
	/**
	 * JUnit makes a new empty folder for each test, so config.yml is missing at enable and gets
	 * copied from the bundled resource.
	 */
	@TempDir
	Path dir;
	Server server;

	// Starts the server if none runs, then returns what the lines print.
	String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Output is redirected before the server is built, so messages printed while enabling are
		// captured too.
		System.setOut(new PrintStream(out));
		if (server == null) {
			server = new Server(dir);
		}
		for (String line : lines) {
			server.run(line);
		}
		System.setOut(console);
		return out.toString();
	}

	String config() throws Exception {
		return Files.readString(dir.resolve("plugins/EasyHotbar/config.yml"));
	}

	@Test
	void enableWritesTheDefaultConfig() throws Exception {
		run();
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), config());
	}

	@Test
	void hotbarFillsTheFirstFreeSlotUntilFull() throws Exception {
		// The hand holds 3 diamonds in slot 0 and set 2 fills item2, so the first bare /hotbar
		// takes slot 1 and the second skips 2 and takes the 3rd; the loop then fills 4 to 9,
		// leaving no free slot.
		String said = run("join Steve creative", "hold Steve DIAMOND 3", "as Steve /hotbar set 2", "as Steve /hotbar", "as Steve /hotbar");
		assertTrue(said.contains("Set your 1st Hotbar Slot to ItemStack{DIAMOND x 3}") && said.contains("Set your 3rd"));
		for (int i = 4; i <= 9; i++) {
			run("as Steve /hotbar");
		}
		assertTrue(config().contains("item9"));
		assertTrue(run("as Steve /hotbar").contains("full! Use /hotbar set <slot num> to set"));
	}

	@Test
	void setStoresTheChosenSlotOnly() throws Exception {
		// 0 is outside 1 to 9, so nothing may reach the file.
		assertTrue(run("join Steve creative", "as Steve /hotbar set 0").contains("Must choose a number between 1 & 9!"));
		assertFalse(config().contains("Steve"));
		// Steve holds nothing here, so the stored item is air; only item3 may appear.
		assertTrue(run("as Steve /hotbar set 3").contains("Set your 3rd Hotbar Slot to"));
		assertTrue(config().contains("item3") && !config().contains("item1"));
	}

	@Test
	void loadRestoresTheSavedHotbarOnlyAfterARestart() throws Exception {
		run("join Steve creative", "hold Steve DIAMOND 3", "as Steve /hotbar", "hold Steve STONE 1", "as Steve /hotbar");
		// No quit line runs before the restart, since quit would delete Steve's saved slots.
		server = null;
		run("join Steve creative");
		server.getPlayer("Steve").getInventory().setItem(5, new ItemStack("DIRT", 1));
		server.getPlayer("Steve").getInventory().setItem(20, new ItemStack("GOLD", 2));
		// DIRT in hotbar slot 5 is gone after load, while GOLD in slot 20, outside the hotbar,
		// stays.
		assertEquals("0: ItemStack{DIAMOND x 3}\n1: ItemStack{STONE x 1}\n20: ItemStack{GOLD x 2}\n",
				run("as Steve /hotbar load", "inv Steve"));
	}

	@Test
	void clearForgetsTheSlots() throws Exception {
		assertTrue(run("join Steve creative", "as Steve /hotbar", "as Steve /hotbar clear").contains("Cleared your hotbar!"));
		assertFalse(config().contains("Steve"));
	}

	@Test
	void helpHasFiveLines() throws Exception {
		// Every printed line is counted, so the help text must be exactly five lines.
		assertEquals(5, run("join Steve creative", "as Steve /hotbar help").lines().count());
	}

	@Test
	void anUnknownWordIsRefused() throws Exception {
		assertTrue(run("join Steve creative", "as Steve /hotbar fly high").contains("No such command!"));
	}

	@Test
	void aSurvivalPlayerWhoIsNoOpIsRefused() throws Exception {
		assertTrue(run("join Steve survival", "as Steve /hotbar").contains("Must be OP or in Gamemode Creative"));
		assertFalse(config().contains("Steve"));
	}

	@Test
	void theConsoleIsRefused() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		// The refusal is expected in the Bukkit log, not in the output run returns; flush pushes
		// the StreamHandler's buffered records into log before it is read.
		Bukkit.getLogger().addHandler(handler);
		run("hotbar");
		handler.flush();
		assertTrue(log.toString().contains("This command is in-game only!"));
	}

	@Test
	void quitAndKickForgetTheSlotsOnDisk() throws Exception {
		// Alex is in survival but joins with op, which the plug-in accepts.
		run("join Steve creative", "join Alex survival op", "as Steve /hotbar", "as Alex /hotbar");
		assertTrue(config().contains("Steve") && config().contains("Alex"));
		run("quit Steve");
		assertFalse(config().contains("Steve"));
		run("kick Alex");
		assertFalse(config().contains("Alex"));
	}
}
