/*
 * Receives throttled clicks from the resolution dialog's three buttons. Code 0 opens the audio
 * track list, code 1 opens the subtitle list, and any other code closes the dialog.
 */
package com.torroro.rag.view.dialog;

import io.reactivex.rxjava3.functions.Consumer;

public final class MenuClickConsumer implements Consumer {
    public final int action;
    public final ResolutionDialog dialog;

    public MenuClickConsumer(ResolutionDialog resolutionDialog, int action) {
        this.action = action;
        this.dialog = resolutionDialog;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                // Both refs wrap the same dialog. A non-null ref keeps the new sheet from closing
                // itself in onViewCreated.
                AudioDialog audioDialog = new AudioDialog(this.dialog.resolution.getManyAudio(), new DialogRef(this.dialog), new DialogRef(this.dialog));
                // The sheet is shown on the parent's fragment manager, beside the resolution
                // dialog.
                audioDialog.show(this.dialog.getParentFragmentManager(), "AudioDialog");
                return;
            case 1:
                SubtitleDialog subtitleDialog = new SubtitleDialog(this.dialog.resolution.getSub_list(), new DialogRef(this.dialog));
                subtitleDialog.show(this.dialog.getParentFragmentManager(), "SubtitleDialog");
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
