/*
 * Base of every artwork: the constructor rolls random traits, reCalcDecorPrice derives decor and
 * price from them, and getInfoPanel shows them while hiding each trait until explore reaches its
 * threshold. Placement is checked by running the requirements that the artwork management returns
 * for this type. buildAt then writes decor, the uid and the tile onto the map and registers the
 * piece on its four neighbour tiles; removeAt undoes this from the stored position. Most methods
 * reach shared game state through MapScreen.get(), so a map screen with a player must exist.
 */
package de.dordalin.yaams.game.art;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.kotcrab.vis.ui.widget.VisTable;

import de.dordalin.yaams.base.IMgmtElement;
import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.art.ArtworkMgmt.ArtTyp;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.build.requirement.IRequirement;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;
import de.dordalin.yaams.ui.YProgressBar;
import de.dordalin.yaams.ui.YRandomField;
import de.dordalin.yaams.ui.YTable;

import java.util.LinkedList;

/**
 * Basis System von Allem Art Feature.
 *
 */
public abstract class BaseArt implements IMgmtElement {
	
	/**
	 * Typ das dieses Objekt ist
	 */
	protected ArtTyp typ;
	/**
	 * Name des Arts
	 */
	protected String name;
	/**
	 * Preis des Aktuellen Objekts (berechnet)
	 */
	protected int price;
	/**
	 * Basis Preis des Objekts
	 */
	protected int priceBase;
	/**
	 * Multiplikator Decor auf den Preis
	 */
	protected int priceDecorMulti;
	/**
	 * Multiplikator des zustandes auf den Preis
	 */
	protected int priceConditionMulti;
	
	/**
	 * Der Zustand des Objekts
	 */
	protected int condition;
	
	/**
	 * Das Decor des Aktuellen Objekts (berechnet)
	 */
	protected int decor;
	/**
	 * Das Basis Decor des Objekts
	 */
	protected int decorBase;
	
	/**
	 * Age in years, drawn between the epoch's minimum and maximum age.
	 */
	protected int age;
	/**
	 * Zahl die aufdecken wieviel spieler schon darueber weiss.
	 */
	protected int explore;
	
	/**
	 * Tile id, used for the art tile on the map and for the icon.
	 */
	protected int tid;
	/**
	 * ID of the ArtEpoch; getInfoPanel resolves it through the artwork management to show the
	 * title.
	 */
	protected String epochid;
	/**
	 * Stays -1 until setUid assigns it, which is allowed once; buildAt stores it in the ARTID prop
	 * of the tile.
	 */
	protected int uid;
	
	/**
	 * Null before the first placement and (-1,-1) after removeAt; afterLoad, removeAt and
	 * addCustomerGoalPoint need it set.
	 */
	protected YPoint pos;
	protected String artist;
	
	protected ArtStatus status;
	
	/**
	 * Transient, so it is left out when the object is serialized; the info panel shows its
	 * progress while it is set.
	 */
	protected transient ArtTimeAction timeAction;
	
	
	/**
	 * Shown in place of a trait whose explore threshold is not yet reached.
	 */
	protected static final String NOT_EXPLORED = "not explored";
	
	/**
	 * Where the piece currently is; buildAt switches it to DISPLAYED.
	 */
	public enum ArtStatus {
		DEPOT, NEW, DISPLAYED, WORKSHOP;
	}
	
	public BaseArt(ArtTyp typ) {
		this.typ = typ;
		
		this.uid = -1;
		
		// The epoch must be drawn first, because the age range comes from it.
		ArtEpoch epoch = MapScreen.get().getPlayer().getArtwork().getRandomEpoch();
		this.epochid = epoch.getID();
		explore = NamesGenerator.getIntBetween(0, 100);
		
		condition = NamesGenerator.getIntBetween(1, 100);
		
		this.age = NamesGenerator.getIntBetween(epoch.getMinAge(), epoch.getMaxAge());
		this.name = NamesGenerator.getArtWorkName();
		artist = NamesGenerator.getName(NamesGenerator.r.nextBoolean());
		
		decorBase = NamesGenerator.getIntBetween(1, 5);
		priceBase = NamesGenerator.getIntBetween(50, 2000);
		priceDecorMulti = NamesGenerator.getIntBetween(5, 15);
		priceConditionMulti = NamesGenerator.getIntBetween(10, 50);

		// Derives decor and price from the random values above, so they are valid from
		// construction on.
		reCalcDecorPrice();
	}
	
