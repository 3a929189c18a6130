/*
 * End-to-end tests of the pq_spawn plugin through the stub Server: run feeds lines of the form
 * "name action args" to Server.main on System.in and returns what it printed. SET makes alice an
 * op, moves her to world w at 1 2 3 with yaw 4 and pitch 5, and runs /setspawn; AT is what
 * teleport prints for that spot. Each test instance gets its own nanoTime-named plugins folder, so
 * several run calls in one test act like restarts over the same config.yml.
 */
package fr.fenvelix.pq_spawn;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Server;
import org.junit.*;

public class MainTest {
	static final String SET = "alice op\nalice tp w 1 2 3 4 5\nalice /setspawn\n", AT = " is at w 1.0 2.0 3.0 4.0 5.0\n";
	File plugins = new File("target/plugins" + System.nanoTime());

	String run(String lines){
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		try{
			System.setOut(new PrintStream(out, true, "UTF-8"));
			Server.main(new String[]{plugins.getPath()});
			return out.toString("UTF-8");
		}catch(Exception e){
			throw new AssertionError(e);
		}
	}

	@Test
	public void enableFillsMissingMessages() throws Exception {
		Main main = (Main) new Server(plugins).plugin;
		main.getConfig().set("lang.spawn.set", null);
		main.getConfig().set("lang.spawn.go", "Hi");
		main.saveConfig();
		assertTrue(run(SET + "bob /spawn").matches("(?s).*yml edited.*Spawn défini.*Hi\n"));
	}
	@Test
	public void pqSpawnListsCommands(){
		assertTrue(run("console /pq_spawn").endsWith("delspawn°\nCommandes privé: spawn\n"));
	}
	@Test
	public void setspawnSavesWhereSpawnTeleports(){
		run(SET);
		// The second run builds a new Server, so the spawn can only come back from config.yml.
		assertEquals("bob" + AT + "[bob] §2Bienvenue au spawn\n", run("bob /spawn"));
	}
	@Test
	public void delspawnDeletesSpawn(){
		assertTrue(run(SET + "alice /delspawn\nbob /spawn").endsWith("Supprimé\n[bob] §4Aucun spawn n'a encore été défini\n"));
	}
	@Test
	public void firstJoinGoesToSpawn(){
		assertTrue(run("bob join\n" + SET + "carol join\nbob join").endsWith("défini\ncarol" + AT));
	}
	@Test
	public void respawnGoesToSpawn(){
		assertTrue(run("bob respawn\n" + SET + "bob respawn").matches("(?s).*bob is at world 0.0 64.0 0.0 0.0 0.0\n.*bob" + AT));
	}
	@Test
	public void reloadRereadsFile() throws Exception {
		Main main = (Main) new Server(plugins).plugin;
		main.getConfig().set("lang.spawn.no", null);
		main.saveConfig();
		main.getConfig().set("lang.spawn.go", "unsaved");
		main.config_load_create(true);
		assertEquals("§2Bienvenue au spawn", main.getConfig().get("lang.spawn.go"));
		assertNotNull(main.getConfig().get("lang.spawn.no"));
	}
	@Test
	public void noAccessWithoutOp(){
		// Six pieces means exactly five "acces" occurrences across the five refused commands;
		// limit -1 keeps an empty last piece.
		assertEquals(6, run(SET + "console /spawn\nconsole /setspawn\nconsole /delspawn\nbob /setspawn\nbob /delspawn").split("acces", -1).length);
	}
}
