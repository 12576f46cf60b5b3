/*
 * Kicks an online player by name with a configurable kick screen and tells permitted players about
 * it. The static config is loaded when the class initializes. onEnable then adds the header and
 * default messages and writes them back to the file. onCommand reads the prefix and message
 * templates from that same shared config each time it runs, so edits to the file only take effect
 * once the in-memory config holds them.
 */
package eu.qualezo.kick.main;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * The path is resolved from the server's working directory, and loadConfiguration runs at
	 * class load, before onEnable adds any defaults.
	 */
	public static File file = new File("plugins//EasyPlayerKick//config.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("\n§b" + "------------------------------------- \n" + "§bEasyPlayerKick §7" + ">> " + "§bAktiviert!" + " \n" + "§b" + " §e" + ">> " + "§6Spigot: SampleDev" + " §e" + "<<" + " \n" + "§b" + "-------------------------------------");
		
		cfg.options().header("\n" + "------------------------------------- \n" + "EasyPlayerKick >> 2.1.3" + " \n" + " >> Spigot: SampleDev <<" + " \n" + "-------------------------------------" + "\n" + "\n" + "You can use:" + " \n" + "%newline%" + "\n" + "%reason%" + "\n" + "%kickname%" + "\n" + "%target%" + "\n" + "%prefix%" + "\n" + "\n" );
		cfg.options().copyHeader(true);
		
		cfg.addDefault("EasyPlayerKick.Prefix", "&8[&cEasy&4Player&cKick&8] &8┃  &7");
		cfg.addDefault("EasyPlayerKick.KickMSG", "%prefix% Dein &3&lNetzwerk&8, &7dein &b&lMotto" + "%newline%" + "%newline%" + "     &b&l●&8&m-----------------------------------&b&l●" + "%newline%" + "%newline%" + "&c&lDU WURDEST GEKICKT" + "%newline%" + "%newline%" + "&7Grund &8• &3&l%reason%" + "%newline%" + "%newline%" +"&7Twitter &8• &b@DeinServer" + "%newline%" + "&7TeamSpeak &8• &b" + "DeinServer.de" + "%newline%" + "%newline%" + "     &b&l●&8&m-----------------------------------&b&l●");
		cfg.addDefault("EasyPlayerKick.GlobalMSG", "&8[&cEasy&4Player&cKick&8] &8┃  &7Der Spieler &c%target% &7wurde von&c %kickname% &7mit dem Grund&c %reason%&7vom Server geworfen!");
		
		// copyDefaults turns the defaults into real values so save writes them, while keys already
		// present in the file keep their own values.
		cfg.options().copyDefaults(true);
		
		try {
			// A failed save is only printed, and the defaults still apply in memory for this run.
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();	
		}
	}
	
	String prefix = cfg.getString("EasyPlayerKick.Prefix");
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args){
		
		String prefix = cfg.getString("EasyPlayerKick.Prefix");
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		
		// Any sender that is not a player gets false, so no kick happens.
		if(!(sender instanceof Player)) return false;
		Player p = (Player) sender;
				
				
			if(cmd.getName().equalsIgnoreCase("kick")){
			    if(p.hasPermission("EasyPlayerKick.allow")) {
				// Zero arguments send the usage hint and return false. One argument sends the same
				// hint and then falls through to the final return.
				if(args.length == 0){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "§7Nutze §8» §7/kick <Spieler> <Grund>"));
					return false;
				}else if(args.length == 1){
				    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "§7Nutze §8» §7/kick <Spieler> <Grund>"));
				}else if(args.length >= 2){
				    // getPlayer matches only online players, so an offline or unknown name yields
				    // null and the method returns without any message.
				    Player target = Bukkit.getPlayer(args[0]);
				    
				    if(target == null){	    	
					return false; 
				}else{
				    String Grund = " ";
				    // Everything after the name becomes one reason string. For /kick Steve spam
				    // and lag, args becomes {"Steve", "spam and lag"}, so the loop below runs
				    // exactly once with i = 1.
				    args = new String[] {args[0], String.join(" ", args).substring(args[0].length() + 1)};
				    for(int i = 1;i<args.length;i++){
					
					String kickmsg = cfg.getString("EasyPlayerKick.KickMSG");
					kickmsg = ChatColor.translateAlternateColorCodes('&', kickmsg);
					kickmsg = kickmsg.replace("%newline%", "\n");
					// The & codes are translated before substitution, so codes typed in the reason
					// stay literal. Grund adds a trailing space after the reason.
					kickmsg = kickmsg.replace("%reason%", args[i] + Grund);
					kickmsg = kickmsg.replace("%kickname%", p.getDisplayName());
					kickmsg = kickmsg.replace("%prefix%", ChatColor.translateAlternateColorCodes('&', prefix));

					target.kickPlayer(kickmsg);
				
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "§cDu hast den Spieler §9" + target.getDisplayName() + " §cerfolgreich vom Server gekickt!"));
	
					// Only online players holding EasyPlayerKick.global receive the notice, and
					// the empty branch skips everyone else.
					for(Player team : Bukkit.getOnlinePlayers()) {
					    if(!(team.hasPermission("EasyPlayerKick.global"))) {
						
					    }else{
							String teammsg = cfg.getString("EasyPlayerKick.GlobalMSG");
							teammsg = ChatColor.translateAlternateColorCodes('&', teammsg);
							teammsg = teammsg.replace("%target%", target.getDisplayName());
							teammsg = teammsg.replace("%kickname%", p.getDisplayName());
							teammsg = teammsg.replace("%reason%", args[i] + Grund);
							teammsg = teammsg.replace("%prefix%", ChatColor.translateAlternateColorCodes('&', prefix));
							
							team.sendMessage(teammsg);
						}
					}
				}
			}
		}    
	}
}
		// Every path through onCommand ends in false, so Bukkit may also show the command's usage
		// text after a successful kick.
		return false;
	}
}
