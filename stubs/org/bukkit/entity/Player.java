// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final String name;
	private Location location;
	public boolean playedBefore, op;

	public Player(String name, Location location){
		this.name = name;
		this.location = location;
	}
	public Location getLocation(){ return location; }
	public boolean hasPlayedBefore(){ return playedBefore; }
	/**
	 * Only ops get any permission, whereas Bukkit also honours permission defaults.
	 */
	public boolean hasPermission(String permission){ return op; }
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}
	public void teleport(Location location){
		this.location = location;
		System.out.println(name + " is at " + location);
	}
}
