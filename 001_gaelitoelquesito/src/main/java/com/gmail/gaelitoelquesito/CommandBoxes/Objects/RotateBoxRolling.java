/*
 * Keeps a nine-item window that scrolls one step at a time: each shift moves every item one place
 * toward i8, drops the old i8 and draws a new random item into i0. setupInv copies the window into
 * slots 9–17.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.Inventory;

public class RotateBoxRolling {

	private Set<BoxItem> items;

	public BoxItem i0;
	public BoxItem i1;
	public BoxItem i2;
	public BoxItem i3;
	public BoxItem i4;
	public BoxItem i5;
	public BoxItem i6;
	public BoxItem i7;
	public BoxItem i8;

	public RotateBoxRolling(Set<BoxItem> items) {
		this.items = items;
		i0 = getRandomCrate();
		i1 = getRandomCrate();
		i2 = getRandomCrate();
		i3 = getRandomCrate();
		i4 = getRandomCrate();
		i5 = getRandomCrate();
		i6 = getRandomCrate();
		i7 = getRandomCrate();
		i8 = getRandomCrate();
	}

	public void toggleCrateItems() {
		i8 = i7;
		i7 = i6;
		i6 = i5;
		i5 = i4;
		i4 = i3;
		i3 = i2;
		i2 = i1;
		i1 = i0;
		i0 = getRandomCrate();
	}

	public void setupInv(Inventory inv) {
		inv.setItem(9, i0.getItem());
		inv.setItem(10, i1.getItem());
		inv.setItem(11, i2.getItem());
		inv.setItem(12, i3.getItem());
		inv.setItem(13, i4.getItem());
		inv.setItem(14, i5.getItem());
		inv.setItem(15, i6.getItem());
		inv.setItem(16, i7.getItem());
		inv.setItem(17, i8.getItem());
	}

	/**
	 * Uniform pick: copies the set into a list, shuffles it and takes the first item; an empty set
	 * throws IndexOutOfBoundsException, so the constructor needs at least one item.
	 */
	public BoxItem getRandomCrate() {
		List<BoxItem> shuffled = new ArrayList<>(items);
		Collections.shuffle(shuffled);
		return shuffled.get(0);
	}
}
