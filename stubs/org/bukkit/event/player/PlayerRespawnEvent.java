// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;

public class PlayerRespawnEvent {
	private Location location;

	/**
	 * Carries no player, unlike Bukkit's event.
	 */
	public PlayerRespawnEvent(Location location){
		this.location = location;
	}
	public Location getRespawnLocation(){ return location; }
	public void setRespawnLocation(Location location){ this.location = location; }
}
