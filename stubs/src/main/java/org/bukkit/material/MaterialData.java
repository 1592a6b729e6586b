// Stand-in for the Bukkit/Spigot 1.8 server API: a block's data value.
package org.bukkit.material;

public class MaterialData {

    protected final byte data;

    public MaterialData(byte data) {
        this.data = data;
    }
}
