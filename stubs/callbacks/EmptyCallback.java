// Stand-in for Glide's/PictureSelector's empty-callback marker merged into app.media.MediaHelper (library internal): the members app.media.MediaHelper uses.
package callbacks;

public interface EmptyCallback {
}
