/*
 * Holds a town's name, which is drawn from the names generator at construction and can be
 * replaced.
 */
package de.dordalin.yaams.game.player;

import de.dordalin.yaams.generator.NamesGenerator;

public class Town {
	protected String name;
	
	public Town(){
		this.name = NamesGenerator.getTown();
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
