// Stand-in for AndEngine's Camera (the game engine is not rebuilt here): the visible area.
package org.andengine.engine.camera;

public class Camera {

    private final float mX, mY, mWidth, mHeight;

    public Camera(float x, float y, float width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }
}
