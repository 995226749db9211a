/*
 * Creates and owns the player's state: a generated name, the town and museum, the managers for
 * art, rooms, quests, ranks and fundings, plus money and the entry price. The constructor wires
 * three map events. Each new day advances stats, fundings, rooms, the person stage and the art
 * offer in that order. Saving and loading copy money, price, names, opening hours and stats to and
 * from GameData.
 */
package de.dordalin.yaams.game.player;

import de.dordalin.yaams.game.art.ArtworkMgmt;
import de.dordalin.yaams.game.museum.Museum;
import de.dordalin.yaams.game.museum.funding.FundingsMgmt;
import de.dordalin.yaams.game.museum.rank.RankMgmt;
import de.dordalin.yaams.game.quest.QuestMgmt;
import de.dordalin.yaams.game.rooms.RoomMgmt;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.events.MapEventHandler.MapEventHandlerTyp;
import de.dordalin.yaams.screens.game.events.MapEventHandlerAction;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;

/**
 * The player: director of the museum, with its money and everything it manages.
 */
public class Player {

	private MapScreen map;
	private String name;
	private Town town;
	private Museum museum;
	/**
	 * The balance is held as a long while addMoney takes an int, so a single change is bounded by
	 * the int range but the balance is not.
	 */
	private long money;
	private int entryPrice;
	private ArtworkMgmt artwork;
	private RoomMgmt rooms;
	private QuestMgmt quests;
	private Stats stats;
	private RankMgmt rang;
	private FundingsMgmt fundings;

	public Player(final MapScreen map) {
		this.map = map;
		// The random boolean is passed on to the name generator, and the museum name below is
		// built from this name and the town's name.
		name = NamesGenerator.getName(NamesGenerator.r.nextBoolean());
		town = new Town();
		museum = new Museum();
		museum.setName(NamesGenerator.getMuseumName(name, town.getName()));
		stats = new Stats();
		artwork = new ArtworkMgmt();
		rooms = new RoomMgmt();
		quests = new QuestMgmt();
		rang = new RankMgmt();
		fundings = new FundingsMgmt();

		// Registered after the ranks, so they see the finished day first.
		map.getEvents().register(MapEventHandlerTyp.NEXTDAY, new MapEventHandlerAction() {
			@Override
			public boolean perform(Object[] objects) {
				stats.nextDay();
				fundings.nextDay();
				rooms.nextDay();
				map.getMap().getPersonStage().nextDay();
				artwork.regAvaibleArt();
				return false;
			}
		});

		map.getEvents().register(MapEventHandlerTyp.FILE_SAVE, new MapEventHandlerAction() {
			@Override
			public boolean perform(Object[] objects) {
				GameData data = map.getData();
				// Each key here is read back under the same name by the FILE_LOAD handler, so
				// renaming a key on one side only breaks loading.
				data.setP("player.money", money);
				data.setP("player.entryprice", entryPrice);
				data.setP("player.name", name);
				data.setP("player.town", town.getName());
				data.setP("museum.name", museum.getName());
				data.setP("museum.openfrom", museum.getOpenFrom());
				data.setP("museum.opento", museum.getOpenTo());
				stats.save(data);
				return false;
			}
		});

		map.getEvents().register(MapEventHandlerTyp.FILE_LOAD, new MapEventHandlerAction() {
			@Override
			public boolean perform(Object[] objects) {
				GameData data = map.getData();
				// Money is read through Number, so the stored value can come back as any numeric
				// type and still becomes a long.
				money = ((Number) data.getP("player.money")).longValue();
				entryPrice = data.getPI("player.entryprice");
				name = (String) data.getP("player.name");
				town.setName((String) data.getP("player.town"));
				museum.setName((String) data.getP("museum.name"));
				museum.setOpenFrom(data.getPI("museum.openfrom"));
				museum.setOpenTo(data.getPI("museum.opento"));
				stats.load(data);
				// Loading sets money directly instead of through addMoney, so the money display is
				// refreshed here.
				map.getMapgui().refreshMoney();
				return false;
			}
		});
	}

	/**
	 * The first artworks for sale; the next ones come each day.
	 */
	public void init() {
		artwork.regAvaibleArt();
	}

	public String getName() {
		return name;
	}

	public Town getTown() {
		return town;
	}

	public Museum getMuseum() {
		return museum;
	}

	public long getMoney() {
		return money;
	}

	public void addMoney(int money) {
		this.money += money;
		// The GUI may not exist yet when money is added; the balance still changes and only the
		// refresh is skipped.
		if (map.getMapgui() != null) {
			map.getMapgui().refreshMoney();
		}
	}

	public int getEntryPrice() {
		return entryPrice;
	}

	public void setEntryPrice(int entryPrice) {
		this.entryPrice = entryPrice;
	}

	public ArtworkMgmt getArtwork() {
		return artwork;
	}

	public RoomMgmt getRooms() {
		return rooms;
	}

	public QuestMgmt getQuests() {
		return quests;
	}

	public Stats getStats() {
		return stats;
	}

	public RankMgmt getRang() {
		return rang;
	}

	public FundingsMgmt getFundings() {
		return fundings;
	}

	public void addNotification(String text) {
		map.getMapgui().addNotification(new YNotification(museum.getName(), text, YIcons.getIconI(YIcons.YIType.MUSEUM)));
	}
}
