// Stand-in for the 2D engine's MusicReleasedException: unchecked, as in the engine.
package org.andengine.audio.music.exception;

public class MusicReleasedException extends RuntimeException {
}
