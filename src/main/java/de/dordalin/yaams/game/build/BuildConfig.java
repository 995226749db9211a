package de.dordalin.yaams.game.build;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.game.build.BuildManagement.BuildTyp;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.build.requirement.IRequirement;
import de.dordalin.yaams.game.build.requirement.ReqMoney;
import de.dordalin.yaams.game.build.requirement.ReqNoActiveBuilding;
import de.dordalin.yaams.game.build.requirement.ReqSameBuild;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YIcons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class BuildConfig {
	
	protected int id;
	protected int price;
	protected int buildTime;
	protected String name;
	protected HashMap<MapProp, Integer> configR, config;
	protected ArrayList<IRequirement> requirements, requirementsDisplay;
	@Deprecated
	protected LinkedList<BaseBuildAction> buildActions;
	protected BuildTyp typ;
	protected int conXR;
	protected int conYR;
	
	public BuildConfig(int id, String name, int price, int buildTime) {
		this.id = id;
		
		this.configR = new HashMap<MapProp, Integer>();
		this.config = new HashMap<MapProp, Integer>();
		
		this.name = name;
		this.price = price;
		
		this.requirements = new ArrayList<IRequirement>();
		this.requirementsDisplay = new ArrayList<IRequirement>();
		this.buildActions = new LinkedList<BaseBuildAction>();
		
		this.buildTime = buildTime;
		
		this.typ = BuildTyp.BUILD;
		
		addRequirement(new ReqSameBuild());
		addRequirement(new ReqNoActiveBuilding());
		addRequirement(new ReqMoney());
		
	}
	
	/**
	 * Legt Fest was Dieses Objekt nutzt.
	 * 
	 * @param prop      Props welches dann angepasst wird
	 * @param value     Wert fuer das Prop
	 * @param recursive TRUE wenn Radius Rekursive hinzugefuert werden soll. FALSE
	 *                  wenn nicht.
	 */
	public BuildConfig addC(MapProp prop, int value, boolean recursive) {
		if (recursive) {
			configR.put(prop, value);
		} else {
			config.put(prop, value);
		}
		
		return this;
	}
	
	public int get(MapProp prop) {
		return configR.get(prop);
	}
	
	public TextureRegionDrawable getIcon(boolean scale) {
		if (typ == BuildTyp.OVERLAY) {
			return YIcons.getOverlayIcon(id, scale);
		}
		return YIcons.getBuildIcon(id, scale);
	}
	
	
	/**
	 * Erstellt eine ausführliche Beschreibung dieses Gebäudes
	 */
	public String getDesc() {
		String desc = "";
		for (MapProp key : configR.keySet()) {
			if (desc.length() > 0) {
				desc += ", ";
			}
			desc += key.getNamel() + (configR.get(key) == 1 ? ""
							: ((configR.get(key) > 0 ? " +" : " ") + configR.get(key)));
		}
		
		String cost = price > 0 ? TextHelper.getMoneyString(price) : "";
		String buildLength = buildTime > 0 ? ("Buildtime: " + TextHelper.getLongTimeString(buildTime)) : "";
		return name + ": " + TextHelper.getCommaSep(cost, buildLength, desc);
	}
	
	public String getName() {
		return name;
	}
	
	public boolean checkField(int x, int y, MapScreen map) {
		for (IRequirement req : requirements) {
			if (!req.checkField(x, y, map, this)) {
				return false;
			}
		}
		return true;
	}
	
	public boolean checkDisplay(MapScreen map) {
		for (IRequirement req : requirementsDisplay) {
			if (!req.checkField(-1, -1, map, this)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Gibt die Fehler Nachricht aus warum man es nicht bauen kann
	 * 
	 * @return String
	 */
	public String getErrorMessage(int x, int y, MapScreen map) {
		
		for (IRequirement req : requirements) {
			if (!req.checkField(x, y, map, this)) {
				return req.getDesc(x, y, map, this);
			}
		}
		return "You can build " + getName() + " here.";
		
	}
	
	public BuildConfig addRequirement(IRequirement req) {
		requirements.add(req);
		return this;
	}
	
	public BuildConfig addRequirementDisplay(IRequirement req) {
		requirementsDisplay.add(req);
		return this;
	}
	
	public int getBuildTime() {
		return buildTime;
	}
	
	public void buildAt(int x, int y, MapScreen mapScreen) {
		switch (typ) {
			case BUILD :
				mapScreen.getData().setBuildTile(id, x, y);
				break;
			case ART :
				mapScreen.getData().setArtTile(id, x, y);
				break;
			case FLOOR :
				mapScreen.getData().setFloorTile(id, x, y);
				break;
			case OVERLAY :
				mapScreen.getMap().setRoomTile(id, x, y);
				break;
		}
		
		for (MapProp key : configR.keySet()) {
			mapScreen.getData().addPropsRekursive(key, x + conXR, y + conYR, configR.get(key), false);
		}
		for (MapProp key : config.keySet()) {
			mapScreen.getData().addProps(key, x, y, config.get(key));
		}
		for (BaseBuildAction buildAction : buildActions) {
			buildAction.build(mapScreen, x, y);
		}
	}
	
	public void destroyAt(int x, int y, MapScreen mapScreen) {
		switch (typ) {
			case BUILD :
				mapScreen.getData().removeBuildTile(x, y);
				break;
			case ART :
				mapScreen.getData().removeArtTile(x, y);
				break;
			case FLOOR :
				mapScreen.getData().removeFloorTile(x, y);
				break;
			case OVERLAY :
				break;
		}
		
		for (MapProp key : configR.keySet()) {
			mapScreen.getData().addPropsRekursive(key, x + conXR, y + conYR, -configR.get(key), false);
		}
		for (MapProp key : config.keySet()) {
			mapScreen.getData().addProps(key, x, y, -config.get(key));
		}
		for (BaseBuildAction buildAction : buildActions) {
			buildAction.destroy(mapScreen, x, y);
		}
	}
	
	public int getPrice() {
		return price;
	}
	
	public BuildTyp getTyp() {
		return typ;
	}
	
	public BuildConfig setTyp(BuildTyp typ) {
		this.typ = typ;
		return this;
	}
	
	public int getId() {
		return id;
	}
	
	public void addBuildAction(BaseBuildAction buildAction) {
		buildActions.add(buildAction);
	}
	
	public int getConXR() {
		return conXR;
	}
	
	public BuildConfig setConXR(int conX) {
		this.conXR = conX;
		return this;
	}
	
	public int getConYR() {
		return conYR;
	}
	
	public BuildConfig setConYR(int conY) {
		this.conYR = conY;
		return this;
	}
	
	public boolean isTID(int id) {
		if (id == this.id) {
			return true;
		}
		return false;
	}
	
}
