// Stand-in for the 2D engine's MusicManager: a handle the factory takes, nothing more.
package org.andengine.audio.music;

public class MusicManager {
}
