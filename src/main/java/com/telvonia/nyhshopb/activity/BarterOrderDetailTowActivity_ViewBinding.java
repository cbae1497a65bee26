/*
 * Looks up each widget of the barter order detail screen by resource id and stores it in the
 * matching field of the activity. It also hooks one button's click to the activity's
 * onViewClicked. The constructor must run before the activity touches any of these fields, since
 * they are assigned only here. Each lookup is required: a missing view, or one of another class,
 * makes the lookup throw, and the message names the field. unbind reverses the work by clearing
 * the fields, then the listener, then the base class bindings, and it may run only once.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Extends the base binding, so the superclass binds and clears the base activity's own views in
 * both the constructor and unbind.
 */
public class BarterOrderDetailTowActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; it is set to null on unbind, which also marks the
   * bindings as cleared.
   */
  private BarterOrderDetailTowActivity target;

  /**
   * Keeps the view that carries the click listener so unbind can detach it later.
   */
  private View view2131297787;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public BarterOrderDetailTowActivity_ViewBinding(BarterOrderDetailTowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterOrderDetailTowActivity_ViewBinding(final BarterOrderDetailTowActivity target,
                                                  View source) {
    // The base class binds its own views first, before this class fills the subclass fields.
    super(target, source);

    this.target = target;

    // Each call finds the view by id under source and casts it to the given class; the quoted text
    // is used only in the error message when the view is absent or of the wrong type.
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mStatusType = Utils.findRequiredViewAsType(source, R.id.status_type, "field 'mStatusType'", ImageView.class);
    target.mCompamyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompamyName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mMie = Utils.findRequiredViewAsType(source, R.id.mie, "field 'mMie'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'mOrderState'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mUserName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_phone_num = Utils.findRequiredViewAsType(source, R.id.user_phone_num, "field 'user_phone_num'", TextView.class);
    target.tv_toll_money = Utils.findRequiredViewAsType(source, R.id.tv_toll_money, "field 'tv_toll_money'", TextView.class);
    target.tv_liuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'tv_liuyan'", TextView.class);
    target.tv_service_fiee = Utils.findRequiredViewAsType(source, R.id.tv_service_fiee, "field 'tv_service_fiee'", TextView.class);
    target.tv_wuliugongsi = Utils.findRequiredViewAsType(source, R.id.tv_wuliugongsi, "field 'tv_wuliugongsi'", TextView.class);
    target.tv_wuliudanhao = Utils.findRequiredViewAsType(source, R.id.tv_wuliudanhao, "field 'tv_wuliudanhao'", TextView.class);
    target.tv_fuzhi = Utils.findRequiredViewAsType(source, R.id.tv_fuzhi, "field 'tv_fuzhi'", TextView.class);
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    target.mWriteOffCodeLy = Utils.findRequiredViewAsType(source, R.id.write_off_code_ly, "field 'mWriteOffCodeLy'", LinearLayout.class);
    target.write_qr_code = Utils.findRequiredViewAsType(source, R.id.write_qr_code, "field 'write_qr_code'", LinearLayout.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.ll_wuliu = Utils.findRequiredViewAsType(source, R.id.ll_wuliu, "field 'll_wuliu'", LinearLayout.class);
    target.ll_wuliudanhao = Utils.findRequiredViewAsType(source, R.id.ll_wuliudanhao, "field 'll_wuliudanhao'", LinearLayout.class);
    target.ll_rootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'll_rootview'", LinearLayout.class);
    target.mWriteOffCode = Utils.findRequiredViewAsType(source, R.id.write_off_code, "field 'mWriteOffCode'", TextView.class);
    target.tv_peisong = Utils.findRequiredViewAsType(source, R.id.tv_peisong, "field 'tv_peisong'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.wlInfo = Utils.findRequiredViewAsType(source, R.id.wl_info, "field 'wlInfo'", TextView.class);
    target.wlTime = Utils.findRequiredViewAsType(source, R.id.wl_time, "field 'wlTime'", TextView.class);
    target.wlLin = Utils.findRequiredViewAsType(source, R.id.wl_lin, "field 'wlLin'", LinearLayout.class);
    View view;
    // The click target is also required, but it is kept as a plain View because only its listener
    // is needed, not a typed field.
    view = Utils.findRequiredView(source, R.id.wuliuInfo_but, "method 'onViewClicked'");
    view2131297787 = view;
    // The debouncing listener drops clicks that arrive right after one it has just passed on, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so the listener still
        // reaches the activity after unbind nulls the field; removing the listener in unbind ends
        // that.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    BarterOrderDetailTowActivity target = this.target;
    // A second unbind fails fast here, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views of the torn-down layout; code
    // that reads them afterwards sees null.
    target.mTextType = null;
    target.mStatusType = null;
    target.mCompamyName = null;
    target.mMoney = null;
    target.mMie = null;
    target.mOrderNum = null;
    target.mPayType = null;
    target.mOrderState = null;
    target.mTime = null;
    target.mUserName = null;
    target.mPhoneNum = null;
    target.mAddress = null;
    target.user_name = null;
    target.user_phone_num = null;
    target.tv_toll_money = null;
    target.tv_liuyan = null;
    target.tv_service_fiee = null;
    target.tv_wuliugongsi = null;
    target.tv_wuliudanhao = null;
    target.tv_fuzhi = null;
    target.lv_order = null;
    target.user_address = null;
    target.mWriteOffCodeLy = null;
    target.write_qr_code = null;
    target.ll_user = null;
    target.ll_wuliu = null;
    target.ll_wuliudanhao = null;
    target.ll_rootview = null;
    target.mWriteOffCode = null;
    target.tv_peisong = null;
    target.tv_money = null;
    target.wlInfo = null;
    target.wlTime = null;
    target.wlLin = null;

    // Detaching the listener releases the anonymous class, which holds the activity through the
    // captured target.
    view2131297787.setOnClickListener(null);
    view2131297787 = null;

    // The base class is unbound last, after this class's own fields and listener.
    super.unbind();
  }
}
