// Stand-in for AndEngine's Scene (the game engine is not rebuilt here): nothing is rendered.
package org.andengine.entity.scene;

public class Scene {
}
