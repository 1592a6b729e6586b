/*
 * Ebean-mapped row in command_boxes_players that holds one player's key count, opened-box count
 * and a ';'-separated list of recent rewards, keyed by a UUID string and a name. A version
 * timestamp guards concurrent updates, and the live Player is looked up from the stored UUID
 * instead of being kept.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Objects;

import com.avaje.ebean.validation.Length;
import com.avaje.ebean.validation.NotEmpty;
import com.avaje.ebean.validation.NotNull;

import java.sql.Timestamp;
import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

@Entity
@Table(name = "command_boxes_players")
public class DataPlayer {	

	@Id
	private int id;

	@NotNull
	private String playerUUID;

	@Length(max = 30)
	@NotEmpty
	private String name;

	@NotEmpty
	private String lastObjects;

	@NotNull
	private int boxKeys;
	@NotNull
	private int openedBoxes;

	/**
	 * Ebean treats this as the version column, so an update whose timestamp no longer matches the
	 * row fails instead of overwriting newer data.
	 */
	@Version
	Timestamp lastUpdate;

	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}

	public String getPlayerUUID() {
		return playerUUID;
	}

	public void setPlayerUUID(String playerUUID) {
		this.playerUUID = playerUUID;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Returns null when no online player has this UUID; UUID.fromString throws if playerUUID is
	 * not a valid UUID string.
	 */
	public Player getPlayer() {
		return Bukkit.getServer().getPlayer(UUID.fromString(playerUUID));
	}

	public void setPlayer(Player player) {
		playerUUID = player.getUniqueId().toString();
		name = player.getName();
	}
	
	public int getBoxKeys() {
		return boxKeys;
	}
	
	public void setBoxKeys(int boxKeys) {
		this.boxKeys = boxKeys;
	}
	
	public int getOpenedBoxes() {
		return openedBoxes;
	}
	
	public void setOpenedBoxes(int openedBoxes) {
		this.openedBoxes = openedBoxes;
	}
	
	public String getLastObjects() {
		return lastObjects;
	}
	
	public void setLastObjects(String lastObjects) {
		this.lastObjects = lastObjects;
	}
	
	/**
	 * Puts the new entry first and keeps only the first two old entries, so "a;b;c" plus "d"
	 * becomes "d;a;b"; lastObjects needs at least two entries.
	 */
	public void addLastObject(String lastObject) {
    	String[] oldObjects = this.lastObjects.split(";");
    	setLastObjects(lastObject + ";" + oldObjects[0] + ";" + oldObjects[1]);
	}
	
	public Timestamp getLastUpdate() {
		return lastUpdate;
	}
	
	public void setLastUpdate(Timestamp lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
}
