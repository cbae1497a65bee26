/*
 * Downloads an image from the URL typed into the imagepath field, shows it and saves a copy to
 * external storage. onViewClicked starts the work thread, which decodes the stream into the bitmap
 * field and posts a message so the handler puts that bitmap on the image view. It then opens the
 * URL a second time and copies the bytes into down.jpg. When the copy succeeds, the file is
 * inserted into the media store and a media-scan broadcast is sent for it.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class QrDownActivity extends BaseActivity {

    EditText imagepath;
    private Bitmap bitmap;
    ImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_down;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("消息");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Created with the activity, this handler runs on the activity's thread, and only there is the
     * image view touched; the worker hands over the bitmap through the shared field.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // 111 must match the code the worker sends right after decoding.
            if(msg.what == 111)
                imageView.setImageBitmap(bitmap);
        }

    };
    Thread t = new Thread()
    {
        @Override
        public void run()
        {
            InputStream in = null;
            String path = null;
            File file = null;
            FileOutputStream out = null;
            try {
                URL url = new URL(imagepath.getText().toString());
                in = url.openStream();
                bitmap = BitmapFactory.decodeStream(in);
                handler.sendEmptyMessage(111);
                in.close();

                in = url.openStream();
                path = Environment.getExternalStorageDirectory() + "/down.jpg";
                // file is set before writing begins; a failure during the copy clears it so the
                // media insert below is skipped.
                file = new File(path);
                Log.e("路径",Environment.getExternalStorageDirectory() + "/down.jpg");
                out = new FileOutputStream(file);
                // Copies one byte at a time until read returns -1 at the end of the stream.
                int byt = in.read();
                while ((byt)!=-1)
                {
                    out.write(byt);
                    byt = in.read();
                }

                out.close();
                in.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            } finally {
                // These closes cover the paths where an exception skipped the closes inside the
                // try.
                try { if (in != null) in.close(); } catch (IOException e) { e.printStackTrace(); }
                try { if (out != null) out.close(); } catch (IOException e) { e.printStackTrace(); }
            }

            // nothing was saved if the download failed
            if (file == null) {
                return;
            }

            try {
                MediaStore.Images.Media.insertImage(getContentResolver(),file.getAbsolutePath(),path,null);
                Log.e("copy","保存成功");
            } catch (FileNotFoundException e) {
                Log.e("copy","保存失败");
                e.printStackTrace();
            }
            // The scan broadcast is sent even when insertImage threw, because the file itself was
            // already written.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(file.getPath())));
            sendBroadcast(intent);
        }

    };
    public void onViewClicked() {
        // t serves only as the Runnable of a new thread, so each click starts a separate download.
        new Thread(t).start();
    }
}
