/*
 * Callback that receives the clicked view, passed as layout.
 */
package com.telvonia.nyhshopb.utils;

import android.view.View;

public interface Caclick{

    void click(View layout);
}
