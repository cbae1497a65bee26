/*
 * A two-column category picker in a popup: the left list shows parent categories and the right
 * list shows the subcategories of the selected parent. The selection is held in mPerPosition and
 * mSubPerPosition and in the select flag of each bean. Binding the selected parent row records its
 * name and swaps in a new right-hand adapter, and binding the selected sub row records its name.
 * Confirm stores "parent—sub" in the GloableConstant singleton, while cancel only closes the
 * window. The constructor dims the host activity's window as soon as the popup is built, before it
 * is shown.
 */
package com.telvonia.nyhshopb.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.IndustryClassifyResponse;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassifyPopWindow extends PopupWindow{
    private View mPopUpView;
    /**
     * Holds the caller's beans; their select flags are changed in place as rows bind and are
     * clicked.
     */
    List<IndustryClassifyResponse.DataBean> mList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;
    private ListView mContentLv;
    /**
     * The index of the selected parent row. It starts at 0, so the first parent starts out
     * selected.
     */
    private int mPerPosition = 0;
    /**
     * The index of the selected sub row within the current parent. It is reset to 0 when a
     * different parent is clicked.
     */
    private int mSubPerPosition = 0;
    private Activity mActivity;

    private String parentClassName = "";
    private String subClassName = "";


    public ClassifyPopWindow(Context context,List<IndustryClassifyResponse.DataBean> data,Activity activity) {
        this.mActivity = activity;
        this.mList = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mPopUpView = mInflater.inflate(R.layout.select_classify_pop_layout,null);
        setContentView(mPopUpView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initPopView();
        setFocusable(true);//获取焦点
        setTouchable(true); // 设置PopupWindow可触摸
        setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        setBackgroundDrawable(new BitmapDrawable());

        // The dimming happens here in the constructor, not when the popup is shown.
        setBackgroundAlpha(0.5f);
    }

    private void initPopView() {
        TextView mCancel = (TextView) mPopUpView.findViewById(R.id.cancel);
        TextView mSure = (TextView) mPopUpView.findViewById(R.id.sure);
        RecyclerView mClassify = (RecyclerView) mPopUpView.findViewById(R.id.classify);
        // Declared final so that the parent adapter's bind code can swap this list's adapter.
        final RecyclerView mSubClassify = (RecyclerView) mPopUpView.findViewById(R.id.classify_detail);

        mClassify.setLayoutManager(new LinearLayoutManager(mContext));
        mSubClassify.setLayoutManager(new LinearLayoutManager(mContext));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("IOIOI",parentClassName+subClassName);
                // Joins the names with "—", so "A" and "b" give "A—b" (the entry form checks for it).
                // Both names stay "" until a selected row has been bound.
                GloableConstant.getInstance().setClssify(parentClassName+"—"+subClassName);
                dismiss();
            }
        });
        mClassify.setAdapter(new CommonAdapter<IndustryClassifyResponse.DataBean>(mContext,R.layout.item_classify_tv_layout,mList) {

            @Override
            protected void convert(ViewHolder holder, final IndustryClassifyResponse.DataBean model, final int position) {
                holder.setText(R.id.classify,model.getName());
                // After these two checks, a row is selected only if it is at mPerPosition and was
                // either row 0 or clicked. For example, with mPerPosition = 2, row 0 is set true
                // and then false again, while row 2 keeps the true set by its click.
                if (position == 0){
                    model.setSelect(true);
                }
                if (mPerPosition != position){
                    model.setSelect(false);
                }
                // The selected parent row is white and the others use normal_bg; the sub column
                // uses the opposite colours.
                if (model.isSelect()){
                    holder.setBackgroundRes(R.id.classify_bg,R.color.white);
                }else {
                    holder.setBackgroundRes(R.id.classify_bg,R.color.normal_bg);
                }
                holder.setOnClickListener(R.id.classify, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching to a different parent clears the sub choice. The full rebind
                        // that follows then lets the new selected row install its subcategory
                        // list.
                        model.setSelect(true);
                        if (mPerPosition != position){
                            mSubPerPosition = 0;
                            subClassName = "";
                        }
                        mPerPosition = position;
                        notifyDataSetChanged();
                    }
                });

                // Only the selected parent's bind replaces the right-hand adapter. mSubPerPosition
                // is not reset here; the parent row's click handler resets it when the parent changes.
                if (model.isSelect()){
                    // The name is taken at bind time, so it comes from the selected parent row
                    // that was bound most recently.
                    parentClassName = model.getName();
                    // A new sub adapter is built from model.getSub() each time the selected parent
                    // row binds, including rebinds after any click.
                    mSubClassify.setAdapter(new CommonAdapter<IndustryClassifyResponse.DataBean.SubBean>(mContext,
                            R.layout.item_classify_tv_layout,model.getSub()) {
                        @Override
                        protected void convert(ViewHolder holder, final IndustryClassifyResponse.DataBean.SubBean data, final int position) {
                            holder.setText(R.id.classify,data.getName());
                            if (position == 0){
                                data.setSelect(true);
                            }
                            if (mSubPerPosition != position){
                                data.setSelect(false);
                            }
                            if (data.isSelect()){
                                holder.setBackgroundRes(R.id.classify_bg,R.color.normal_bg);
                            }else {
                                holder.setBackgroundRes(R.id.classify_bg,R.color.white);
                            }
                            holder.setOnClickListener(R.id.classify, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    data.setSelect(true);
                                    // Here notifyDataSetChanged belongs to the inner sub adapter,
                                    // so only the right-hand column is rebound.
                                    mSubPerPosition = position;
                                    notifyDataSetChanged();
                                }
                            });

                            if (data.isSelect()){
                                // For example, with parent "A" selected and sub row 1 clicked, the
                                // rebind sets this to row 1's name, so confirm stores "A—"
                                // followed by that name.
                                subClassName = data.getName();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Does the same as dismiss().
     */
    public void Dismiss(){
        this.dismiss();
    }

    /**
     * Sets the opacity of the whole activity window to bgAlpha, from 0 (transparent) to 1
     * (opaque), and turns on dimming behind it. The value 0.5f makes the window half transparent.
     */
    public void setBackgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }
}