	/**
	 * Decor is base plus a tenth of the condition, scaled by explore percent and never below 1.
	 * Price adds decor and condition weighted by their multipliers, is scaled by explore and is
	 * floored at 100. Example: decorBase 3, condition 45 and explore 60 give (3+4)*60/100 = 4
	 * decor. With priceBase 500, decor multi 10 and condition multi 20, the price is
	 * (500+40+900)*60/100 = 864. With explore 0, decor becomes 1 and the price becomes 100.
	 */
	public void reCalcDecorPrice() {
		decor = decorBase + condition / 10;
		decor = decor * explore / 100;
		decor = decor == 0 ? 1 : decor;
		
		
		price = priceBase + decor * priceDecorMulti + condition * priceConditionMulti;
		price = price * explore / 100;
		
		price = price <= 100 ? 100 : price;
	}
	
	/**
	 * Erstellt das Infopanel
	 * 
	 * @return das Infopanel
	 */
	public VisTable getInfoPanel() {
		YTable table = new YTable();
		
		// The name becomes editable, with a random suggestion, only from explore 30 on; below
		// that, getName already returns NOT_EXPLORED.
		if (explore < 30) {
			table.addL("Name", getName());
		} else {
			table.addL("Name", new YRandomField(getName()) {
				@Override
				protected void saveText(String text) {
					setName(text);
				}
				
				@Override
				protected String getRndText() {
					return NamesGenerator.getArtWorkName();
				}
			});
		}
		// Thresholds differ per trait: type 5, decor 10, epoch 20, age 25, name 30 and artist 50.
		// The condition appears only above 25, and the price is always shown.
		table.addL("Artist", explore < 50 ? NOT_EXPLORED : artist);
		table.addL("Typ", explore < 5 ? NOT_EXPLORED : typ.toString().toLowerCase());
		table.addL("Epoch", explore < 20 ? NOT_EXPLORED : MapScreen.get().getPlayer().getArtwork().getArtEpoch(epochid).getTitle());
		table.addL("Age", explore < 25 ? NOT_EXPLORED : TextHelper.getYearString(age));
		table.addL("Decor", explore < 10 ? NOT_EXPLORED : decor + "");
		table.addL("Price", TextHelper.getMoneyString(price));
		if (explore > 25) {
			table.addL("Condition", new YProgressBar(condition, 100, condition + "%"));
		} else {
			table.addL("Condition", NOT_EXPLORED);
		}
		table.addL("Explored", new YProgressBar(explore, 100, explore + "%"));
		
		if (timeAction != null) {
			table.addL(timeAction.getTitle(), timeAction.getProgress());
		}
		return table;
	}
	
	/**
	 * Prüft ob man diese Kunst bauen kann
	 * 
	 * @param x x Coord zum testen
	 * @param y Y Coord zum testen
	 * 
	 * @return flag
	 */
	public boolean checkField(int x, int y) {
		// Fails on the first requirement that rejects the field; with no requirements every field
		// passes.
		for (IRequirement req : MapScreen.get().getPlayer().getArtwork().getReq(typ)) {
			if (!req.checkField(x, y, MapScreen.get(), this)) {
				return false;
			}
		}
		return true;
	}
	
	public String getName() {
		// Below explore 30 callers get NOT_EXPLORED instead of the real name, which also affects
		// getErrorMessage.
		return explore < 30 ? NOT_EXPLORED : name;
	}
	
	public int getPrice() {
		return price;
	}
	
	public int getTId() {
		return tid;
	}
	
	public void setTId(int tid) {
		this.tid = tid;
	}
	
	public ArtTyp getTyp() {
		return typ;
	}
	
	public int getUId() {
		return uid;
	}
	
	public YPoint getPos() {
		return pos;
	}
	
	public void setPos(YPoint pos) {
		this.pos = pos;
	}
	
	public void setPos(int x, int y) {
		this.pos = new YPoint(x, y);
	}
	
	public int getDecor() {
		return decor;
	}
	
