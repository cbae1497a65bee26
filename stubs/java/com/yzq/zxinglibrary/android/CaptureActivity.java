// Stand-in for the yzq zxing scanner library (com.yzq.zxinglibrary), written from the app's callers.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 扫码页的替身：本环境没有相机，扫到的文字由启动它的 Intent 的 EXTRA_SCAN_TEXT 给出，
 * 原样以 "codedContent" 返回（RESULT_OK）；没有给出时按取消返回。
 */
public class CaptureActivity extends Activity {
    /** 启动时传入的“扫到的内容”。 */
    public static final String EXTRA_SCAN_TEXT = "scan_text";
    /** 返回结果中扫码内容的键。 */
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
        }
        finish();
    }
}
