/*
 * Holds a town name, taken from NamesGenerator on creation and replaceable through setName.
 */
package de.dordalin.yaams.game.museum;

import de.dordalin.yaams.generator.NamesGenerator;

public class Town {

    protected String name;

    public Town() {
        name = NamesGenerator.getTown();
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
