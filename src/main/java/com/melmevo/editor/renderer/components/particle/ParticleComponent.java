/*
 * Entity component holding a particle effect, its name (empty by default) and a float multiplier
 * that starts at 1.
 */
package com.melmevo.editor.renderer.components.particle;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class ParticleComponent implements Component{
    public String particleName = "";
    public ParticleEffect particleEffect;
    public float worldMultiplyer = 1f;

}
