/*
 * Subclasses VolumeCallback to receive volume changes reported by a VolumeSource.
 */
package android.support.v4.media.session;

import callback.VolumeCallback;

import volume.VolumeSource;

class MediaSessionCompat$MediaSessionImplBase$1 extends VolumeCallback {
    public void onVolumeChanged(VolumeSource volumeSource) {
        throw null;
    }
}
