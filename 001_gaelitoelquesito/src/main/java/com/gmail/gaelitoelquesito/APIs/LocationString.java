/*
 * Converts a Bukkit Location to semicolon-separated text and back: fields are x, y, z, world name,
 * direction x, y, z, yaw and pitch, and fromString reads them by those positions.
 */
package com.gmail.gaelitoelquesito.APIs;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.util.Vector;

public class LocationString {
	
	public static String toString(Location l) {
		return l.getX() + ";" + l.getY() + ";" + l.getZ() + ";" + l.getWorld().getName() + ";" + l.getDirection().getX() + ";" + l.getDirection().getY() + ";" + l.getDirection().getZ() + ";" + l.getYaw() + ";" + l.getPitch();			
	}
	
	public static Location fromString(String s) {
		String[] list = s.split(";");
		Location l = new Location(Bukkit.getWorld(list[3]), new Double(list[0]), new Double(list[1]), new Double(list[2]), new Float(list[7]), new Float(list[8]));
		Vector v = new Vector(new Double(list[4]), new Double(list[5]), new Double(list[6]));
		// Bukkit's setDirection recomputes yaw and pitch from the vector, replacing the values
		// read from fields 7 and 8.
		l.setDirection(v);
		return l;
	}
	
}
