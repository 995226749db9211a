package de.dordalin.yaams.screens.game.personStage;

import com.badlogic.gdx.ai.pfa.Heuristic;

/**
 * Estimates the walk cost as the Manhattan distance between two tiles.
 */
public class ManhattanHeuristic implements Heuristic<YNode> {

	@Override
	public float estimate(YNode node, YNode endNode) {
		return Math.abs(endNode.getX() - node.getX()) + Math.abs(endNode.getY() - node.getY());
	}
}
