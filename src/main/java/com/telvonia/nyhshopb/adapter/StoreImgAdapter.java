/*
 * Shows a list of image URLs as equal square tiles in a RecyclerView and reports taps to an
 * optional ItemOnclick2 listener. onBindViewHolder sizes each tile from the screen width, loads
 * the URL with Glide and attaches a click handler that forwards the tile's position.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.interfaces.ItemOnclick2;
import com.telvonia.nyhshopb.utils.UIUtil;

import java.util.List;

public class StoreImgAdapter extends RecyclerView.Adapter{
        private List<String> mDatas;
        protected LayoutInflater mInflater;
        private Context mContext;
        private ItemOnclick2 itemOnclick2;

        /**
         * May be called at any time; taps made while no listener is set, or after null is set, are
         * ignored.
         */
        public  void setOnItemClickListener1(ItemOnclick2 itemOnclick2){
            this.itemOnclick2=itemOnclick2;
        }
        public StoreImgAdapter(List<String> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        mInflater=LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_img, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            ViewHolder holder= (ViewHolder) viewHolder;
            // Three tiles share the screen width less 12 dp on each side; e.g. a 1080 px screen
            // with dp2px(12) returning 36 gives (1080 - 72) / 3 = 336, and height equals width, so
            // tiles are square.
            int width=(UIUtil.getScreenWidth(mContext)-(int)(UIUtil.dp2px(mContext,12)*2))/3;
            int height=(int)(width/1.0f);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,height);
            // Each tile also gets 2 dp of margin on both sides.
            params.leftMargin=(int)UIUtil.dp2px(mContext,2);
            params.rightMargin=(int)UIUtil.dp2px(mContext,2);
            holder.mIvImg.setLayoutParams(params);
            Glide.with(mContext).load(mDatas.get(i)).into(holder.mIvImg);

       holder.mImgLin.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (itemOnclick2!=null){
                   // The second argument is always 0; i is the position captured at bind time, so
                   // it is only current until items move without a rebind.
                   itemOnclick2.ItemOnclick(i,0);
               }
           }
       });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView mIvImg;
        LinearLayout mImgLin;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            mIvImg = view.findViewById(R.id.iv_img);
            mImgLin = view.findViewById(R.id.img_lin);
        }
    }
}
