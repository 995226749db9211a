/*
 * Stores and restores games as file pairs in a "saves" folder: an info file holding a YSaveInfo
 * (version, hidden flag, core settings) and a sibling named with "data" appended holding the map
 * data as JSON. Handles come from local storage when it is available, otherwise from external
 * storage. save writes both files and getSaves lists the info files. load checks the info file's
 * version, campaign and scenario before handing the file to a loader screen.
 */
package de.dordalin.yaams.saveload;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Json;
import com.kotcrab.vis.ui.util.dialog.Dialogs;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Management for save and load.
 * 
 *
 */
public class SaveLoadManagement {
	private static final String FOLDER = "saves";

	/**
	 * Gathers info files from both the local and the external folder and skips names ending in
	 * "data", which are the data companions. Missing storage or a missing folder adds nothing, so
	 * the list may be empty but is never null.
	 */
	public static LinkedList<FileHandle> getSaves(){
		LinkedList<FileHandle> out = new LinkedList<FileHandle>();
				
		if (Gdx.files.isLocalStorageAvailable()) {
			FileHandle folder = Gdx.files.local(FOLDER);
			if (folder.isDirectory()) {
				for(FileHandle item : (folder.list())) {
					if (!(item.name().endsWith("data"))) out.add(item);					
				}
			}
		}
		
		if (Gdx.files.isExternalStorageAvailable()) {
			FileHandle folder = Gdx.files.external(FOLDER);
			if (folder.isDirectory()) {
				for(FileHandle item : (folder.list())) {
					if (!(item.name().endsWith("data"))) out.add(item);
				}
			}
		}
		
		return out;
	}
	
	/**
	 * exist
	 * @param name
	 * @return
	 */
	public static boolean exist(String name) {
		// Only the info file is checked here, not its data companion.
		FileHandle active = createFile(name);
		
		if (active!= null && active.exists()) return true;
		
		return false;
	}
	
	/**
	 * Returns true only when both deletes succeed; because of the short-circuit &&, the data file
	 * is not touched when deleting the info file fails.
	 */
	public static boolean delete(String name) {
		FileHandle active = createFile(name);
		FileHandle data = createFile(name + "data");
		
		if (active==null) return false;

		if (active.delete() && data.delete()) return true;		
		
		return false;
	}
	
	/**
	 * get the handle of a save file
	 * @return
	 */
	private static FileHandle createFile(String name) {
		FileHandle active = null;
		
		// Local storage comes first and external storage is the fallback; null means neither
		// exists. The returned handle may name a file that does not exist yet.
		if (Gdx.files.isLocalStorageAvailable()) {
			active = Gdx.files.local(FOLDER+"/"+name);
		} else {
			if (Gdx.files.isExternalStorageAvailable()) {
				active = Gdx.files.external(FOLDER+"/"+name);
			} else return null;
		}
		
		return active;
	}
	
	/**
	 * save by filename
	 * @param filename
	 * @param map
	 * @param hidden
	 * @return
	 */
	public static boolean save(String filename, MapScreen map, boolean hidden) {
		// false means only that no storage was available.
		FileHandle active = createFile(filename);
		if (active == null) return false;
		save(active, map, hidden);
		return true;		
	}
	
	/**
	 * save game
	 * @param active
	 * @param map
	 * @param hidden
	 */
	public static void save(FileHandle active, MapScreen map, boolean hidden) {
		// Without a handle, the first unused numeric name is chosen: with saves "1" and "2"
		// present, the loop tries 1 and 2 and stops at 3.
		if (active == null) {
			int i = 1;
			if (Gdx.files.isLocalStorageAvailable()) {
				do {
					active = Gdx.files.local(FOLDER+"/"+i);
					i++;
				} while(active.exists());
			} else {
				if (Gdx.files.isExternalStorageAvailable()) {
					do {
						active = Gdx.files.external(FOLDER+"/"+i);
						i++;
					} while(active.exists());
				} else {
					Dialogs.showErrorDialog(map.getMapgui().getStage(), "No place or space for saving available.");
					return;
				}
			}
		}

		MapScreen.get().getEvents().perform(MapEventHandler.MapEventHandlerTyp.FILE_SAVE);
					
		YSaveInfo save = new YSaveInfo();
		// load rejects any version other than exactly 0.1, so this value and that check must
		// change together.
		save.setVersion(0.1);		
		save.setSettings(map.getData().getCoreSettings());		
		save.setHidden(hidden);
		
        Json json = new Json();

        // The data companion is written before the info file that getSaves lists, and both writes
        // replace any existing content.
        active.sibling(active.name()+"data").writeString(json.toJson(map.getData()), false);
        
        active.writeString(json.toJson(save), false);
	}
	
