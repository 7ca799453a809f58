// Stand-in for the 2D engine's SoundManager: a handle the factory takes, nothing more.
package org.andengine.audio.sound;

public class SoundManager {
}
