/*
 * Adds each frame's delta to its own clock in act, and in draw picks the looping key frame for
 * that time. The frame is tinted with the actor's colour, its alpha multiplied by the parent's.
 * The size comes from the first frame.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that plays a looping animation, drawn with its colour and alpha.
 */
public class YAnimationActor extends Actor {

	private Animation<TextureRegion> animation;
	private float time;

	public YAnimationActor(Animation<TextureRegion> animation) {
		this.animation = animation;
		TextureRegion r = animation.getKeyFrame(0);
		setSize(r.getRegionWidth(), r.getRegionHeight());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(animation.getKeyFrame(time, true), getX(), getY(), getWidth(), getHeight());
		// The tint goes back to white, so later actors are not drawn in this colour.
		batch.setColor(Color.WHITE);
	}

}