	public TextureRegionDrawable getIcon(boolean scale) {
		return YIcons.getArtIcon(tid, scale);
	}
	
	
	@Override
	public void buildAt(int x, int y) {
		MapScreen map = MapScreen.get();
		
		// Decor is added to the surrounding props before the tile is set; removeAt subtracts the
		// same decor value, so decor must not change while the piece is displayed.
		map.getData().addPropsRekursive(MapProp.DECOR, x, y, decor, false);
		setStatus(ArtStatus.DISPLAYED);
		map.getData().addProps(MapProp.ARTID, x, y, uid);
		map.getData().setArtTile(tid, x, y);
		setPos(x, y);
		// Registers the piece on the four orthogonal neighbours of the position just set.
		afterLoad();
	}
	
	/**
	 * Needs pos to be set; adds this art to the left, upper, right and lower neighbour tiles.
	 */
	public void afterLoad() {
		MapScreen.get().getPlayer().getArtwork().addVisibleArtAt(pos.getX() - 1, pos.getY(), this);
		MapScreen.get().getPlayer().getArtwork().addVisibleArtAt(pos.getX(), pos.getY() - 1, this);
		MapScreen.get().getPlayer().getArtwork().addVisibleArtAt(pos.getX() + 1, pos.getY(), this);
		MapScreen.get().getPlayer().getArtwork().addVisibleArtAt(pos.getX(), pos.getY() + 1, this);
	}
	
	public void addCondition(int condition) {
		this.condition += condition;
		// Recalculates before the check, so price and decor follow the new condition even when the
		// piece is destroyed.
		reCalcDecorPrice();
		// A condition of zero or less removes the art and shows a notification naming it.
		if (this.condition <= 0) {
			MapScreen.get().getPlayer().getArtwork().removeArt(this);
			MapScreen.get().getMapgui().addNotification(new YNotification(name, "Based on the poor condition is your art " + name + " destroyed", new Image(getIcon(true))));
		}
	}
	
	public ArtStatus getStatus() {
		return status;
	}
	
	public void setStatus(ArtStatus status) {
		this.status = status;
	}
	
	public String getEpochid() {
		return epochid;
	}
	
	/**
	 * Gibt die Fehler Nachricht aus warum man es nicht bauen kann
	 * 
	 * @return String
	 */
	public String getErrorMessage(int x, int y, MapScreen map) {
		
		// Returns the description of the first failing requirement, otherwise a message saying the
		// piece can be built there.
		for (IRequirement req : MapScreen.get().getPlayer().getArtwork().getReq(typ)) {
			if (!req.checkField(x, y, map, this)) {
				return req.getDesc(x, y, map, this);
			}
		}
		return "You can build " + getName() + " here.";
		
	}
	
	public int getCondition() {
		return condition;
	}
	
	public void setCondition(int condition) {
		this.condition = condition;
	}
	
	public ArtTimeAction getTimeAction() {
		return timeAction;
	}
	
	public void setTimeAction(ArtTimeAction timeAction) {
		this.timeAction = timeAction;
	}
	
	@Override
	public void removeAt(int x, int y) {
		MapScreen map = MapScreen.get();
		// Works from the stored pos rather than the x and y arguments, and subtracts the decor
		// that buildAt added.
		map.getData().addPropsRekursive(MapProp.DECOR, pos.getX(), pos.getY(), -decor, false);
		map.getData().removeArtTile(pos.getX(), pos.getY());
		
		map.getPlayer().getArtwork().removeVisibleArtAt(pos.getX() - 1, pos.getY(), this);
		map.getPlayer().getArtwork().removeVisibleArtAt(pos.getX(), pos.getY() - 1, this);
		map.getPlayer().getArtwork().removeVisibleArtAt(pos.getX() + 1, pos.getY(), this);
		map.getPlayer().getArtwork().removeVisibleArtAt(pos.getX(), pos.getY() + 1, this);
		// Marks the piece as no longer on the map.
		setPos(-1, -1);
	}
	
	/**
	 * Adds the four tiles next to the piece as goal points for customers; needs pos to be set.
	 */
	public void addCustomerGoalPoint(LinkedList<YPoint> points) {
		points.add(pos.addYandClone(-1));
		points.add(pos.addYandClone(1));
		points.add(pos.addXandClone(-1));
		points.add(pos.addXandClone(1));
	}
	
	public int getExplore() {
		return explore;
	}
	
	public void setExplore(int explore) {
		this.explore = explore;
	}
	
	public void setUid(int uid) {
		// The uid can be set only while it is still -1, so a second assignment throws.
		if (this.uid != -1) {
			throw new IllegalArgumentException("Can not modifizier uid to " + uid);
		}
		this.uid = uid;
	}

}
