/*
 * Holds one art epoch: its name, which serves as both ID and title, the age range from which
 * BaseArt draws an artwork's random age, and a region.
 */
package de.dordalin.yaams.game.art;

import de.dordalin.yaams.code.IHashMapID;

public class ArtEpoch implements IHashMapID {
	
	private int minAge;
	private int maxAge;
	private String name;
	private String region;
	
	
	
	public ArtEpoch(String name, int minAge, int maxAge, String region) {
		this.minAge = minAge;
		this.maxAge = maxAge;
		this.name = name;
		this.region = region;
	}
	
	public int getMinAge() {
		return minAge;
	}
	public int getMaxAge() {
		return maxAge;
	}
	public String getRegion() {
		return region;
	}
	@Override
	public String getID() {
		return name;
	}
	@Override
	public String getTitle() {
		return name;
	}

}
