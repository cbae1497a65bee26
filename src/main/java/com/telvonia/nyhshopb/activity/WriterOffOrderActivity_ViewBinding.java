/*
 * Binds the write-off order screen: it looks up seven views of WriterOffOrderActivity by id and
 * assigns them to its fields. It routes clicks on the write-off button, the query button and the
 * scan view to the activity's single onViewClicked, which receives the clicked view. unbind
 * reverses all of this and may run only once. Clicks go through DebouncingOnClickListener, which
 * ignores further clicks on any debounced view until the main thread has handled the first.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class WriterOffOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while bound; unbind clears it first and uses null to reject a second call.
     */
    private WriterOffOrderActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the activity has no field for the scan
     * view.
     */
    private View btnWriteOffView;
    private View btnQueryView;
    private View scanCodeView;

    public WriterOffOrderActivity_ViewBinding(WriterOffOrderActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WriterOffOrderActivity_ViewBinding(final WriterOffOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws IllegalStateException naming the quoted field if the id is missing or the view
        // has another type.
        target.editInputWriteOffCode = Utils.findRequiredViewAsType(source, R.id.edit_input_write_off_code, "field 'editInputWriteOffCode'", EditText.class);
        View view;
        // One lookup serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_write_off, "field 'btnWriteOff' and method 'onViewClicked'");
        target.btnWriteOff = Utils.castView(view, R.id.btn_write_off, "field 'btnWriteOff'", Button.class);
        btnWriteOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onViewClicked'");
        target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
        btnQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llInputWriterOrder = Utils.findRequiredViewAsType(source, R.id.ll_input_writer_order, "field 'llInputWriterOrder'", LinearLayout.class);
        target.llWriterOffDetial = Utils.findRequiredViewAsType(source, R.id.ll_writer_off_detial, "field 'llWriterOffDetial'", LinearLayout.class);
        target.toolbarSubmenu = Utils.findRequiredViewAsType(source, R.id.toolbar_submenu, "field 'toolbarSubmenu'", TextView.class);
        target.recWriterOffDetial = Utils.findRequiredViewAsType(source, R.id.rec_writer_off_detial, "field 'recWriterOffDetial'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.scan_code, "method 'onViewClicked'");
        scanCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WriterOffOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editInputWriteOffCode = null;
        target.btnWriteOff = null;
        target.btnQuery = null;
        target.llInputWriterOrder = null;
        target.llWriterOffDetial = null;
        target.toolbarSubmenu = null;
        target.recWriterOffDetial = null;

        // Removing the listeners drops the anonymous classes, each of which holds the activity.
        btnWriteOffView.setOnClickListener(null);
        btnWriteOffView = null;
        btnQueryView.setOnClickListener(null);
        btnQueryView = null;
        scanCodeView.setOnClickListener(null);
        scanCodeView = null;

        // The base binding clears its own views after these.
        super.unbind();
    }
}
