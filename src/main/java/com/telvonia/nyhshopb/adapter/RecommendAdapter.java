/*
 * Binds a list of FeiLei1Bean.DataBean products into RecyclerView rows built from
 * item_barter_recommend_product_layout_new. Each row gets a name, details, sales count, price
 * split and cover image, plus a stock or state overlay. The list is held by reference and read on
 * every bind and size query. A tap on a row first goes through the adapter's own onClick to the
 * optional Caclick listener with the tapped view, and then to the optional ItemOnclick2 listener
 * with the bound position.
 */
package com.telvonia.nyhshopb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.FeiLei1Bean;
import com.telvonia.nyhshopb.interfaces.ItemOnclick2;
import com.telvonia.nyhshopb.utils.AmountUtils;
import com.telvonia.nyhshopb.utils.Caclick;

import java.util.List;

/**
 * Implements View.OnClickListener itself so one adapter instance can act as the click handler for
 * every row.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> implements View.OnClickListener {
    private List<FeiLei1Bean.DataBean> list;
    private Context context;
    private Caclick click;
    private ItemOnclick2 itemOnclick2;


    public RecommendAdapter(Context context, List<FeiLei1Bean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(Caclick click) {
        this.click = click;
    }

    public void setOnItemClickListener1(ItemOnclick2 itemOnclick2) {
        this.itemOnclick2 = itemOnclick2;
    }

    @NonNull
    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_barter_recommend_product_layout_new, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {

        // The position is stored as the tag because the Caclick listener receives only the view;
        // the tag is how that listener can tell which row was tapped.
        viewHolder.itemView.setTag(i);
        viewHolder.itemView.setOnClickListener(this);

        FeiLei1Bean.DataBean dataBean = list.get(i);

        Log.e("FeiLeiBean", list.get(i).getName() + "---" + list.get(i).getMainPhoto());

        viewHolder.mName.setText(dataBean.getName());
        viewHolder.mFtitle.setVisibility(View.VISIBLE);
        viewHolder.mFtitle.setText(dataBean.getDetails());
        viewHolder.mYmcount.setText(dataBean.getSalesCount() + "人已买");


        // A marketingCurrency of -1 marks a product without a fixed price: a text label replaces
        // the number and both split rows are hidden.
        int price = dataBean.getMarketingCurrency();
        if (price == -1) {
            viewHolder.mPrice.setText("面议");
            viewHolder.llMie.setVisibility(View.GONE);
            viewHolder.llCash.setVisibility(View.GONE);
        } else {
            viewHolder.mPrice.setText("" + price);
            viewHolder.llMie.setVisibility(View.VISIBLE);
            viewHolder.llCash.setVisibility(View.VISIBLE);
            // A cash amount above zero is used as given; otherwise the cash part is derived from
            // the price and cashRate. The rest of the price is shown as the other part, so a price
            // of 1000 with cash 300 shows 700 and 300.
            int cash = dataBean.getCash() > 0 ? dataBean.getCash() : AmountUtils.calculateCash(price, dataBean.getCashRate());
            int mie = price - cash;
            viewHolder.tvMie.setText(AmountUtils.abbreviateAmount(mie));
            viewHolder.tvCash.setText(AmountUtils.abbreviateAmount(cash));
        }

        Glide.with(context).load(dataBean.getMainPhoto()).into(viewHolder.mCover);
        // Each branch sets both overlays because a recycled holder may still show an earlier row's
        // overlay. Zero stock comes first, and the state is read only when stock is nonzero; state
        // "0" shows the state overlay.
        if (dataBean.getStock() == 0) {
            //无库存
            viewHolder.mIvPhotoMask.setVisibility(View.VISIBLE);
            viewHolder.mIvPhotoState.setVisibility(View.GONE);
        } else if (dataBean.getState().equals("0")) {
            //商品被下架
            viewHolder.mIvPhotoState.setVisibility(View.VISIBLE);
            viewHolder.mIvPhotoMask.setVisibility(View.GONE);
        } else {
            viewHolder.mIvPhotoState.setVisibility(View.GONE);
            viewHolder.mIvPhotoMask.setVisibility(View.GONE);
        }

        // rootView is the same view as itemView, so this listener replaces the one set above. It
        // forwards to onClick for the Caclick listener, then reports the bound position with 0 as
        // the second argument.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendAdapter.this.onClick(v);
                if (itemOnclick2 != null) {
                    itemOnclick2.ItemOnclick(i, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the row's child views once per inflated layout so that binding does not repeat the
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mCover;
        public RoundedImageView mIvPhotoMask;
        public RoundedImageView mIvPhotoState;
        public TextView mName;
        public TextView mFtitle;
        public TextView mPrice;
        public ImageView iv_mi;
        public TextView mYmcount;
        public LinearLayout llMie;
        public LinearLayout llCash;
        public TextView tvMie;
        public TextView tvCash;
        public View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            mCover = (RoundedImageView) itemView.findViewById(R.id.cover);
            mIvPhotoMask = (RoundedImageView) rootView.findViewById(R.id.iv_photo_mask);
            mIvPhotoState = (RoundedImageView) rootView.findViewById(R.id.iv_photo_state);
            mName = (TextView) rootView.findViewById(R.id.name);
            mPrice = (TextView) rootView.findViewById(R.id.price);
            mFtitle = (TextView) rootView.findViewById(R.id.f_title);
            mYmcount = (TextView) rootView.findViewById(R.id.ym_count);
            iv_mi = (ImageView) rootView.findViewById(R.id.iv_mi);
            llMie = rootView.findViewById(R.id.ll_mie);
            llCash = rootView.findViewById(R.id.ll_cash);
            tvMie = rootView.findViewById(R.id.tv_mie);
            tvCash = rootView.findViewById(R.id.tv_cash);
        }

    }

    /**
     * Shared handler: passes the tapped view to the Caclick listener when one is set, and
     * otherwise does nothing.
     */
    @Override
    public void onClick(View view) {
        if (click != null) {
            click.click(view);
        }
    }
}
