/*
 * Bukkit plugin that stores one spawn point in its config file. Players can teleport to it, set it
 * or delete it by command, and first-time joiners and respawning players are sent there. On enable
 * it adds any missing message strings and registers itself as the event listener. Every handler
 * reads the same "spawnpt" section (world, x, y, z, yaw, pitch), which setspawn writes and
 * delspawn removes, so moves happen only while that section exists.
 */
package fr.fenvelix.pq_spawn;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		config_load_create(false);
		getServer().getPluginManager().registerEvents(this, this);
	}
		
	/**
	 * When gettout is true the file is reread from disk before the defaults are checked.
	 */
	public void config_load_create(boolean gettout){ // Création et chargement du fichier de configuration, pour les lang ou même autres fonctionnalités
		if(gettout){
			reloadConfig();
		}
		// Each check returns 1 when it wrote a default, so the sum counts missing keys (a fresh
		// file gives 5). The + operator makes every call run, unlike ||, and the file is saved
		// only when the sum is above zero.
		if(test_or_set_config("lang.spawn.go", "§2Bienvenue au spawn", 0, false, 1)+test_or_set_config("lang.spawn.set", "§2Spawn défini", 0, false, 1)+test_or_set_config("lang.spawn.noaccess", "§4Vous n'avez pas acces à cette commande", 0, false, 1)+test_or_set_config("lang.spawn.del","§2Spawn Supprimé", 0, false, 1)+test_or_set_config("lang.spawn.no", "§4Aucun spawn n'a encore été défini", 0, false, 1) > 0){
			saveConfig();
			System.out.print("[pq_spawn] yml edited");
		}
	}
	/**
	 * typevalue picks the stored default: 1 stores dvs, 2 stores dvi, 3 stores dvb, and any other
	 * value stores "error"; an existing key is never overwritten.
	 */
	public int test_or_set_config(String name, String dvs, int dvi, boolean dvb, int typevalue){ // 1 String, 2 int, 3 bool
		if(getConfig().get(name) == null){
			getConfig().set(name, typevalue == 1 ? dvs : typevalue == 2 ? dvi:typevalue==3? dvb : "error"); // Ternary Operator
			return 1;
		}else{
			return 0;
		}
	}
	/**
	 * Dispatches on the command name rather than the typed label. It returns true in every branch,
	 * so usage text is never shown, and unknown names do nothing.
	 */
	public boolean onCommand(CommandSender sender, Command commande, String label, String[] args){
		if (commande.getName().equals("pq_spawn")){
			sender.sendMessage("Commandes global: setspawn*, delspawn°");
			sender.sendMessage("Commandes privé: spawn");
		}else{
			if (commande.getName().equals("spawn")){
				if (sender instanceof Player){
					// The teleport needs the whole section; removing the section makes it null,
					// which sends the "no spawn" message instead.
					if(getConfig().getConfigurationSection("spawnpt") != null){
						((Player) sender).teleport(new Location(Bukkit.getWorld(getConfig().getString("spawnpt.world")), getConfig().getDouble("spawnpt.x"), getConfig().getDouble("spawnpt.y"), getConfig().getDouble("spawnpt.z"), (float)getConfig().getDouble("spawnpt.yaw"), (float)getConfig().getDouble("spawnpt.pitch")));
						sender.sendMessage(getConfig().getString("lang.spawn.go"));
					}else{
						sender.sendMessage(getConfig().getString("lang.spawn.no"));
					}
				}else{
					sender.sendMessage(getConfig().getString("lang.spawn.noaccess"));
				}
				
			}else{
				if (commande.getName().equals("setspawn")){
					// setspawn and delspawn share the "setspawn" permission, and the console is
					// always refused.
					if (sender instanceof Player && sender.hasPermission("setspawn")){
						getConfig().set("spawnpt.world", ((Player) sender).getLocation().getWorld().getName());
						getConfig().set("spawnpt.yaw", ((Player) sender).getLocation().getYaw());
						getConfig().set("spawnpt.pitch", ((Player) sender).getLocation().getPitch());
						
						getConfig().set("spawnpt.x", ((Player) sender).getLocation().getX());
						getConfig().set("spawnpt.y", ((Player) sender).getLocation().getY());
						getConfig().set("spawnpt.z", ((Player) sender).getLocation().getZ());
						// Saved at once so the point survives a reload or restart.
						saveConfig();
						sender.sendMessage(getConfig().getString("lang.spawn.set"));
					}else{
						sender.sendMessage(getConfig().getString("lang.spawn.noaccess"));
					}
				}else{
					if (commande.getName().equals("delspawn")){
						if (sender instanceof Player && sender.hasPermission("setspawn")){
							// Setting the path to null removes the whole section, which disables
							// every spawn move.
							getConfig().set("spawnpt", null);
							saveConfig();
							sender.sendMessage(getConfig().getString("lang.spawn.del"));
						}else{
							sender.sendMessage(getConfig().getString("lang.spawn.noaccess"));
						}
					}
				}
			}
		}
		return true;
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		// Only players with no earlier play data are moved; returning players keep their position.
		if(event.getPlayer().hasPlayedBefore() == false){
			if(getConfig().getConfigurationSection("spawnpt") != null){
				event.getPlayer().teleport(new Location(Bukkit.getWorld(getConfig().getString("spawnpt.world")), getConfig().getDouble("spawnpt.x"), getConfig().getDouble("spawnpt.y"), getConfig().getDouble("spawnpt.z"), (float)getConfig().getDouble("spawnpt.yaw"), (float)getConfig().getDouble("spawnpt.pitch")));
			}
		}
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event){
		if(getConfig().getConfigurationSection("spawnpt") != null){
			// Overrides the server's chosen respawn location; with no spawn set, the default is
			// kept.
			event.setRespawnLocation(new Location(Bukkit.getWorld(getConfig().getString("spawnpt.world")), getConfig().getDouble("spawnpt.x"), getConfig().getDouble("spawnpt.y"), getConfig().getDouble("spawnpt.z"), (float)getConfig().getDouble("spawnpt.yaw"), (float)getConfig().getDouble("spawnpt.pitch")));
		}
	}
}
