/*
 * Keeps the people on the map as scene2d actors and moves them over a tile walk graph using A*
 * search. The constructor makes one node per tile. Whenever reBuildNodes is set, threadCode
 * rebuilds the eight-neighbour connections, runs each person's logic, and searches a path for
 * anyone with a goal but no path yet. It then queues each walk step on the render thread. A
 * separate matrix records which person stands on each tile, and threadCode also spawns customers
 * on free street tiles while the museum is open.
 */
package de.dordalin.yaams.screens.game.personStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ai.pfa.DefaultGraphPath;
import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.BasePerson;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YMapMap;

import java.util.LinkedList;

public class PersonStage {

	private Stage personStage;

	/**
	 * Occupancy grid indexed [x][y], where a null cell is a free tile as isFree checks. Cells are
	 * set and cleared through setPersonMatrix, and the indices are not bounds-checked here.
	 */
	private BasePerson[][] matrix;

	private ManhattanHeuristic heuristic;
	private YNode[][] walkNodes;
	/**
	 * Dirty flag for the walk graph. It starts true so that the first threadCode call builds the
	 * connections, and setReBuildNodes can raise it again.
	 */
	private boolean reBuildNodes;
	private IndexedAStarPathFinder<YNode> pathfinder;
	/**
	 * Countdown in game minutes until the next spawn attempt, reduced by the clock's tick length
	 * while the museum is open.
	 */
	private int nextCustomerTime;
	@Deprecated
	private int customerCount;
	private int width, height;
	private Image temp;

	private PersonManagement mgmt;
	private MapScreen mapScreen;

