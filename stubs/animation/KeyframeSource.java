// Stand-in for a frame-info factory of a library internal merged into app.media.MediaHelper: the members app.media.MediaHelper uses.
package animation;

import anim.Keyframe;

public interface KeyframeSource {
    Keyframe createFrameInfo();
}
