/*
 * Callback for a click on a child view, giving the view and its row position.
 */
package com.telvonia.nyhshopb.adapter;

import android.view.View;

public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
