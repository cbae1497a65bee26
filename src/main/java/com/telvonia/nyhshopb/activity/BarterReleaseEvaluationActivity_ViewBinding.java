/*
 * Binds the evaluation screen's text field, image grid and five rating bars into fields of the
 * target activity, and routes submit taps to its onClick(). unbind then clears those fields and
 * the listener, and calls the base unbind. The constructor uses required lookups, so a missing id
 * or a view of the wrong type fails at bind time rather than later.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.telvonia.nyhshopb.widget.RatingBar1;

public class BarterReleaseEvaluationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterReleaseEvaluationActivity target;

  private View submitView;

  public BarterReleaseEvaluationActivity_ViewBinding(BarterReleaseEvaluationActivity target) {
    // Binding against the window's decor view needs the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public BarterReleaseEvaluationActivity_ViewBinding(final BarterReleaseEvaluationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup names its field so that a failure message says which binding broke.
    target.mevaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'mevaluateContent'", EditText.class);
    target.mAddImages = Utils.findRequiredViewAsType(source, R.id.add_images, "field 'mAddImages'", MScrollerGridView.class);
    target.mDescribeBar = Utils.findRequiredViewAsType(source, R.id.describe_bar, "field 'mDescribeBar'", RatingBar1.class);
    target.mServiceBar = Utils.findRequiredViewAsType(source, R.id.service_bar, "field 'mServiceBar'", RatingBar1.class);
    target.mQualityBar = Utils.findRequiredViewAsType(source, R.id.quality_bar, "field 'mQualityBar'", RatingBar1.class);
    target.mLogisticsBar = Utils.findRequiredViewAsType(source, R.id.logistics_bar, "field 'mLogisticsBar'", RatingBar1.class);
    target.buy_bar = Utils.findRequiredViewAsType(source, R.id.buy_bar, "field 'buy_bar'", RatingBar1.class);
    // The submit view is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a quick
    // double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BarterReleaseEvaluationActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mevaluateContent = null;
    target.mAddImages = null;
    target.mDescribeBar = null;
    target.mServiceBar = null;
    target.mQualityBar = null;
    target.mLogisticsBar = null;
    target.buy_bar = null;

    // The listener is detached before the field is nulled, so the button no longer reaches this
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
