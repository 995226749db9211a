package de.dordalin.yaams.game.art;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Json;

import de.dordalin.yaams.code.YHashMap;
import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.art.BaseArt.ArtStatus;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.build.requirement.IRequirement;
import de.dordalin.yaams.game.build.requirement.ReqFoundation;
import de.dordalin.yaams.game.build.requirement.ReqNoArt;
import de.dordalin.yaams.game.build.requirement.ReqTable;
import de.dordalin.yaams.game.build.requirement.ReqWall;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.level.ScenarioSettings.ScenConf;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;
import de.dordalin.yaams.screens.game.events.MapEventHandlerAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The player's artworks (owned, their status kept on the art), the artworks for sale, the epochs
 * and where displayed art can be seen from.
 */
public class ArtworkMgmt {

	/**
	 * Art types, each switched on by its scenario setting; the ordinal is the row in art.png.
	 */
	public enum ArtTyp {
		IMAGE(ScenConf.ART_IMAGE), STATURE(ScenConf.ART_STATURE), ONTABLE(ScenConf.ART_ONTABLE);

		private ScenConf conf;

		ArtTyp(ScenConf conf) {
			this.conf = conf;
		}
	}

	private YHashMap<ArtEpoch> epochs = new YHashMap<>("ArtEpoch");
	private ArrayList<BaseArt> owned = new ArrayList<>();
	private ArrayList<BaseArt> avaible = new ArrayList<>();
	private HashMap<YPoint, ArrayList<BaseArt>> visible = new HashMap<>();
	private HashMap<ArtTyp, IRequirement[]> reqs = new HashMap<>();
	/**
	 * Last given uid; 0 on the ARTID layer means no art.
	 */
	private int uid;

	public ArtworkMgmt() {
		epochs.addS(new ArtEpoch("Antiquity", 1500, 2800, "Mediterranean"));
		epochs.addS(new ArtEpoch("Middle Ages", 500, 1000, "Europe"));
		epochs.addS(new ArtEpoch("Renaissance", 420, 600, "Italy"));
		epochs.addS(new ArtEpoch("Baroque", 300, 420, "Europe"));
		epochs.addS(new ArtEpoch("Modern", 10, 150, "World"));

		reqs.put(ArtTyp.IMAGE, new IRequirement[] { new ReqWall(), new ReqNoArt() });
		reqs.put(ArtTyp.STATURE, new IRequirement[] { new ReqFoundation(), new ReqNoArt() });
		reqs.put(ArtTyp.ONTABLE, new IRequirement[] { new ReqTable(), new ReqNoArt() });

		MapScreen.get().getEvents().register(MapEventHandlerTyp.FILE_SAVE, new MapEventHandlerAction() {
			@Override
			public boolean perform(Object[] o) {
				MapScreen.get().getData().setP("art_owned", json().toJson(owned));
				MapScreen.get().getData().setP("art_avaible", json().toJson(avaible));
				MapScreen.get().getData().setP("art_uid", uid);
				return false;
			}
		});

		MapScreen.get().getEvents().register(MapEventHandlerTyp.FILE_LOAD, new MapEventHandlerAction() {
			@Override
			@SuppressWarnings("unchecked")
			public boolean perform(Object[] o) {
				uid = MapScreen.get().getData().getPI("art_uid");
				owned = json().fromJson(ArrayList.class, (String) MapScreen.get().getData().getP("art_owned"));
				avaible = json().fromJson(ArrayList.class, (String) MapScreen.get().getData().getP("art_avaible"));
				visible.clear();
				for (BaseArt art : owned) {
					// The workshop's time action is not saved: the work is lost.
					if (art.getStatus() == ArtStatus.WORKSHOP) {
						art.setStatus(ArtStatus.DEPOT);
					} else if (art.getStatus() == ArtStatus.DISPLAYED) {
						art.afterLoad();
					}
				}
				return false;
			}
		});
	}

	/**
	 * Without prototypes: BaseArt rolls random values in its constructor, so a field equal to the
	 * prototype's value must still be written.
	 */
	private Json json() {
		Json json = new Json();
		json.setUsePrototypes(false);
		return json;
	}

	public ArtEpoch getRandomEpoch() {
		return epochs.getRandom();
	}

