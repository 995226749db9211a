package com.melmevo.editor.renderer.components;

import com.badlogic.ashley.core.Component;

/** Used to clip component of object rendering to meet its rectangle border. **/
public class ScissorComponent implements Component{
    /**
     * Clip rectangle given as the x,y origin plus width and height.
     */
    public float scissorX;
    public float scissorY;
    public float scissorWidth;
    public float scissorHeight;
}
