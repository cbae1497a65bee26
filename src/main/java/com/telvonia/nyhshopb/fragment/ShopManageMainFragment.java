/*
 * Shows a shop's management dashboard. onInitViews reads the shop id from the arguments, sets a
 * vertical layout manager for the announcement list and starts two POST requests. shopInfo fills
 * the shop name, today's payment, the visitor count and the order count, while getAnnouncementList
 * fills the RecyclerView or shows the empty layout. The view fields are assigned by
 * ShopManageMainFragment_ViewBinding, which also sends every bound click to onClick. Each activity
 * that onClick starts gets the shop id as the "shopId" extra; the back button finishes the host
 * activity instead.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.AnnouncementListResponse;
import com.telvonia.nyhshopb.Response.RongYunTokenResponse;
import com.telvonia.nyhshopb.Response.ShopInfoResponse;
import com.telvonia.nyhshopb.activity.AnnouncementDetailActivity;
import com.telvonia.nyhshopb.activity.AssetsManageActivity;
import com.telvonia.nyhshopb.activity.ProductManageActivity;
import com.telvonia.nyhshopb.activity.ShopDynamicsActivity;
import com.telvonia.nyhshopb.activity.ShopManageActivity;
import com.telvonia.nyhshopb.activity.ShopManageMainActivity;
import com.telvonia.nyhshopb.activity.ShopRecommendListActivity;
import com.telvonia.nyhshopb.activity.StaffManageActivity;
import com.telvonia.nyhshopb.activity.TransactionManageActivity;
import com.telvonia.nyhshopb.base.BaseFragment;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ShopManageMainFragment extends BaseFragment {

    private boolean isPrepared = false;
    private String mShopId = "";
    TextView mShopName;
    TextView mPaymentToday;
    TextView mVisitorsNumber;
    TextView mPaymentOrdersNumber;
    RecyclerView mRecyclerView;
    LinearLayout mEmptyLy;

    /**
     * The shop id is stored under the key "type", not "shopId". onInitViews reads that same key,
     * so the two must change together.
     */
    public static ShopManageMainFragment newInstance(String shopId) {
        ShopManageMainFragment fragment = new ShopManageMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isPrepared = true;
        setLazyLoad();
        View view = inflater.inflate(R.layout.shop_manage_main_fragment, null);
        return view;
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mShopId = getArguments().getString("type");
        }
        Log.e("OPOP", mShopId);
        // The layout manager must be in place before getAnnouncementList attaches an adapter, or
        // the RecyclerView cannot lay out its rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // shopInfo shows a progress dialog while it loads; getAnnouncementList loads without one.
        shopInfo();
        getAnnouncementList();
    }

    @Override
    protected void setLazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    /**
     * Called by the binding class for all nine bound views; the switch picks the target screen by
     * view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_manage:
                Intent intent = new Intent();
                intent.setClass(getActivity(), ShopManageActivity.class);
                intent.putExtra("shopId", mShopId);
                startActivity(intent);
                break;
            case R.id.shop_recommend:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), ShopRecommendListActivity.class);
                intent1.putExtra("shopId", mShopId);
                // The recommend list also gets the extra "type" with value "2", which the other
                // screens do not receive.
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            case R.id.product_manage:
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), ProductManageActivity.class);
                intent2.putExtra("shopId", mShopId);
                startActivity(intent2);
                break;
            case R.id.shop_dynamic:
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), ShopDynamicsActivity.class);
                intent3.putExtra("shopId", mShopId);
                startActivity(intent3);
                break;
            case R.id.transition_manage:
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), TransactionManageActivity.class);
                intent4.putExtra("shopId", mShopId);
                startActivity(intent4);
                break;
            case R.id.assets_manage:
                Intent intent5 = new Intent();
                intent5.putExtra("shopId", mShopId);
                intent5.setClass(getActivity(), AssetsManageActivity.class);
                startActivity(intent5);
                break;
            case R.id.statistics_manage:
                break;
            case R.id.staff_manage:
                Intent intent6 = new Intent();
                intent6.putExtra("shopId", mShopId);
                intent6.setClass(getActivity(), StaffManageActivity.class);
                startActivity(intent6);
                break;
            // Back closes the host activity. The host must be a ShopManageMainActivity, or the
            // cast throws ClassCastException.
            case R.id.back:
                ((ShopManageMainActivity) getActivity()).finish();
                break;
        }
    }

    /**
     * Posts the shop id and the stored user id to SHOPINFO. A progress dialog covers the call, and
     * both callbacks dismiss it.
     */
    private void shopInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        map.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        GloableConstant.getInstance().startProgressDialog(getActivity());
        OkHttpUtils.getInstance().post(getActivity(), Url.SHOPINFO, map, new GsonResponseHandler<ShopInfoResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
                // On failure the dialog closes and OkHttpUtils is asked to cancel requests tied to
                // this activity. The dashboard fields keep whatever the layout shows.
                OkHttpUtils.getInstance().cancel(getActivity());
            }

            @Override
            public void onSuccess(int statusCode, ShopInfoResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // A code of "1" marks success; any other code shows the server's message as a
                // short toast.
                if (response.getCode().equals("1")) {
                    mShopName.setText(response.getData().getShopName());
                    // The sales amount string is parsed as a double and formatted to two decimals
                    // in the default locale, so "123.456" shows as 123.46 and "5" as 5.00. A
                    // non-numeric value makes Double.valueOf throw NumberFormatException.
                    mPaymentToday.setText(String.format("%.2f", Double.valueOf(response.getData().getSalesAmount())));
                    mVisitorsNumber.setText(response.getData().getScanCount());
                    mPaymentOrdersNumber.setText(response.getData().getOrderCnt());
                    if (response.getData().getMainPhoto() != null) {
                        String headPortrait;
                        // A photo path that already contains Url.HTTP is used as it is; any other
                        // path is treated as relative and prefixed with Url.BASEIMAGE.
                        if (response.getData().getMainPhoto().contains(Url.HTTP)) {
                            headPortrait = response.getData().getMainPhoto();
                        } else {
                            headPortrait = Url.BASEIMAGE + response.getData().getMainPhoto();
                        }
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }


    /**
     * Posts the shop serial, name and main photo to GETRYTOKEN behind a progress dialog. A failure
     * is logged, and a code other than "1" is shown as a toast.
     */
    private void getToken(final String shopSn, final String shopName, final String mainPhoto) {
        Map<String, String> map = new HashMap<>();
        map.put("shopSn", shopSn);
        map.put("shopName", shopName);
        map.put("mainPhoto", mainPhoto);
        GloableConstant.getInstance().startProgressDialog(getActivity());
        OkHttpUtils.getInstance().post(getActivity(), Url.GETRYTOKEN, map, new GsonResponseHandler<RongYunTokenResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
                Log.e("error_msg", error_msg);
            }

            @Override
            public void onSuccess(int statusCode, RongYunTokenResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Posts an empty parameter map to ANNOUNCEMENTLIST with no progress dialog. Failures are
     * ignored, so the list and the empty view stay as they were.
     */
    private void getAnnouncementList() {
        final HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(getActivity(), Url.ANNOUNCEMENTLIST, map, new GsonResponseHandler<AnnouncementListResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onSuccess(int statusCode, AnnouncementListResponse response) {
                if (response.getCode().equals("1")) {
                    // When data is null or empty, mEmptyLy is shown and no adapter is set.
                    if (response.getData() != null && response.getData().size() > 0) {
                        // A new CommonAdapter is built for each successful response; its convert
                        // method binds each row's title, date and click handler.
                        mRecyclerView.setAdapter(new CommonAdapter<AnnouncementListResponse.DataBean>(getActivity(), R.layout.item_announcement_list_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final AnnouncementListResponse.DataBean model, int position) {
                                holder.setText(R.id.title, model.getTitle());
                                // Only the first 10 characters of modifyTime are shown. The value
                                // must be at least that long, or substring throws
                                // StringIndexOutOfBoundsException.
                                holder.setText(R.id.time, model.getModifyTime().substring(0, 10));
                                holder.setOnClickListener(R.id.announcement_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), AnnouncementDetailActivity.class);
                                        // The detail screen gets the announcement id as the "id"
                                        // extra. model is final so each row's listener captures
                                        // its own item.
                                        intent.putExtra("id", model.getId());
                                        startActivity(intent);
                                    }
                                });
                            }

                        });
                        mEmptyLy.setVisibility(View.GONE);
                    } else {
                        mEmptyLy.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }
}
