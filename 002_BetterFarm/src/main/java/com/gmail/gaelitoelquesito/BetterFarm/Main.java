/*
 * Bukkit plugin entry point that reads the BetterFarm configuration into public static fields,
 * then registers the listener objects whose feature flags are on. Every listener object is built
 * with this plugin while the plugin is constructed, before onEnable runs. Each is registered only
 * after loadConfig has filled the flags, so loadConfig must come first. The static fields are
 * state that any class can read, and they hold the values from the last loadConfig call. After
 * registration, a ChunkLoadEvent is raised for each chunk already loaded, so the new listeners
 * also see chunks that existed before the plugin started.
 */
package com.gmail.gaelitoelquesito.BetterFarm;

import com.gmail.gaelitoelquesito.BetterFarm.Bone.Cactus;
import com.gmail.gaelitoelquesito.BetterFarm.Bone.Melon;
import com.gmail.gaelitoelquesito.BetterFarm.Bone.Pumpkin;
import com.gmail.gaelitoelquesito.BetterFarm.Bone.Sugar;
import com.gmail.gaelitoelquesito.BetterFarm.Bone.Wart;
import com.gmail.gaelitoelquesito.BetterFarm.dispenser.Seeds;
import com.gmail.gaelitoelquesito.BetterFarm.dispenser.bone.BCactus;
import com.gmail.gaelitoelquesito.BetterFarm.dispenser.bone.BMelon;
import com.gmail.gaelitoelquesito.BetterFarm.dispenser.bone.BPumpkin;
import com.gmail.gaelitoelquesito.BetterFarm.dispenser.bone.BSugar;
import com.gmail.gaelitoelquesito.BetterFarm.dispenser.bone.BWart;
import com.gmail.gaelitoelquesito.BetterFarm.natural.NCactus;
import com.gmail.gaelitoelquesito.BetterFarm.natural.NSugar;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    /**
     * All listeners are created as field initializers, so each one exists whether or not its
     * feature is enabled. Registration in onEnable is what switches them on.
     */
    private Seeds seeds = new Seeds(this);
    private Cactus cactus = new Cactus(this);
    private Sugar sugar = new Sugar(this);
    private Melon melon = new Melon(this);
    private Pumpkin pumpkin = new Pumpkin(this); 
    private BSugar bsugar = new BSugar(this);
    private BCactus bcactus = new BCactus(this);
    private BMelon bmelon = new BMelon(this);
    private BPumpkin bpumpkin = new BPumpkin(this);
    private NCactus nc = new NCactus(this);
    private NSugar ns = new NSugar(this);
    private Wart wart = new Wart(this);
    private BWart bw = new BWart(this);
    /**
     * Feature flags filled by loadConfig. onEnable itself checks only the Bone.* and Natural.*
     * flags, and it registers seeds no matter what bolseeds holds.
     */
    public static boolean bolmelon, bolpumpkin, bolcactus, bolsugar, bolcarrot, bolpotato, bolseeds;
    public static boolean bolbpumpkin, bolbmelon, bolbcactus, bolbsugar, bolsugarn, bolcactusn;
    public static boolean bolwart, bolbwart;
    public static double wartp;
    /**
     * Percent and height values read with getInt are widened to double, so the default
     * Bone.PumpkinPercent of 20 is stored as 20.0. wartp is read with getDouble instead.
     */
    public static double sugarp, cactusp, melonp, pumpkinp, sugarh, cactush;
    /**
     * The Natural chances default to 0.2 rather than a whole number, unlike the Bone percents.
     */
    public static double sugarnp, cactusnp;
    
    
    
    public void onEnable()
    {
        // This must run first, because every if below reads a static flag that loadConfig sets,
        // and until then all those flags are false.
        loadConfig();
        Bukkit.getPluginManager().registerEvents(seeds, this);
        // Each Bone.* flag gates a pair of listeners that are registered together, so setting one
        // key to false turns both of them off.
        if(bolbcactus)
        {
        	Bukkit.getPluginManager().registerEvents(cactus, this);
        	Bukkit.getPluginManager().registerEvents(bcactus, this);
        }
        if(bolbsugar)
        {
        	Bukkit.getPluginManager().registerEvents(sugar, this);
        	Bukkit.getPluginManager().registerEvents(bsugar, this);
        }
        if(bolbmelon)
        {
        	Bukkit.getPluginManager().registerEvents(melon, this);
            Bukkit.getPluginManager().registerEvents(bmelon, this);
        }
        if(bolbpumpkin)
        {
        	Bukkit.getPluginManager().registerEvents(pumpkin, this);
            Bukkit.getPluginManager().registerEvents(bpumpkin, this);
        }
        if(bolsugarn)
        {
        	Bukkit.getPluginManager().registerEvents(ns, this);
        	ns.generate();
        }
        if(bolcactusn)
        {
        	Bukkit.getPluginManager().registerEvents(nc, this);
        	nc.generate();
        }
    	if(bolbwart)
    	{
    		Bukkit.getPluginManager().registerEvents(wart, this);
    		Bukkit.getPluginManager().registerEvents(bw, this);
    	}
    	// This runs last so that every listener registered above receives the synthetic chunk
    	// events.
    	loadEventChunks();
    }
    
    public void loadConfig()
    {
        // copyHeader(true) below makes this header part of the saved file.
        getConfig().options().header("||----------||\nBetter Farm\nBy: farmcrafter\n||----------||");
        getConfig().addDefault("Sugar", true);
        getConfig().addDefault("Melon", true);
        getConfig().addDefault("Cactus", true);
        getConfig().addDefault("Pumpkin", true);
        getConfig().addDefault("Carrot", true);
        getConfig().addDefault("Potato", true);
        getConfig().addDefault("Seeds", true);
        getConfig().addDefault("Wart", true);
        getConfig().addDefault("Bone.Sugar", true);
        getConfig().addDefault("Bone.Melon", true);
        getConfig().addDefault("Bone.Cactus", true);
        getConfig().addDefault("Bone.Pumpkin", true);
        getConfig().addDefault("Bone.PumpkinPercent", 20);
        getConfig().addDefault("Bone.CactusPercent", 40);
        getConfig().addDefault("Bone.SugarPercent", 40);
        getConfig().addDefault("Bone.MelonPercent", 20);
        getConfig().addDefault("Bone.SugarHeight", 3);
        getConfig().addDefault("Bone.CactusHeight", 5);
        getConfig().addDefault("Bone.Wart", true);
        getConfig().addDefault("Bone.WartPercent", 20);
        getConfig().addDefault("Natural.CactusPercent", 0.2);
        getConfig().addDefault("Natural.SugarPercent", 0.2);
        getConfig().addDefault("Natural.Sugar", true);
        getConfig().addDefault("Natural.Cactus", true);
        // copyDefaults copies each addDefault key that is missing from the file into the live
        // config, and saveConfig writes them out. reloadConfig then re-reads the file, so a first
        // run produces a complete file and later runs keep edited values.
        getConfig().options().copyHeader(true);
        getConfig().options().copyDefaults(true);
        saveConfig();
        reloadConfig();
        // Values are read only after the reload, so they reflect the file on disk, with defaults
        // filling any gaps.
        bolsugar = getConfig().getBoolean("Sugar");
        bolmelon = getConfig().getBoolean("Melon");
        bolcactus = getConfig().getBoolean("Cactus");
        bolpumpkin = getConfig().getBoolean("Pumpkin");
        bolcarrot = getConfig().getBoolean("Carrot");
        bolpotato = getConfig().getBoolean("Potato");
        bolseeds = getConfig().getBoolean("Seeds");
        bolbsugar = getConfig().getBoolean("Bone.Sugar");
        bolbmelon = getConfig().getBoolean("Bone.Melon");
        bolbcactus = getConfig().getBoolean("Bone.Cactus");
        bolbpumpkin = getConfig().getBoolean("Bone.Pumpkin");
        pumpkinp = getConfig().getInt("Bone.PumpkinPercent");
        melonp = getConfig().getInt("Bone.MelonPercent");
        sugarp = getConfig().getInt("Bone.SugarPercent");
        cactusp = getConfig().getInt("Bone.CactusPercent");
        cactush = getConfig().getInt("Bone.CactusHeight");
        sugarh = getConfig().getInt("Bone.SugarHeight");
        cactusnp = getConfig().getDouble("Natural.CactusPercent");
        sugarnp = getConfig().getDouble("Natural.SugarPercent");
        bolsugarn = getConfig().getBoolean("Natural.Sugar");
        bolcactusn = getConfig().getBoolean("Natural.Cactus");
        wartp = getConfig().getDouble("Bone.WartPercent");
        bolbwart = getConfig().getBoolean("Bone.Wart");
        bolwart = getConfig().getBoolean("Wart");
    }
    // fires a ChunkLoadEvent for every chunk already loaded when the plugin starts
    public void loadEventChunks()
    {
        // The false argument marks each chunk as not newly generated. callEvent delivers each
        // event straight to the registered listeners, so this loop finishes only after they have
        // handled every loaded chunk in every world.
        for(World w : Bukkit.getWorlds())
        	for(Chunk ch : w.getLoadedChunks())
        		Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(ch, false));
    }
}
