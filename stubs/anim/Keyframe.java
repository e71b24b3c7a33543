// Stand-in for a frame-info type of a library internal merged into app.media.MediaHelper: the members app.media.MediaHelper uses.
package anim;

public class Keyframe {
}
