/*
 * Exercises the CommandBoxes plugin end to end on the in-process Server. Each test boots a server
 * in a fresh temporary folder and loads the plugin from target/classes. It then drives the plugin
 * through commands, right-clicks, inventory clicks, ticks and the CbApi, and checks the chat lines
 * that came back. Most checks read the last message a sender received, so the exact wording and
 * colour codes of the plugin's replies are part of what is tested. Steve is an operator made in
 * setup, Alex joins inside a test with only the permissions it names, and the console has every
 * permission.
 */
package com.gmail.gaelitoelquesito.CommandBoxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gmail.gaelitoelquesito.CommandBoxes.API.CbApi;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandBoxesTest {

    /**
     * Replies compared in several tests; the § prefixes are the colour codes the plugin puts
     * before its text.
     */
    private static final String COMPLETED = "§aCompleted!", WON = "§aYou won!", INVALID_PLAYER = "§cThis player doesn't exist!";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;
    private Player steve;
    /**
     * The block the box goes on in most tests, unless a test picks another.
     */
    private Block block;

    @Before
    public void start() throws Exception {
        // A new Server also becomes Bukkit.server, so it must exist before load; load reads
        // plugin.yml from the compiled classes and enables the plugin, which writes its files
        // under the temporary folder.
        server = new Server(folder.getRoot());
        server.load(new File("target/classes"));
        steve = server.join("Steve");
        // Operator so Steve can use the admin commands without being granted each permission.
        steve.op = true;
        block = server.world.getBlockAt(10, 64, 10);
    }

    @After
    public void stop() {
        // Disables the plugin and drops its scheduled tasks so nothing carries into the next test.
        server.stop();
    }

    private static String last(List<String> messages) {
        // Throws on an empty list, so callers use it only after something was sent.
        return messages.get(messages.size() - 1);
    }

    /** Runs the command as the player (or the console) and gives the last message it got back, if any. */
    private String run(Player player, String command) {
        List<String> messages = player == null ? server.console.messages : player.messages;
        int before = messages.size();
        server.dispatchCommand(player == null ? server.console : player, command);
        // Null means the command sent nothing to that sender, which lets a test tell a silent
        // command from one that replied.
        return messages.size() > before ? last(messages) : null;
    }

    /** Steve makes the item "prize" from a renamed stick and a box "crate" of that type on the block. */
    private void makeBox(String type) {
        steve.setItemInHand(new ItemStack(Material.STICK));
        // Renaming first gives the box item the coloured display name Lucky Stick that later shows
        // in Last objects.
        run(steve, "cbrename &6Lucky Stick");
        run(steve, "cb createItem prize");
        // Order matters: addCommand on an item that does not exist is refused, and the box is only
        // placed by the right-click after createBox.
        run(steve, "cb addCommand prize true cbrawmessage %player% &aYou won!");
        run(steve, "cb createBox crate " + type);
        steve.rightClick(block);
    }

    private Player alex(String... permissions) {
        Player alex = server.join("Alex");
        // No permissions unless named, so a test grants exactly what it checks, such as cb.use.
        alex.permissions.addAll(Arrays.asList(permissions));
        return alex;
    }

    private List<String> stats(Player player) {
        // Cleared first so the returned list holds only the cbstats output; it is the same list
        // the player keeps receiving into.
        player.messages.clear();
        run(player, "cbstats");
        return player.messages;
    }

    @Test
    public void restartFindsTheItemsAndBoxes() throws Exception {
        // The plugin makes these files on its first enable, before any box exists.
        assertTrue(new File(folder.getRoot(), "plugins/CommandBoxes/language.yml").exists());
        assertTrue(new File(folder.getRoot(), "plugins/CommandBoxes/CommandBoxes.db").exists());
        makeBox("dispenser");
        server.stop();
        // A new Server on the same folder is a restart: Steve is gone, and only what the plugin
        // saved can bring the item and box back.
        server = new Server(folder.getRoot());
        server.load(new File("target/classes"));
        Player alex = alex("cb.use");
        run(null, "cb editKeys Alex set 1");
        // The block is looked up in the new server's world, since the old block belongs to the
        // stopped one.
        alex.rightClick(server.world.getBlockAt(10, 64, 10));
        // A dispenser box opens a 9-slot inventory, where a rotate box opens 27 slots.
        assertEquals(9, alex.openInventory.getSize());
        // 177 ticks lets the roll finish; the rotate test shows the win arriving on exactly the
        // 177th tick.
        server.tick(177);
        assertEquals(WON, last(alex.messages));
        // Last objects has three slots, newest first, and an unused slot shows -.
        assertTrue(stats(alex).contains("§aLast objects: §b§6Lucky Stick§b, -§b, -§b"));
    }

    @Test
    public void joiningPlayerGetsAnEmptyRowAndKeepsItUnderANewName() {
        Player alex = alex();
        // A fresh player gets a row with zero keys, zero opened boxes and three empty last
        // objects, shown as eight lines.
        assertEquals(Arrays.asList("§6------- §2CommandBoxes §6-------", "", "§aKeys: §b0", "§aOpened boxes: §b0", "",
                "§aLast objects: §b-§b, -§b, -§b", "", "§6--------------------------------"), stats(alex));
        run(null, "cb editKeys Alex set 3");
        // Same UUID under a new name: the stored row is found by UUID, so the three keys follow
        // the player.
        Player renamed = server.join(new Player("Alexander", server.world, alex.getUniqueId()));
        assertTrue(stats(renamed).contains("§aKeys: §b3"));
        run(null, "cbstats Alexander");
        // cbstats prints eight lines and Keys is the third, so counted back from the end it sits
        // at size minus 6.
        assertEquals("§aKeys: §b3", server.console.messages.get(server.console.messages.size() - 6));
    }

    @Test
    public void createItemTakesTheItemInHand() {
        // The console holds no item, so item and box creation are refused for it.
        assertEquals("§cThis is only for player!", run(null, "cb createItem prize"));
        assertEquals("§cYou need have an item in hand!", run(steve, "cb createItem prize"));
        steve.setItemInHand(new ItemStack(Material.STICK));
        assertEquals("§aUse /cc addCommand prize!", run(steve, "cb createItem prize"));
        // A second createItem with a taken name is refused rather than overwriting.
        assertEquals("§cThis item already exist!", run(steve, "cb createItem prize"));
    }

    @Test
    public void addCommandNeedsAKnownItemAndTrueOrFalse() {
        steve.setItemInHand(new ItemStack(Material.STICK));
        run(steve, "cb createItem prize");
        assertEquals("§cThis item doesn't exist!", run(steve, "cb addCommand gift true say hi"));
        // Neither true nor false: the command answers with its usage text, whose last line is this
        // divider.
        assertEquals("§6§l------------------------------", run(steve, "cb addCommand prize maybe say hi"));
        assertEquals(COMPLETED, run(steve, "cb addCommand prize false cbrawmessage Steve hi"));
        run(steve, "cb createBox crate normal");
        steve.rightClick(block);
        // The first click places the box; the second opens it and runs the item's command, which
        // sends hi to Steve.
        steve.rightClick(block);
        assertEquals("hi", last(steve.messages));
    }

    @Test
    public void createBoxOnTheNextClickedBlock() {
        assertEquals("§cThis is only for player!", run(null, "cb createBox crate normal"));
        assertEquals("§aRight click on a block to create the box!", run(steve, "cb createBox crate normal"));
        // createBox only arms the player; the box is made on the next right-clicked block.
        steve.rightClick(block);
        assertEquals(COMPLETED, last(steve.messages));
        // The name is already taken, so this is refused before any click.
        assertEquals("§cThis box already exist!", run(steve, "cb createBox crate rotate"));
        run(steve, "cb createBox other rotate");
        steve.rightClick(block);
        // A new name on a block that already holds a box is refused too, naming the box that is
        // there.
        assertEquals("§cThis box already exist!§c(crate)", last(steve.messages));
        assertEquals("§bCancelled!", run(steve, "cb cancel"));
        // After cancel this click creates nothing: had other been made, the sorted list would end
        // with it and size minus 3 would not be crate.
        steve.rightClick(server.world.getBlockAt(0, 64, 0));
        run(null, "cb boxList");
        assertEquals("§acrate", server.console.messages.get(server.console.messages.size() - 3));
    }

    @Test
    public void editItemsAddsAndRemovesItemsPageByPage() {
        steve.setItemInHand(new ItemStack(Material.STICK));
        // Creates 37 items, item10 to item46, all from the same stick, so the editor has many to
        // page through.
        for (int i = 10; i < 47; i++) {
            run(steve, "cb createItem item" + i);
        }
        run(steve, "cb createBox crate normal");
        steve.rightClick(block);
        run(steve, "cb editItems crate");
        assertEquals("§acrate - 1", steve.openInventory.getTitle());
        // Editor clicks are cancelled so nothing can be taken out; the plugin toggles the slot
        // instead.
        assertTrue(steve.click(0).isCancelled());
        assertEquals(Material.BEDROCK, steve.openInventory.getItem(0).getType());
        File data = new File(folder.getRoot(), "plugins/CommandBoxes/data.yml");
        // The first click shows bedrock in slot 0 and item10 is absent from the box's saved Items;
        // the second click brings the stick back and writes item10 to data.yml at once.
        assertFalse(YamlConfiguration.loadConfiguration(data).getStringList("Boxes.crate.Items").contains("item10"));
        steve.click(0);
        assertEquals(Material.STICK, steve.openInventory.getItem(0).getType());
        assertTrue(YamlConfiguration.loadConfiguration(data).getStringList("Boxes.crate.Items").contains("item10"));
        // Slot 44 moves to page 2 and slot 36 there moves back, as the titles show.
        steve.click(44);
        assertEquals("§acrate - 2", steve.openInventory.getTitle());
        steve.click(36);
        assertEquals("§acrate - 1", steve.openInventory.getTitle());
    }

    @Test
    public void removeBoxAndRemoveItem() {
        makeBox("normal");
        assertEquals("§cThis item doesn't exist!", run(steve, "cb removeItem gift"));
        // Removing the box's only item leaves the box empty, so opening it next gives the error
        // below.
        assertEquals(COMPLETED, run(steve, "cb removeItem prize"));
        steve.rightClick(block);
        assertEquals("§cBefore you need to add box items! (/cb createitem <name>) | (/cb edititems crate).", last(steve.messages));
        assertEquals("§cThis box doesn't exist!", run(steve, "cb removeBox other"));
        assertEquals(COMPLETED, run(steve, "cb removeBox crate"));
        run(null, "cb boxList");
        assertFalse(server.console.messages.contains("§acrate"));
    }

    @Test
    public void editKeysChangesTheCountsAnOnlinePlayerHas() {
        Player alex = alex();
        // The target must be online; a name no one has joined with gets the invalid-player reply.
        assertEquals(COMPLETED, run(null, "cb editKeys Alex add 2"));
        run(null, "cb editOpenedBoxes Alex set 5");
        assertTrue(server.console.messages.contains(COMPLETED));
        assertTrue(stats(alex).containsAll(Arrays.asList("§aKeys: §b2", "§aOpened boxes: §b5")));
        assertEquals("§cInvalid number!", run(null, "cb editKeys Steve add x"));
        // Only add, set and remove are accepted modes.
        assertEquals("§cInvalid mode! Modes: add / set / remove", run(null, "cb editKeys Steve fly 2"));
        assertEquals(INVALID_PLAYER, run(null, "cb editKeys Nobody add 2"));
    }

    @Test
    public void boxListIsSortedAndOffersATeleport() {
        for (String name : new String[] {"beta", "alpha"}) {
            run(steve, "cb createBox " + name + " normal");
            // Each box gets its own block: x 4 for beta, x 5 for alpha.
            steve.rightClick(server.world.getBlockAt(name.length(), 64, 0));
        }
        run(null, "cb boxList");
        List<String> console = server.console.messages;
        // beta was created first, yet the list is sorted, with two more lines after it.
        assertEquals(Arrays.asList("§aalpha", "§abeta"), console.subList(console.size() - 4, console.size() - 2));
        run(steve, "cb boxList");
        // A player's list line carries a clickable Teleport part after the box name.
        assertTrue(steve.messages.get(steve.messages.size() - 4).matches(".*alpha - .*\\[Teleport\\].*"));
    }

    @Test
    public void rotateBoxRollsThenRunsOneItemForTheKeyHolder() {
        makeBox("rotate");
        Player alex = alex("cb.use");
        run(null, "cb editKeys Alex add 2");
        alex.rightClick(block);
        assertEquals(27, alex.openInventory.getSize());
        // Clicks in the rolling inventory are cancelled so the items shown cannot be taken.
        assertTrue(alex.click(13).isCancelled());
        server.tick(176);
        assertFalse(alex.messages.contains(WON));
        // 176 ticks give nothing and the 177th gives the win, so the roll takes exactly 177 ticks
        // from opening.
        server.tick(1);
        assertEquals(WON, last(alex.messages));
        // One of two keys is used, 2 - 1 = 1, and one opened box is counted.
        assertTrue(stats(alex).containsAll(Arrays.asList("§aKeys: §b1", "§aOpened boxes: §b1",
                "§aLast objects: §b§6Lucky Stick§b, -§b, -§b")));
    }

    @Test
    public void openingNeedsPermissionAndKey() {
        makeBox("normal");
        Player alex = alex();
        alex.rightClick(block);
        // Without cb.crate the box refuses before any key check; with it but no key, the key check
        // fails next.
        assertEquals("§cYou don't have permissions to do this!", last(alex.messages));
        alex.permissions.add("cb.crate");
        alex.rightClick(block);
        assertEquals("§cYou don't have keys!", last(alex.messages));
        run(null, "cb editKeys Alex set 1");
        alex.rightClick(block);
        assertEquals(WON, last(alex.messages));
        // Opening used the single key, leaving 0.
        assertTrue(stats(alex).contains("§aKeys: §b0"));
    }

    @Test
    public void statsOfAnotherPlayerNeedPermission() {
        Player alex = alex();
        run(null, "cb editKeys Alex set 3");
        // Steve is operator and sees Alex's 3 keys.
        run(steve, "cbstats Alex");
        assertTrue(steve.messages.contains("§aKeys: §b3"));
        run(alex, "cbstats Steve");
        // Without permission for another player's stats Alex gets his own: the 3 keys are Alex's,
        // and Steve was never given any.
        assertTrue(alex.messages.contains("§aKeys: §b3"));
        assertEquals(INVALID_PLAYER, run(steve, "cbstats Nobody"));
    }

    @Test
    public void renameTranslatesColourCodes() {
        assertEquals("§cThis is only for player!", run(null, "cbrename x"));
        assertEquals("§cYou need have an item in hand!", run(steve, "cbrename x"));
        steve.setItemInHand(new ItemStack(Material.STICK));
        run(steve, "cbrename &6Lucky &lStick");
        // Both & codes become § codes, the formatting code l included.
        assertEquals("§6Lucky §lStick", steve.getItemInHand().getItemMeta().getDisplayName());
    }

    @Test
    public void rawMessageReachesAnOnlinePlayerAsItIs() {
        run(null, "cbrawmessage Steve &cHi there");
        assertEquals("§cHi there", last(steve.messages));
        // Too few words gives the usage line.
        assertEquals("§cUse: cbrawmessage <Player> <Message>", run(null, "cbrawmessage Steve"));
        assertEquals(INVALID_PLAYER, run(null, "cbrawmessage Nobody hi"));
    }

    @Test
    public void tabCompletesSubCommandsNamesAndTypes() {
        makeBox("normal");
        // Matching is by prefix, and answers are in lower case.
        assertEquals(Arrays.asList("createbox", "createitem"), server.tabComplete(steve, "cb cr"));
        assertEquals(Arrays.asList("prize"), server.tabComplete(steve, "cb removeItem p"));
        assertEquals(Arrays.asList("crate"), server.tabComplete(steve, "cb editItems "));
        // The third word offers the box types in this fixed order.
        assertEquals(Arrays.asList("normal", "rotate", "dispenser"), server.tabComplete(steve, "cb createBox x "));
    }

    @Test
    public void apiKeepsCountsAtZeroOrMore() {
        makeBox("normal");
        Player alex = alex();
        CbApi api = CommandBoxes.getApi();
        api.setKeys(alex, 2);
        api.addKeys(alex, 3);
        api.removeKeys(alex, 1);
        assertEquals(4, api.gerKeys(alex));
        // 2 + 3 - 1 = 4; removing 9 then stops at 0 instead of going negative.
        api.removeKeys(alex, 9);
        assertEquals(0, api.gerKeys(alex));
        api.addKeys(alex, 1);
        api.clearKeys(alex);
        assertEquals(0, api.getData(alex).getBoxKeys());
        api.setOpenedBoxes(alex, 2);
        api.addOpenedBoxes(alex, 1);
        api.removeOpenedBoxes(alex, 1);
        assertEquals(2, api.getOpenedBoxes(alex));
        // 2 + 1 - 1 = 2; removing 5 then stops at 0.
        api.removeOpenedBoxes(alex, 5);
        assertEquals(0, api.getOpenedBoxes(alex));
        api.setOpenedBoxes(alex, 1);
        api.clearOpenedBoxes(alex);
        assertEquals(0, api.getOpenedBoxes(alex));

        // The new object goes in front; opening the box then puts Lucky Stick ahead of gem,
        // leaving the third slot empty.
        api.addLastObject(alex, new BoxItem("gem", new ArrayList<>(), new ItemStack(Material.STICK)));
        api.openBox(CommandBoxes.getBoxByName("crate"), alex);
        assertEquals(WON, last(alex.messages));
        assertEquals(Arrays.asList("§6Lucky Stick", "gem", "-"), api.getLastObjects(alex));
        assertFalse(api.isCreatingACrate(alex));
        run(steve, "cb createBox other normal");
        // True only while a player has a createBox waiting for its click.
        assertTrue(api.isCreatingACrate(steve));
        api.saveData(api.getData(alex));
        // Saving leaves the last objects as they were.
        assertEquals(Arrays.asList("§6Lucky Stick", "gem", "-"), api.getLastObjects(alex));
    }
}
