package de.dordalin.yaams.game.persons;

import com.badlogic.gdx.ai.pfa.DefaultGraphPath;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YTilesetHelper;
import de.dordalin.yaams.screens.game.personStage.PersonStage;
import de.dordalin.yaams.screens.game.personStage.YNode;

/**
 * A person on the map: stands on one tile of the person matrix and walks tile by tile along an A*
 * path to its goal. PersonStage searches the path; walk() takes the next step.
 */
public class BasePerson extends Group {

	protected int gameX, gameY;
	protected PersonStage persons;
	protected PersonActor actor;

	private YNode goalNode;
	private DefaultGraphPath<YNode> path;
	private int pathIndex;

	public BasePerson(int x, int y, String charFile, PersonStage persons) {
		this.gameX = x;
		this.gameY = y;
		this.persons = persons;
		this.path = new DefaultGraphPath<YNode>();
		this.pathIndex = -1;
		actor = new PersonActor(persons.getMgmt(), charFile);
		actor.setPosition(x * YTilesetHelper.TILESET_LENGTH, y * YTilesetHelper.TILESET_LENGTH);
		addActor(actor);
		persons.setPersonMatrix(x, y, this);
	}

	public PersonActor getActor() {
		return actor;
	}

	public int getGameX() {
		return gameX;
	}

	public int getGameY() {
		return gameY;
	}

	public YNode getGoalNode() {
		return goalNode;
	}

	/**
	 * Sets a new goal; its path is searched on the next PersonStage.threadCode.
	 */
	public void setGoalPos(int x, int y) {
		goalNode = persons.getNode(x, y);
		// the path finder adds to the path without clearing it
		path.clear();
		pathIndex = -1;
	}

	public void clearGoalPos() {
		goalNode = null;
		path.clear();
		pathIndex = -1;
	}

	public DefaultGraphPath<YNode> getPath() {
		return path;
	}

	public int getPathIndex() {
		return pathIndex;
	}

	public void setPathIndex(int pathIndex) {
		this.pathIndex = pathIndex;
	}

	/**
	 * Steps to the next node of the path when nobody stands there, else waits. The goal is cleared
	 * on arrival.
	 */
	public void walk() {
		if (goalNode == null || pathIndex < 0 || getStage() == null)
			return;
		if (pathIndex + 1 >= path.getCount()) {
			clearGoalPos();
			return;
		}
		YNode next = path.get(pathIndex + 1);
		if (!persons.isFree(next.getX(), next.getY()))
			return;
		int dX = next.getX() - gameX;
		int dY = next.getY() - gameY;
		actor.setDirection(dY > 0 ? PersonManagement.PersonDir.NORTH
				: (dY < 0 ? PersonManagement.PersonDir.SOUTH
						: (dX > 0 ? PersonManagement.PersonDir.EAST : PersonManagement.PersonDir.WEST)));
		persons.setPersonMatrix(gameX, gameY, null);
		gameX = next.getX();
		gameY = next.getY();
		persons.setPersonMatrix(gameX, gameY, this);
		pathIndex++;
		// one step lasts one tick of the clock
		actor.clearActions();
		actor.addAction(Actions.moveTo(gameX * YTilesetHelper.TILESET_LENGTH, gameY * YTilesetHelper.TILESET_LENGTH, 1f / MapScreen.get().getClock().getTimeSpeedSafe()));
	}

	public void updateLogic(int deltaMin) {
	}

	/**
	 * Frees the tile and removes the person from the stage.
	 */
	@Override
	public boolean remove() {
		if (persons.getPersonMatrix(gameX, gameY) == this)
			persons.setPersonMatrix(gameX, gameY, null);
		clearGoalPos();
		return super.remove();
	}
}
