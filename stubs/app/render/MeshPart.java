// Stand-in for media3's Projection.SubMesh (androidx.media3.exoplayer.video.spherical, package-private there):
// one part of a 360-degree projection mesh, as MediaUtils.parseStreamEntries builds it.
package app.render;

public final class MeshPart {
    public final float[] vertices;
    public final int textureId;
    public final float[] textureCoords;
    public final int mode;
    public final int count;

    public MeshPart(float[] vertices, int textureId, float[] textureCoords, int mode, int count) {
        this.vertices = vertices;
        this.textureId = textureId;
        this.textureCoords = textureCoords;
        this.mode = mode;
        this.count = count;
    }
}
