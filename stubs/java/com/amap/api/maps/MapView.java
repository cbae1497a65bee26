// Stand-in for the AMap 3D map's MapView (com.amap.api:3dmap): its renderer needs Android-only native libraries.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 不画地图的地图控件：保存相机位置，拖动时按缩放级别把位移换成经纬度移动相机，松手时报告相机移动结束；
 * 第一次布局后报告地图已加载。标记和信息窗作为子控件显示在它们的屏幕位置上。
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private boolean loaded;
    private float lastX, lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, whereas the SDK's MapView needs them to create, pause
     * and release its renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.loaded();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger dragging moves the camera. Pinch, double-tap zoom and rotation, which
        // the SDK map supports, never change it here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                map.drag(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.dragEnd();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
