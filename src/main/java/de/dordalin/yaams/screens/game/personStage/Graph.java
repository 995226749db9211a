package de.dordalin.yaams.screens.game.personStage;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.ai.pfa.indexed.IndexedGraph;
import com.badlogic.gdx.utils.Array;

/**
 * The walk graph over all map tiles; a node's index is its place in the array.
 */
public class Graph implements IndexedGraph<YNode> {

	private Array<YNode> nodes;

	public Graph(Array<YNode> nodes) {
		this.nodes = nodes;
	}

	@Override
	public int getIndex(YNode node) {
		return node.getIndex();
	}

	@Override
	public int getNodeCount() {
		return nodes.size;
	}

	@Override
	public Array<Connection<YNode>> getConnections(YNode fromNode) {
		return fromNode.getConnections();
	}
}
