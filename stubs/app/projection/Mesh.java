// Stand-in for media3's Projection.Mesh (androidx.media3.exoplayer.video.spherical, package-private there):
// the parts of a 360-degree projection mesh, as MediaUtils.parseStreamEntries builds it.
package app.projection;

import app.render.MeshPart;

public final class Mesh {
    public final MeshPart[] parts;

    public Mesh(MeshPart[] parts) {
        this.parts = parts;
    }
}
