// Minecraft server stand-in, and the start.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
	public final JavaPlugin plugin;

	public Server(File plugins) throws Exception {
		plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(plugins, description.getString("name"));
		plugin.onEnable();
	}
	public PluginManager getPluginManager(){ return pluginManager; }
	/**
	 * Not part of Bukkit: replays each stdin line "name action args" as a join, op, tp, respawn or
	 * slash command, creating players at world 0 64 0 on first mention; "console" commands use a
	 * plain CommandSender.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "plugins"));
		Location home = new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0);
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			String[] words = in.nextLine().split(" ");
			Player player = players.computeIfAbsent(words[0], name -> new Player(name, home));
			switch(words[1]){
			case "join":
				server.pluginManager.callEvent(new PlayerJoinEvent(player));
				player.playedBefore = true;
				break;
			case "op":
				player.op = true;
				break;
			case "tp":
				player.teleport(new Location(Bukkit.getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])));
				break;
			case "respawn":
				PlayerRespawnEvent event = new PlayerRespawnEvent(home);
				server.pluginManager.callEvent(event);
				player.teleport(event.getRespawnLocation());
				break;
			default:
				String command = words[1].substring(1);
				if(server.description.contains("commands." + command)){
					server.plugin.onCommand(words[0].equals("console") ? new CommandSender() : player, () -> command, command, new String[0]);
				}else{
					System.out.println("Unknown command");
				}
			}
		}
	}
}
