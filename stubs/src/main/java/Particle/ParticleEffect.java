// Stand-in for the particle library that BetterFarm shipped inside itself: there is no client to draw particles for.
package Particle;

import org.bukkit.Location;

public enum ParticleEffect {
    VILLAGER_HAPPY;

    /**
     * Does nothing, unlike the library, which sends the particles to players within range.
     */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
    }
}
