// Stand-in for the 2D engine's Font: keeps its size, renders no glyphs.
package org.andengine.opengl.font;

public class Font {
	private final float mSize;

	Font(final float pSize) {
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}

	/** Nothing to upload: no glyphs are rendered. */
	public void load() {
	}
}
