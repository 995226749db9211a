package de.dordalin.yaams.game.persons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The animated sprite of a person: walks through the frames of its direction while an action moves
 * it, otherwise shows the standing frame.
 */
public class PersonActor extends Actor {

	private PersonManagement mgmt;
	private String charFile;
	private Animation<TextureRegion> animation;
	private float stateTime;

	public PersonActor(PersonManagement mgmt, String charFile) {
		this.mgmt = mgmt;
		this.charFile = charFile;
		setDirection(PersonManagement.PersonDir.SOUTH);
		setSize(getPreviewRegion().getRegionWidth(), getPreviewRegion().getRegionHeight());
	}

	public void setDirection(PersonManagement.PersonDir dir) {
		animation = mgmt.getChar(charFile, dir);
	}

	/**
	 * True while no action moves the person.
	 */
	public boolean isStop() {
		return getActions().size == 0;
	}

	public TextureRegion getCurrentRegion() {
		return isStop() ? getPreviewRegion() : animation.getKeyFrame(stateTime, true);
	}

	/**
	 * The standing frame (the middle one) of the current direction.
	 */
	public TextureRegion getPreviewRegion() {
		return animation.getKeyFrames()[1];
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(getCurrentRegion(), getX(), getY(), getWidth(), getHeight());
	}
}
