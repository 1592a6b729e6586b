/*
 * Tests the BetterFarm plugin on the in-process Server. Each test writes a config.yml and loads
 * the plugin, then plays the server's part by hand: it fires dispenser, growth, place and
 * chunk-unload events through the plugin manager, makes a player right-click blocks and advances
 * ticks. The test then reads the world's blocks and the remaining item counts to see what the
 * plugin planted, grew or used up. Blocks set before start already exist when the plugin enables,
 * which is how the natural-growth tests give it crops to work on.
 */
package com.gmail.gaelitoelquesito.BetterFarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Dispenser;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BetterFarmTest {

    /**
     * Block data values for the direction a dispenser faces, applied in dispenser().
     */
    private static final int EAST = 5, UP = 1;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;

    @Before
    public void create() {
        // Only the server is built here; each test loads the plugin itself through start, after
        // choosing its config and sometimes placing blocks.
        server = new Server(folder.getRoot());
    }

    @After
    public void stop() {
        server.stop();
    }

    private void start(String config) throws Exception {
        File file = new File(folder.getRoot(), "plugins/BetterFarm/config.yml");
        file.getParentFile().mkdirs();
        // Written before load so the plugin reads these settings on enable; the first test shows
        // keys left out are filled with defaults.
        Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        server.load(new File("target/classes"));
    }

    private Block at(int x, int y, int z) {
        return server.world.getBlockAt(x, y, z);
    }

    private Block set(int x, int y, int z, Material type) {
        at(x, y, z).setType(type);
        return at(x, y, z);
    }

    private static ItemStack stack(Material type, int amount, int data) {
        ItemStack item = new ItemStack(type);
        item.setAmount(amount);
        // Durability is the item's data value; the bone-meal tests pass 15 with an ink sack.
        item.setDurability((short) data);
        return item;
    }

    private Inventory dispenser(Block block, int facing, ItemStack item) {
        block.setType(Material.DISPENSER);
        block.setData((byte) facing);
        Inventory inventory = ((Dispenser) block.getState()).getInventory();
        // Tests later read counts from this inventory to see how many items the plugin took.
        inventory.setItem(0, item);
        return inventory;
    }

    /** The dispenser fires with one of the items in its first slot. */
    private BlockDispenseEvent dispense(Block block) {
        ItemStack first = ((Dispenser) block.getState()).getInventory().getItem(0);
        // Carries one item of the same type and data; this helper never touches the inventory, so
        // any change in the slot count is the plugin's doing.
        BlockDispenseEvent event = new BlockDispenseEvent(block, stack(first.getType(), 1, first.getDurability()));
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /** The server's own growth tick: the empty block above a column is to become the crop; true unless cancelled. */
    private boolean grows(Block block, Material type) {
        BlockState state = block.getState();
        state.setType(type);
        BlockGrowEvent event = new BlockGrowEvent(block, state);
        Bukkit.getPluginManager().callEvent(event);
        // Only asks: the block is never placed here, so even a true result leaves the world
        // unchanged.
        return !event.isCancelled();
    }

    @Test
    public void startWritesTheConfigWithHeaderAndEveryDefault() throws Exception {
        // Only Seeds is given; the plugin must keep it false while adding every other default.
        start("Seeds: false\n");
        File file = new File(folder.getRoot(), "plugins/BetterFarm/config.yml");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("# ||----------||\n# Better Farm\n# By: farmcrafter\n"));
        // Counts setting lines with an inline value (newline, indent, key, colon, space,
        // something); section headers such as Bone: end their line and are not counted. Split with
        // -1 gives matches plus one, so 24 settings.
        assertEquals(24, text.split("\n\\s*\\w+: \\S", -1).length - 1);
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        assertFalse(config.getBoolean("Seeds"));
        assertEquals(5, config.getInt("Bone.CactusHeight"));
        assertEquals(0.2, config.getDouble("Natural.SugarPercent"), 0);
    }

    @Test
    public void dispenserPlantsOnFarmlandAndUsesOneItem() throws Exception {
        start("");
        set(1, 63, 0, Material.SOIL);
        // Facing EAST from x 0, the block in front is (1, 64, 0), with the farmland under it.
        Inventory seeds = dispenser(at(0, 64, 0), EAST, stack(Material.SEEDS, 3, 0));
        // Cancelling stops the dispenser's own shot; the plugin takes one seed itself, 3 to 2.
        assertTrue(dispense(at(0, 64, 0)).isCancelled());
        assertEquals(Material.CROPS, at(1, 64, 0).getType());
        assertEquals(2, seeds.getItem(0).getAmount());

        set(0, 65, 10, Material.SOIL);
        // Facing UP with farmland at y 65, the carrot is planted on top at y 66.
        Inventory carrot = dispenser(at(0, 64, 10), UP, stack(Material.CARROT_ITEM, 1, 0));
        dispense(at(0, 64, 10));
        assertEquals(Material.CARROT, at(0, 66, 10).getType());
        // The slot is read only after one tick has run, by which time the single carrot is gone.
        server.tick(1);
        assertEquals(Material.AIR, carrot.getItem(0).getType());
    }

    @Test
    public void eachPlantNeedsItsGround() throws Exception {
        start("");
        set(1, 63, 0, Material.SAND);
        Inventory cane = dispenser(at(0, 64, 0), EAST, stack(Material.SUGAR_CANE, 2, 0));
        // Sand with no water beside it: nothing is planted.
        dispense(at(0, 64, 0));
        assertEquals(Material.AIR, at(1, 64, 0).getType());
        set(2, 63, 0, Material.STATIONARY_WATER);
        dispense(at(0, 64, 0));
        assertEquals(Material.SUGAR_CANE_BLOCK, at(1, 64, 0).getType());
        // Only the second dispense, after water was put beside the sand, planted and used cane: 2
        // to 1.
        assertEquals(1, cane.getItem(0).getAmount());

        set(1, 63, 10, Material.DIRT);
        dispenser(at(0, 64, 10), EAST, stack(Material.CACTUS, 2, 0));
        // Cactus fails on dirt and plants once the ground is sand.
        dispense(at(0, 64, 10));
        assertEquals(Material.AIR, at(1, 64, 10).getType());
        set(1, 63, 10, Material.SAND);
        dispense(at(0, 64, 10));
        assertEquals(Material.CACTUS, at(1, 64, 10).getType());

        set(1, 63, 20, Material.SOUL_SAND);
        dispenser(at(0, 64, 20), EAST, stack(Material.getMaterial(372), 2, 0));
        // On soul sand the item of id 372 plants the block of id 115.
        dispense(at(0, 64, 20));
        assertEquals(Material.getMaterial(115), at(1, 64, 20).getType());
    }

    @Test
    public void boneMealByHandGrowsCactusUpToItsHeight() throws Exception {
        start("Bone:\n  CactusPercent: 100\n");
        set(0, 63, 0, Material.SAND);
        Block cactus = set(0, 64, 0, Material.CACTUS);
        Player steve = server.join("Steve");
        steve.setItemInHand(stack(Material.INK_SACK, 2, 15));
        // Bone meal on the cactus adds one block on top and uses one of the two.
        steve.rightClick(cactus);
        assertEquals(Material.CACTUS, at(0, 65, 0).getType());
        assertEquals(1, steve.getItemInHand().getAmount());

        steve.rightClick(at(0, 63, 0));
        steve.gameMode = GameMode.CREATIVE;
        for (int i = 0; i < 4; i++) {
            steve.rightClick(at(0, 65, 0));
        }
        // Four more clicks reach y 68 and stop, five blocks from 64, matching the default
        // CactusHeight of 5.
        assertEquals(Material.CACTUS, at(0, 68, 0).getType());
        assertEquals(Material.AIR, at(0, 69, 0).getType());
        steve.gameMode = GameMode.SURVIVAL;
        steve.rightClick(cactus);
        // The click on sand, the creative clicks and this click on a full cactus all leave the
        // count at 1, so none used bone meal.
        assertEquals(1, steve.getItemInHand().getAmount());
    }

    @Test
    public void boneMealGrowsAMelonBesideAGrownStemOnce() throws Exception {
        start("Bone:\n  MelonPercent: 100\n");
        set(1, 63, 0, Material.DIRT);
        Block stem = set(0, 64, 0, Material.MELON_STEM);
        // Stem data 3 gives no melon; data 7 does.
        stem.setData((byte) 3);
        Player steve = server.join("Steve");
        steve.setItemInHand(stack(Material.INK_SACK, 3, 15));
        steve.rightClick(stem);
        assertEquals(Material.AIR, at(1, 64, 0).getType());
        stem.setData((byte) 7);
        steve.rightClick(stem);
        assertEquals(Material.MELON_BLOCK, at(1, 64, 0).getType());
        steve.rightClick(stem);
        // Only the click that grew the melon used bone meal, 3 to 2; the third, with a melon
        // already beside the stem, did nothing.
        assertEquals(2, steve.getItemInHand().getAmount());
    }

    @Test
    public void boneMealAdvancesNetherWartUntilGrown() throws Exception {
        start("Bone:\n  WartPercent: 100\n");
        Block wart = set(0, 64, 0, Material.getMaterial(115));
        Player steve = server.join("Steve");
        steve.setItemInHand(stack(Material.INK_SACK, 3, 15));
        steve.rightClick(wart);
        // One click steps the data up by one or two from 0.
        assertTrue(wart.getData() == 1 || wart.getData() == 2);
        wart.setData((byte) 3);
        steve.rightClick(wart);
        // At data 3 nothing more happens and no bone meal goes, so only the first click used one.
        assertEquals(2, steve.getItemInHand().getAmount());
    }

    @Test
    public void dispenserBoneMealGrowsTheCropInFront() throws Exception {
        start("Bone:\n  CactusPercent: 100\n");
        set(1, 64, 0, Material.CACTUS);
        Inventory bone = dispenser(at(0, 64, 0), EAST, stack(Material.INK_SACK, 2, 15));
        // The dispenser's own shot is cancelled; the cactus in front grows one block and one bone
        // meal is used.
        assertTrue(dispense(at(0, 64, 0)).isCancelled());
        assertEquals(Material.CACTUS, at(1, 65, 0).getType());
        assertEquals(1, bone.getItem(0).getAmount());
    }

    @Test
    public void trackedCactusGrowsEachSecondUpToItsHeightUntilUnloaded() throws Exception {
        set(0, 64, 0, Material.CACTUS);
        for (int y = 64; y < 67; y++) {
            set(30, y, 0, Material.SUGAR_CANE_BLOCK);
        }
        start("Natural:\n  CactusPercent: 100\n");
        server.tick(1);
        // The first growth comes within one tick.
        assertEquals(Material.CACTUS, at(0, 65, 0).getType());
        server.tick(19);
        // Twenty ticks in all give no second step, so steps are more than 19 ticks apart.
        assertEquals(Material.AIR, at(0, 66, 0).getType());
        server.tick(200);
        // 200 more ticks are plenty, yet it stops at y 68, five blocks high.
        assertEquals(Material.CACTUS, at(0, 68, 0).getType());
        assertEquals(Material.AIR, at(0, 69, 0).getType());
        // Server growth above the full cactus is cancelled, and so is growth on top of the
        // three-block cane column.
        assertFalse(grows(at(0, 69, 0), Material.CACTUS));
        assertFalse(grows(at(30, 67, 0), Material.SUGAR_CANE_BLOCK));

        Block placed = set(20, 64, 20, Material.CACTUS);
        // A placed cactus becomes tracked through the place event and grows on the next 20 ticks.
        Bukkit.getPluginManager().callEvent(new BlockPlaceEvent(placed));
        server.tick(20);
        assertEquals(Material.CACTUS, at(20, 65, 20).getType());
        // Growth driven by the server is still allowed here, as the cactus is below full height.
        assertTrue(grows(at(20, 66, 20), Material.CACTUS));
        // Chunk 1,1 spans x and z 16 to 31, so it holds the cactus at (20, 20); after the unload
        // it neither grows on ticks nor lets the server grow it.
        Bukkit.getPluginManager().callEvent(new ChunkUnloadEvent(new Chunk(server.world, 1, 1)));
        server.tick(20);
        assertEquals(Material.AIR, at(20, 66, 20).getType());
        assertFalse(grows(at(20, 66, 20), Material.CACTUS));
    }

    @Test
    public void switchesTurnTheirPartsOff() throws Exception {
        set(0, 64, 30, Material.CACTUS);
        // Melon and cactus planting, bone meal on cactus and wart, and natural cactus growth are
        // off; pumpkins and wart planting stay on.
        start("Cactus: false\nMelon: false\nBone:\n  Cactus: false\n  Wart: false\n  WartPercent: 100\n"
                + "Natural:\n  Cactus: false\n  CactusPercent: 100\n");
        set(1, 63, 0, Material.SOIL);
        dispenser(at(0, 64, 0), EAST, stack(Material.MELON_SEEDS, 2, 0));
        // With melon planting off the event is left uncancelled and nothing is planted in front.
        assertFalse(dispense(at(0, 64, 0)).isCancelled());
        assertEquals(Material.AIR, at(1, 64, 0).getType());
        dispenser(at(0, 64, 0), EAST, stack(Material.PUMPKIN_SEEDS, 2, 0));
        dispense(at(0, 64, 0));
        // Pumpkin seeds still plant, so the Melon switch covers melons only.
        assertEquals(Material.PUMPKIN_STEM, at(1, 64, 0).getType());

        set(1, 63, 10, Material.SOUL_SAND);
        dispenser(at(0, 64, 10), EAST, stack(Material.getMaterial(372), 2, 0));
        dispense(at(0, 64, 10));
        Block wart = at(1, 64, 10);
        assertEquals(Material.getMaterial(115), wart.getType());
        Player steve = server.join("Steve");
        steve.setItemInHand(stack(Material.INK_SACK, 2, 15));
        steve.rightClick(wart);
        steve.rightClick(at(0, 64, 30));
        server.tick(21);
        assertEquals(0, wart.getData());
        assertEquals(Material.AIR, at(0, 65, 30).getType());
        // With those switches off, 21 ticks change nothing, and both bone meals are still in hand.
        assertEquals(2, steve.getItemInHand().getAmount());
    }
}
