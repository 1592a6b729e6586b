/*
 * Shows a paged chest menu of every box item for one box and lets a player toggle which items that
 * box can hold. showInv rebuilds all pages from CommandBoxes.boxItems on each call and opens the
 * requested page. invclick recognises the menu by its title, moves between pages on arrow clicks,
 * and adds or removes the clicked item. After an add or remove it reopens the same page and saves
 * through LoadData.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Commands;

import com.gmail.gaelitoelquesito.CommandBoxes.CommandBoxes;
import com.gmail.gaelitoelquesito.CommandBoxes.Files.LoadData;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.Box;
import com.gmail.gaelitoelquesito.CommandBoxes.Objects.BoxItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EditItems implements Listener{

    /**
     * Holds the page number that showInv last opened for each player.
     */
    public static Map<Player, Integer> page;

    public static void showInv(Player p, Box cr, int pag){

        Map<Integer, Inventory> map = new HashMap<>();
        List<String> l = new ArrayList<>();

        CommandBoxes.boxItems.stream().forEach(
                boxItem -> l.add(boxItem.getName())
        );
        // Sorting the names makes an item keep the same page and slot each time the menu is
        // rebuilt.
        Collections.sort(l);

        int size = l.size();
        int pageNum = 0;


        // Each page holds 36 names. With 80 items, i takes the values 0, 36 and 72, giving three
        // 45-slot pages holding 36, 36 and 8 items. The title "<box> - <page>" is what invclick
        // parses to find the box and page.
        for(int i = 0; i < size; i+=36){
            pageNum++;
            Inventory inv = Bukkit.createInventory(null, 45, ChatColor.GREEN+cr.getName()+" - "+pageNum);

            for(int n = 0; n < 36; n++){
                try{

                    // Names are taken from the front of the list, so each page continues where the
                    // previous one stopped. Once the list is empty, l.get(0) throws and the catch
                    // ends the page.
                    String name = l.get(0);
                    l.remove(0);
                    BoxItem ci = CommandBoxes.getBoxItemByName(name);
                    // Items the box does not contain are shown as bedrock, and items it contains
                    // use their own material; invclick reads this to decide whether a click adds
                    // or removes.
                    ItemStack item = new ItemStack( !cr.getItems().contains(ci) ?
                            Material.BEDROCK :
                            ci.getItem().getType()
                    );
                    ItemMeta im = item.getItemMeta();
                    im.setDisplayName(ChatColor.GREEN+name);
                    List<String> lore = new ArrayList<>();
                    ci.getCommands().stream().forEach(cmd -> lore.add(ChatColor.GOLD+cmd.getCommand()));
                    im.setLore(lore);
                    item.setItemMeta(im);
                    inv.setItem(n, item);

                }catch (Exception e){
                    break;
                }


                // After the last item slot, a "->" arrow is placed in slot 44 only when names
                // remain for another page.
                if(n == 35){
                   if(!l.isEmpty()) {
                       ItemStack arrow = new ItemStack(Material.ARROW);
                       ItemMeta arrowMeta = arrow.getItemMeta();
                       arrowMeta.setDisplayName(ChatColor.GREEN+"->");
                       arrow.setItemMeta(arrowMeta);

                       inv.setItem(44, arrow);
                   }
                }

            }

            // Every page after the first gets a "<-" arrow in slot 36, the bottom-left corner.
            if(i != 0) {
                ItemStack arrow = new ItemStack(Material.ARROW);
                ItemMeta arrowMeta = arrow.getItemMeta();
                arrowMeta.setDisplayName(ChatColor.GREEN + "<-");
                arrow.setItemMeta(arrowMeta);

                inv.setItem(36, arrow);
            }

            map.put(pageNum, inv);
        }

        p.openInventory(map.get(pag));
        page.put(p, pag);
    }

    @EventHandler
    public void invclick(InventoryClickEvent e){
        // Clicks on empty slots are ignored before the title is examined.
        if(e.getCurrentItem() == null || e.getCurrentItem().getType().equals(Material.AIR)){
            return;
        }

        ItemStack item = e.getCurrentItem();
        Player p = ((Player)e.getWhoClicked());
        String title = e.getClickedInventory().getTitle();


            if(title == null){
                return;
            }
            // The plain title must split on "-" into exactly two parts. For example, "Crate - 2"
            // gives "Crate " and " 2", which after spaces are removed means box Crate and page 2.
            // Any other title is ignored.
            title = ChatColor.stripColor(title);
            String[] sa = title.split("-");

            if(sa.length != 2){
                return;
            }

            if(!StringUtils.isNumeric( sa[1].replace(" ","") )){
                return;
            }
            int pag = new Integer( sa[1].replace(" ","") );

            Box c = CommandBoxes.getBoxByName(sa[0].replace(" ",""));

            if(c == null){
                return;
            }

        // Only clicks in a recognised menu are cancelled, so its items cannot be taken out; clicks
        // in other inventories pass through.
        e.setCancelled(true);

        if(item.getItemMeta() == null || item.getItemMeta().getDisplayName() == null){
            return;
        }

        // Arrows only move between pages: "->" rebuilds and opens pag+1, and "<-" opens pag-1.
        if(item.getType().equals(Material.ARROW)){

            if(item.getItemMeta().getDisplayName().equals(ChatColor.GREEN+"->")){
                showInv(p, c,pag+1);

            }else if(item.getItemMeta().getDisplayName().equals(ChatColor.GREEN+"<-")){
                showInv(p, c,pag-1);
            }

            return;
        }else if(item.getType().equals(Material.BEDROCK)){
            String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());
            BoxItem ci = CommandBoxes.getBoxItemByName(name);
            if(ci == null){
                return;
            }
            c.addItem(ci);
            showInv(p, c, pag);
            p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 0);
            LoadData.save();
            return;
        }

        // Any other named item is already in the box, so the click removes it and reopens the
        // page, where the item now appears as bedrock.
        String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());
        BoxItem ci = CommandBoxes.getBoxItemByName(name);
        c.removeItem(ci);
        showInv(p, c, pag);
        p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 0);
        LoadData.save();







    }

}
