/*
 * Binds recommended products from a FeiLei1Bean.DataBean list into rows of a RecyclerView built
 * from item_barter_recommend_product_layout. Each row has two click paths. The whole item view
 * carries its position as a tag and goes through the adapter's own onClick to the Caclick set by
 * setOnItemClickListener. The inner product_ly layout calls the ItemOnclick2 set by
 * setOnItemClickListener1 with the position and 0. Either listener may be left unset, and its
 * clicks are then ignored.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.FeiLei1Bean;
import com.telvonia.nyhshopb.interfaces.ItemOnclick2;
import com.telvonia.nyhshopb.utils.Caclick;

import java.util.List;

public class Tuijian1Adapter extends RecyclerView.Adapter<Tuijian1Adapter.ViewHolder> implements View.OnClickListener{
    private Context context;
    private Caclick click;
    private ItemOnclick2 itemOnclick2;

    /**
     * Must be non-null, since getItemCount calls size() on it and onBindViewHolder indexes it
     * directly.
     */
    private List<FeiLei1Bean.DataBean> list;

    public Tuijian1Adapter(Context context, List<FeiLei1Bean.DataBean> list) {
        super();
        this.context = context;
        this.list = list;
    }
    public void setOnItemClickListener(Caclick click){
        this.click=click;
    }
    public void setOnItemClickListener1(ItemOnclick2 itemOnclick){
        this.itemOnclick2=itemOnclick;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barter_recommend_product_layout, parent, false);
        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The tag lets the Caclick receiver recover the row index, because onClick is handed only
        // the clicked view.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        final FeiLei1Bean.DataBean bean = list.get(position);
        Log.e("FeiLeiBean",list.get(position).getName()+"---"+list.get(position).getMainPhoto());
        holder.mName.setText(bean.getName());
        // Odd positions show the details subtitle and even ones hide it. Position 3 gives 3 & 1 ==
        // 1 and is shown; position 4 gives 4 & 1 == 0 and is hidden. Both branches set visibility
        // because a recycled holder keeps whatever state its previous row left.
        if ((position & 1) == 1) {
            holder.mFtitle.setVisibility(View.VISIBLE);
            holder.mFtitle.setText(bean.getDetails());
        } else {
            holder.mFtitle.setVisibility(View.GONE);
        }
        holder.mYmcount.setText(bean.getSalesCount() + "人已买");

        // 价格为 -1 时显示面议
        int marketingCurrency = bean.getMarketingCurrency();
        if (marketingCurrency == -1) {
            holder.mPrice.setText("面议");
        } else {
            // Any other value, including 0, is shown as its plain number, so 199 becomes "199".
            holder.mPrice.setText("" + marketingCurrency);
        }

        // 加载商品主图
        Glide.with(context).load(bean.getMainPhoto()).into(holder.mCover);

        // 商品是否下架
        if(bean.getStock() == 0) {
            // Zero stock shows the mask and hides the state icon.
            holder.mIvPhotoMask.setVisibility(View.VISIBLE);
            holder.mIvPhotoState.setVisibility(View.GONE);
        }else {
            // With stock left, the state icon appears only when getState() is exactly "0", and
            // getState() must not be null here. Every branch sets both image views so a recycled
            // row never keeps a stale mask or icon.
            if(bean.getState().equals("0")) {
                holder.mIvPhotoState.setVisibility(View.VISIBLE);
                holder.mIvPhotoMask.setVisibility(View.GONE);
            } else {
                holder.mIvPhotoState.setVisibility(View.GONE);
                holder.mIvPhotoMask.setVisibility(View.GONE);
            }
        }
        // A new listener replaces the old one on every bind, so the captured position always
        // matches the row currently shown.
        holder.mProductLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnclick2 != null) {
                    itemOnclick2.ItemOnclick(position,0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Only item root views are registered with this listener, so v is a root whose tag holds
        // the position set in onBindViewHolder.
        if (click!=null){
            click.click(v);
        }
    }

    /**
     * Looks up each child view once per inflated row so that binding does not repeat the
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public RoundedImageView mCover;
        public TextView mName;
        public TextView mPrice;
        public TextView mYmcount;
        public TextView mFtitle;
        public ImageView iv_mi;
        public RelativeLayout mRl;
        public LinearLayout mProductLy;
        public RoundedImageView mIvPhotoMask;
        public RoundedImageView mIvPhotoState;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.mCover = (RoundedImageView) this.rootView.findViewById(R.id.cover);
            this.mIvPhotoMask = (RoundedImageView) this.rootView.findViewById(R.id.iv_photo_mask);
            this.mIvPhotoState = (RoundedImageView) this.rootView.findViewById(R.id.iv_photo_state);
            this.mRl = (RelativeLayout) this.rootView.findViewById(R.id.rl);
            this.mName = (TextView) this.rootView.findViewById(R.id.name);
            this.mPrice = (TextView) this.rootView.findViewById(R.id.price);
            this.mFtitle = (TextView) this.rootView.findViewById(R.id.f_title);
            this.mYmcount = (TextView) this.rootView.findViewById(R.id.ym_count);
            this.iv_mi = (ImageView) rootView.findViewById(R.id.iv_mi);
            this.mProductLy = (LinearLayout) this.rootView.findViewById(R.id.product_ly);
        }
    }
}