	public PersonStage(MapScreen screen, YMapMap map) {
		this.mapScreen = screen;
		this.mgmt = new PersonManagement();
		this.personStage = new Stage();
		// The viewport shares the map camera, so actors are placed and drawn in the map's
		// coordinates.
		this.personStage.setViewport(new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), map.getCamera()));
		this.width = map.getWidth();
		this.height = map.getHeight();
		this.matrix = new BasePerson[width][height];
		heuristic = new ManhattanHeuristic();
		this.walkNodes = new YNode[width][height];

		// Nodes are numbered row by row as index = y * width + x, which the indexed A* finder uses
		// to address its per-node records; with width 10, tile (3, 2) gets index 23.
		int i = 0;
		Array<YNode> nodes = new Array<YNode>(height * width);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				walkNodes[x][y] = new YNode(x, y, i++);
				nodes.add(walkNodes[x][y]);
			}
		}
		this.pathfinder = new IndexedAStarPathFinder<YNode>(new Graph(nodes), true);
		this.reBuildNodes = true;
	}

	/**
	 * A tile is walkable when it lies on the map and its BLOCKED prop is 0. The position check
	 * comes first, so off-map neighbours never reach the prop lookup.
	 */
	private boolean getWalkTile(int x, int y) {
		return (mapScreen.getTilesetHelper().isValidePosition(x, y)
				&& mapScreen.getData().getProps(BuildManagement.MapProp.BLOCKED, x, y) == 0);
	}

	@SuppressWarnings("unchecked")
	public void threadCode() {
		if (reBuildNodes) {
			// build walk graph connections
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					YNode n = walkNodes[x][y];
					n.clearConnection();
					// Links each node to up to eight neighbours, diagonals included. Each link
					// depends only on whether that neighbour tile itself is walkable.
					if (getWalkTile(x, y + 1))
						n.addConnection(walkNodes[x][y + 1]);
					if (getWalkTile(x - 1, y))
						n.addConnection(walkNodes[x - 1][y]);
					if (getWalkTile(x, y - 1))
						n.addConnection(walkNodes[x][y - 1]);
					if (getWalkTile(x + 1, y))
						n.addConnection(walkNodes[x + 1][y]);
					if (getWalkTile(x + 1, y + 1))
						n.addConnection(walkNodes[x + 1][y + 1]);
					if (getWalkTile(x - 1, y + 1))
						n.addConnection(walkNodes[x - 1][y + 1]);
					if (getWalkTile(x - 1, y - 1))
						n.addConnection(walkNodes[x - 1][y - 1]);
					if (getWalkTile(x + 1, y - 1))
						n.addConnection(walkNodes[x + 1][y - 1]);
				}
			}
			reBuildNodes = false;
			Gdx.app.debug("", "rebuild graph");
			// Once the connections have changed, re-applies each person's current goal through
			// setGoalPos.
			for (Actor a : personStage.getActors()) {
				if (!(a instanceof BasePerson))
					continue;
				BasePerson b = (BasePerson) a;
				if (b.getGoalNode() != null) {
					b.setGoalPos(b.getGoalNode().getX(), b.getGoalNode().getY());
				}
			}
		}
		// Search Path and move to pos (on a copy: leaving customers remove themselves)
		for (Actor a : new Array<Actor>(personStage.getActors())) {
			if (!(a instanceof BasePerson))
				continue;
			final BasePerson b = (BasePerson) a;
			// Each person's own logic runs first with the minutes per tick, so a goal it sets in
			// this step is searched in the same pass.
			b.updateLogic(mapScreen.getClock().getTickMin());
			if (b.getGoalNode() != null) {

				// A path index of -1 marks a goal without a path yet. A failed search drops the
				// goal rather than retrying on every tick.
				if (b.getPathIndex() == -1) {
					boolean erg = pathfinder.searchNodePath(getNode(b.getGameX(), b.getGameY()), b.getGoalNode(),
							heuristic, b.getPath());
					Gdx.app.debug("found " + erg,
							"search path to " + b.getGoalNode().getX() + " " + b.getGoalNode().getY());
					if (erg)
						b.setPathIndex(0);
					else
						b.clearGoalPos();
				}
				// move
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						b.walk();

					}
				});
			}
		}
		if (mapScreen.getPlayer().getMuseum().isOpen()) {
			// spawn new customers
			if (nextCustomerTime > 0)
				nextCustomerTime -= mapScreen.getClock().getTickMin();
			else {
				// Spawning runs from openFrom until two hours before openTo. With openFrom 9 and
				// openTo 18, customers appear during hours 9 through 16 and none from 17:00 on.
				if (mapScreen.getPlayer().getMuseum().getOpenFrom() <= mapScreen.getClock().getHour()
						&& mapScreen.getClock().getHour() < mapScreen.getPlayer().getMuseum().getOpenTo() - 1) {
					LinkedList<YPoint> places = mapScreen.getData()
							.getAllPropsPoints(BuildManagement.MapProp.STREET, 1);
					// A customer is only added while the owned displayed artworks outnumber all
					// stage actors, which include every person and any temp image.
					if (places != null && mapScreen.getPlayer().getArtwork().getOwnedDisplayed().size() > personStage
							.getActors().size) {
						int l = places.size();
						// Tries at most the original number of street tiles, removing each
						// occupied pick so that later draws come from the remaining tiles.
						for (int i = 0; i < l; i++) {
							int r = NamesGenerator.getIntBetween(0, places.size());
							if (isFree(places.get(r).x, places.get(r).y)) {
								addPerson(new Customer(places.get(r).x, places.get(r).y, this, mapScreen));
								break;
							} else
								places.remove(r);
						}
						// The next delay shrinks as more street tiles remain, using integer
						// division. A draw of 90 with 3 tiles left gives 30 minutes, and an empty
						// list divides by 1.
						nextCustomerTime = NamesGenerator.getIntBetween(30, 120) / (places.size() > 0 ? places.size() : 1);
						Gdx.app.debug("genCus", "add customer random " + nextCustomerTime);
					} else {
						nextCustomerTime = 20;
						Gdx.app.debug("genCus", "no free place " + nextCustomerTime);
					}
				} else {
					nextCustomerTime = 60;
					Gdx.app.debug("genCus", "not open " + nextCustomerTime);
				}
			}
		}
	}

	public void render(float delta) {
		// The frame time comes from Gdx.graphics rather than the delta parameter, and is capped at
		// 1/30 s so a long frame cannot push actions far ahead.
		personStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		personStage.draw();
	}

	public void addPerson(BasePerson person) {
		personStage.addActor(person);
		// Only customers count towards the player's stats and customerCount.
		if (person instanceof Customer) {
			mapScreen.getPlayer().getStats().addCustomer();
			customerCount++;
		}
	}

	public void resize(int width, int height) {
		personStage.getViewport().update(width, height, false);
	}

	public YNode getNode(int x, int y) {
		return walkNodes[x][y];
	}

	public void setPersonMatrix(int x, int y, BasePerson p) {
		matrix[x][y] = p;
	}

	public BasePerson getPersonMatrix(int x, int y) {
		return matrix[x][y];
	}

	public boolean isFree(int x, int y) {
		if (matrix[x][y] == null)
			return true;
		else
			return false;
	}

	public Image getTemp() {
		return temp;
	}

	/**
	 * Only one temp image lives on the stage. The previous one is removed first, and passing null
	 * just clears it.
	 */
	public void setTemp(Image temp) {
		if (this.temp != null)
			this.temp.remove();
		this.temp = temp;
		if (temp != null) {
			temp.setZIndex(100000);
			personStage.addActor(temp);
		}
	}

	public PersonManagement getMgmt() {
		return mgmt;
	}

	/**
	 * Runs a fresh A* search and returns the number of nodes on the found path, with a diagonal
	 * step counting as one. Returns -1 when the goal cannot be reached.
	 */
	public int calcPath(int fromX, int fromY, int goalX, int goalY) {
		DefaultGraphPath<YNode> path = new DefaultGraphPath<YNode>();
		boolean erg = pathfinder.searchNodePath(getNode(fromX, fromY), getNode(goalX, goalY), heuristic, path);
		if (erg)
			return path.getCount();
		else
			return -1;
	}

	/**
	 * Sets the goal to the reachable point with the shortest path, and the first one on a tie.
	 * Each point costs a full A* search; points off the map are skipped. Returns false for null,
	 * empty or all-unreachable points.
	 */
	public boolean goToNearestTileFrom(Customer customer, LinkedList<YPoint> points) {
		if (points == null)
			return false;
		YPoint goalPos = null;
		int goalDis = -1;
		for (YPoint pos : points) {
			// e.g. beside art on the map border
			if (!mapScreen.getTilesetHelper().isValidePosition(pos.x, pos.y))
				continue;
			int dis = calcPath(customer.getGameX(), customer.getGameY(), pos.x, pos.y);
			if (dis == -1)
				continue;
			if (goalDis == -1 || goalDis > dis) {
				goalDis = dis;
				goalPos = pos;
			}
		}
		if (goalDis == -1)
			return false;
		else {
			customer.setGoalPos(goalPos.x, goalPos.y);
			return true;
		}
	}

	public Array<Actor> getPersons() {
		return personStage.getActors();
	}

	@Deprecated
	public int getCustomerCount() {
		return customerCount;
	}

	public void nextDay() {
		// Iterates over a copy because remove changes the stage's actor array. Actors that are not
		// customers stay across days.
		for (Actor a : new Array<Actor>(personStage.getActors())) {
			if (!(a instanceof Customer))
				continue;
			a.remove();
		}
	}

	public void setReBuildNodes(boolean reBuildNodes) {
		this.reBuildNodes = reBuildNodes;
	}

	@Deprecated
	public Stage getPersonStage() {
		return personStage;
	}
}
