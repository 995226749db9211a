/*
 * Entity component pairing a nine-patch with the texture region name kept beside it.
 */
package com.melmevo.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.NinePatch;

public class NinePatchComponent implements Component{
    public String textureRegionName;
    public NinePatch ninePatch;
}
