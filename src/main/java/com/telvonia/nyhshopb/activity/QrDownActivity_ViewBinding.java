/*
 * Finds the address field and image view of a QrDownActivity and stores them in its fields. It
 * calls target.onViewClicked(), with no arguments, when the download button is tapped. unbind
 * clears the fields, detaches the button listener and drops the button reference.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the address field and the image; the download button goes to onViewClicked().
 */
public class QrDownActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QrDownActivity target;

  /**
   * Only the download button's reference is kept, for unbind to clear its listener.
   */
  private View downView;

  public QrDownActivity_ViewBinding(QrDownActivity target) {
    // Finds views under the window's decor view, so the layout must exist first.
    this(target, target.getWindow().getDecorView());
  }

  public QrDownActivity_ViewBinding(final QrDownActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These lookups throw if an id is missing or the view is not an EditText or ImageView
    // respectively.
    target.imagepath = Utils.findRequiredViewAsType(source, R.id.imagepath, "field 'imagepath'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.down, "method 'onViewClicked'");
    downView = view;
    // Repeat taps in quick succession are dropped before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QrDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagepath = null;
    target.imageView = null;

    // Unhooks the button so it no longer calls into the activity.
    downView.setOnClickListener(null);
    downView = null;

    super.unbind();
  }
}
