/*
 * Binds the photo view of a PictureBrowseFragment in the constructor and clears it on unbind.
 * After the first unbind the target reference is null, so a second unbind throws.
 */
package com.telvonia.nyhshopb.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.telvonia.nyhshopb.R;

public class PictureBrowseFragment_ViewBinding implements Unbinder {
    private PictureBrowseFragment target;

    public PictureBrowseFragment_ViewBinding(PictureBrowseFragment target, View source) {
        this.target = target;
        // Fails with an error that names the field if the layout has no view with this id.
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        PictureBrowseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;
    }
}