	public ArtEpoch getArtEpoch(String id) {
		return epochs.getS(id);
	}

	/**
	 * NEW puts the art on sale, every other status among the owned.
	 */
	public void addArt(BaseArt art, ArtStatus status) {
		art.setStatus(status);
		(status == ArtStatus.NEW ? avaible : owned).add(art);
	}

	public void removeArt(BaseArt art) {
		if (art.getStatus() == ArtStatus.DISPLAYED) {
			removeAt(art.getPos().getX(), art.getPos().getY());
		}
		owned.remove(art);
		avaible.remove(art);
	}

	public List<BaseArt> getArts(ArtStatus status) {
		ArrayList<BaseArt> l = new ArrayList<>();
		for (BaseArt art : status == ArtStatus.NEW ? avaible : owned) {
			if (art.getStatus() == status) {
				l.add(art);
			}
		}
		return l;
	}

	public int getArtsCount(ArtStatus status) {
		return getArts(status).size();
	}

	public BaseArt getArt(int uid) {
		for (BaseArt art : owned) {
			if (art.getUId() == uid) {
				return art;
			}
		}
		for (BaseArt art : avaible) {
			if (art.getUId() == uid) {
				return art;
			}
		}
		return null;
	}

	public List<BaseArt> getOwnedInDepot() {
		return getArts(ArtStatus.DEPOT);
	}

	public List<BaseArt> getOwnedDisplayed() {
		return getArts(ArtStatus.DISPLAYED);
	}

	public List<BaseArt> getAvaible() {
		return getArts(ArtStatus.NEW);
	}

	public BaseArt getArtAt(int x, int y) {
		int id = MapScreen.get().getData().getProps(MapProp.ARTID, x, y);
		return id > 0 ? getArt(id) : null;
	}

	/**
	 * Takes the art at x, y from the map back to the depot.
	 */
	public void removeAt(int x, int y) {
		BaseArt art = getArtAt(x, y);
		// the customers no longer look for it
		for (Actor a : MapScreen.get().getMap().getPersonStage().getPersons()) {
			if (a instanceof Customer) {
				((Customer) a).getWantSeeArt().remove((Object) art.getUId());
			}
		}
		MapScreen.get().getData().addProps(MapProp.ARTID, x, y, -art.getUId());
		art.removeAt(x, y);
		art.setStatus(ArtStatus.DEPOT);
	}

	public void addVisibleArtAt(int x, int y, BaseArt art) {
		YPoint p = new YPoint(x, y);
		if (!visible.containsKey(p)) {
			visible.put(p, new ArrayList<BaseArt>());
		}
		visible.get(p).add(art);
	}

	public void removeVisibleArtAt(int x, int y, BaseArt art) {
		ArrayList<BaseArt> l = visible.get(new YPoint(x, y));
		if (l != null) {
			l.remove(art);
		}
	}

	public Iterable<BaseArt> getVisibleArtAt(int x, int y) {
		ArrayList<BaseArt> l = visible.get(new YPoint(x, y));
		return l == null ? Collections.<BaseArt>emptyList() : l;
	}

	/**
	 * A new artwork of a type the scenario allows, with a tile of its type's row and a fresh uid.
	 */
	public BaseArt generateArt() {
		ArrayList<ArtTyp> typs = new ArrayList<>();
		for (ArtTyp t : ArtTyp.values()) {
			if (MapScreen.get().getSettings().isActive(t.conf)) {
				typs.add(t);
			}
		}
		ArtTyp typ = typs.get(NamesGenerator.getIntBetween(0, typs.size()));
		BaseArt art = typ == ArtTyp.IMAGE ? new ArtImage() : typ == ArtTyp.STATURE ? new ArtStature() : new ArtOnTable();
		art.setTId(typ.ordinal() * 32 + NamesGenerator.getIntBetween(0, 32));
		art.setUid(++uid);
		return art;
	}

	/**
	 * Replaces the artworks for sale with a new set.
	 */
	public void regAvaibleArt() {
		avaible.clear();
		for (int i = 0; i < 5; i++) {
			addArt(generateArt(), ArtStatus.NEW);
		}
	}

	public IRequirement[] getReq(ArtTyp typ) {
		return reqs.get(typ);
	}
}
