/*
 * Lists the box kinds and turns a case-insensitive name into one.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Objects;

public enum BoxType {
	
	normal, rotate, dispenser;
	
	public static BoxType getByName(String type) {
		switch (type.toLowerCase()) {
		case "normal":
			return normal;
		case "rotate":
		case "rotated":
		case "rotation":
			return rotate;
		case "dispenser":
			return dispenser;
		}
		// Unknown names, such as "chest", fall back to normal.
		return normal;
	}
}