	/**
	 * load game by filename
	 * @param filename
	 * @param yaams
	 * @param stage
	 * @return
	 */
	public static boolean load(String filename, Yaams yaams, Stage stage) {
		FileHandle active = createFile(filename);
		if (active == null) return false;		
		return load(active, yaams, stage);
	}
	
	/**
	 * load game
	 * @param saveGame
	 * @param yaams
	 * @param stage
	 * @return
	 */
	public static boolean load(FileHandle saveGame, Yaams yaams, Stage stage) {
		if (!saveGame.exists()) {
			Dialogs.showOKDialog(stage, "Load game error", "Can not load game: No save file exist.");
			return false;
		}
		if (!saveGame.sibling(saveGame.name() + "data").exists()) {
			Dialogs.showOKDialog(stage, "Load game error", "Can not load game: No save game exist.");
			return false;
		}

		try {
			// Only the info file is parsed here; the data file is not read.
			YSaveInfo info = new Json().fromJson(YSaveInfo.class, saveGame.read());
			
			if (info.getVersion() != 0.1) {
				Dialogs.showOKDialog(stage, "Load game error", "Can not load game: It was saved with version "+info.getVersion()+". You are using version "+0.1+".");
								
				return false;
			}

			// Both values are cast to String, so a value of another type throws, and the catch
			// below turns that into false.
			String campaignname = (String)info.getSettings().get("campaign");
			String scenarioname = (String)info.getSettings().get("scenario");
			
			if (!ScenarioManagement.existCampaign(campaignname)) {				
				Dialogs.showOKDialog(stage, "Load game error", "Can not load game: The campaign " + campaignname + " not exist.");				
				return false;				
			}
			
			// endlessgame and debug pass without a campaign lookup; any other scenario must exist
			// in the campaign.
			if ( ( "endlessgame".equals(scenarioname)) 
				|| ("debug".equals(scenarioname)) 
				||(ScenarioManagement.getCampaign(campaignname).existScenario(scenarioname))
			) {
				// scenario is known
			} else {
				Dialogs.showOKDialog(stage, "Load game error", "Can not load game: The scenario " + scenarioname + " not exist.");				
				return false;	
			}

			yaams.switchScreen(new GameLoadLoaderScreen(yaams, saveGame));
		} catch (Exception e) {
			YConfig.error(e, false);
			return false;
		}
		return true;
	}
	
	/**
	 * 
	 * @param hashmap
	 * @return
	 */
	@SuppressWarnings("unused")
	@Deprecated
	public static HashMap<Integer, Boolean> convert(HashMap<Integer, Boolean> hashmap) {
		// Iterates over a clone so that entries can be added during the loop. A string key such as
		// "7" adds the Integer key 7 mapped to true, and the string key stays.
		for ( Object key : ((HashMap<Integer, Boolean>) hashmap.clone()).keySet()) {
			
		    if (key instanceof String) {
		        hashmap.put(Integer.parseInt((String)key), true);
		    }			
		}		
		return hashmap;
	}
	
	/**
	 * load game settings without gamedata
	 * @param filename
	 * @return
	 */
	public static YSaveInfo loadConfig(String filename) {
		// Reads only the info file. Returns null when no storage exists, and read or parse errors
		// are not caught here.
		FileHandle active = createFile(filename);
		if (active == null) return null;
		
		return new Json().fromJson(YSaveInfo.class, active.read());
	}
}
