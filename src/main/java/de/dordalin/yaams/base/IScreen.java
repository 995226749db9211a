/*
 * Contract for a screen that exposes its scene2d Stage and its Yaams instance.
 */
package de.dordalin.yaams.base;

import com.badlogic.gdx.scenes.scene2d.Stage;

public interface IScreen {
	public Stage getStage();

	public Yaams getYaams();

}
