// Stand-in for the 2D engine's VertexBufferObjectManager: a handle shapes take, nothing more.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
