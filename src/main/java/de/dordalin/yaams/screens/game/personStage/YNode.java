/*
 * Stores a tile's x and y, its position in the graph's node array and its outgoing links. Graph
 * reads the index and the links, and ManhattanHeuristic reads x and y.
 */
package de.dordalin.yaams.screens.game.personStage;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.ai.pfa.DefaultConnection;
import com.badlogic.gdx.utils.Array;

/**
 * One map tile in the walk graph, linked to the walkable tiles around it.
 */
public class YNode {

	private int x, y, index;
	private Array<Connection<YNode>> connections;

	public YNode(int x, int y, int index) {
		this.x = x;
		this.y = y;
		this.index = index;
		// Starts with room for eight links. The array grows if more are added.
		this.connections = new Array<Connection<YNode>>(8);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getIndex() {
		return index;
	}

	public void addConnection(YNode node) {
		// Each call adds a one-way link from this node. Calling it twice for the same node adds
		// two links.
		connections.add(new DefaultConnection<YNode>(this, node));
	}

	public void clearConnection() {
		connections.clear();
	}

	public Array<Connection<YNode>> getConnections() {
		return connections;
	}
}
