// Stand-in for TakePhoto's TakePhotoActivity (library not served); an AppCompatActivity base for picking photos.
package com.jph.takephoto.app;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jph.takephoto.model.TResult;

/** 带拍照/选图能力的 Activity 基类：结果经 onActivityResult 交给 TakePhoto，再回调 take*。 */
public class TakePhotoActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    /**
     * Unlike the real base class, pick state is not saved or restored across activity recreation.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i("TakePhoto", "takeSuccess: " + result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i("TakePhoto", "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
        Log.i("TakePhoto", "takeCancel");
    }
}
