// Stand-in for the AMap 3D map's Marker (com.amap.api:3dmap): its renderer needs Android-only native libraries.
package com.amap.api.maps.model;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.AMap;

/** 固定在地图控件某个像素位置的标记：图标是一个 ImageView，信息窗显示在它上方。 */
public class Marker {
    private final FrameLayout mapView;
    private final MarkerOptions options;
    private final AMap map;
    private final ImageView iconView;
    private int x, y;

    public Marker(FrameLayout mapView, MarkerOptions options, AMap map) {
        this.mapView = mapView;
        this.options = options;
        this.map = map;
        iconView = new ImageView(mapView.getContext());
        if (options.icon != null) {
            iconView.setImageResource(options.icon.resId);
        }
        mapView.addView(iconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    public void setPositionByPixels(int x, int y) {
        this.x = x;
        this.y = y;
        iconView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        place(iconView, x - Math.round(iconView.getMeasuredWidth() * options.anchorU),
                y - Math.round(iconView.getMeasuredHeight() * options.anchorV));
    }

    public void showInfoWindow() {
        View info = map.infoWindow(this);
        if (info == null) {
            return;
        }
        mapView.addView(info, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        info.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        place(info, x - info.getMeasuredWidth() / 2, y - iconView.getMeasuredHeight() - info.getMeasuredHeight());
    }

    private static void place(View v, int left, int top) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        // Negative offsets are clamped to zero, so a marker or info window near the left or top
        // edge is pushed inside the view instead of being drawn partly off-screen.
        lp.leftMargin = Math.max(0, left);
        lp.topMargin = Math.max(0, top);
        v.setLayoutParams(lp);
    }
}
