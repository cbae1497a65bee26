/*
 * Binds the code screen's image view and save button to the activity's fields and sends
 * save-button clicks to onViewClicked. unbind undoes all of this. The constructor must run after
 * the layout is set, because findRequiredView throws when an id is absent, and unbind may run only
 * once.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BusinessReceivaCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessReceivaCodeActivity target;

  /**
   * Kept so that unbind can detach the click listener from the save button.
   */
  private View view2131296393;

  public BusinessReceivaCodeActivity_ViewBinding(BusinessReceivaCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessReceivaCodeActivity_ViewBinding(final BusinessReceivaCodeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.imgBusRecrvieCode = Utils.findRequiredViewAsType(source, R.id.img_bus_recrvie_code, "field 'imgBusRecrvieCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save_pic, "field 'btnSavePic' and method 'onViewClicked'");
    target.btnSavePic = Utils.castView(view, R.id.btn_save_pic, "field 'btnSavePic'", Button.class);
    view2131296393 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a quick double tap starts one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessReceivaCodeActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBusRecrvieCode = null;
    target.btnSavePic = null;

    view2131296393.setOnClickListener(null);
    view2131296393 = null;

    super.unbind();
  }
}
