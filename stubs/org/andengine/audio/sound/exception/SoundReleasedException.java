// Stand-in for the 2D engine's SoundReleasedException: unchecked, as in the engine.
package org.andengine.audio.sound.exception;

public class SoundReleasedException extends RuntimeException {
}
