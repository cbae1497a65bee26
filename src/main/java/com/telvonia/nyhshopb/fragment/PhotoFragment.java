/*
 * Shows one filtered set of a shop's photos in a three-column grid and fetches the list from the
 * server on every resume and every pull gesture. type and shopId come from the arguments Bundle
 * that newInstance writes. Each fetch posts them and then replaces the whole adapter, and the
 * refresh layout's numbered state is switched around the request.
 */
package com.telvonia.nyhshopb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.StoreImgAdapter;
import com.telvonia.nyhshopb.http.JsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 照片墙的一页：按 type（""全部，"1"环境，"2"商品）取店铺照片，三列显示。
 */
public class PhotoFragment extends Fragment {
    private PullToRefreshLayoutRewrite mPullToRefresh;
    private RecyclerView mRecyclerView;
    /**
     * Stays empty when the fragment has no arguments. With arguments it takes whatever newInstance
     * stored, including null.
     */
    private String mType = "";
    private String mShopId = "";

    /**
     * The values go into the arguments Bundle rather than fields, so they survive the framework
     * recreating the fragment.
     */
    public static PhotoFragment newInstance(String type, String shopId) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.barter_pull_recycler_view_layout, container, false);
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mShopId = getArguments().getString("shopId");
        }
        mPullToRefresh = view.findViewById(R.id.pull_to_refresh);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Pulling down and loading more both refetch the full list. There is no page counter, so
        // load more replaces the list rather than appending to it.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getShopPhoto();
            }

            @Override
            public void loadMore() {
                getShopPhoto();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // This is the only initial load, because onCreateView starts no fetch. onCreateView has
        // already set mPullToRefresh by the time onResume runs.
        super.onResume();
        // 从添加照片页返回时也重新取
        getShopPhoto();
    }

    /**
     * 店铺照片：shopId + classify(type)，返回 data 数组，每项的 address 为图片地址。
     */
    private void getShopPhoto() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        map.put("classify", mType);
        // showView(1) is set before the request, and every callback path below switches to another
        // state.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.GETSHOPPHOTO, map, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Both finish calls are made because either gesture, or neither, may have started
                // this request.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.showView(3);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // code is compared as a string. optString turns a numeric 1 into "1", so both
                // forms pass.
                if (!"1".equals(jsonObject.optString("code"))) {
                    mPullToRefresh.showView(3);
                    return;
                }
                List<String> photos = new ArrayList<>();
                JSONArray data = jsonObject.optJSONArray("data");
                // A missing data array gives zero iterations. An item without an address adds an
                // empty string.
                for (int i = 0; data != null && i < data.length(); i++) {
                    photos.add(data.optJSONObject(i).optString("address"));
                }
                // An empty list leaves the previous adapter in place and only switches to state 2.
                if (photos.isEmpty()) {
                    mPullToRefresh.showView(2);
                } else {
                    // A new adapter is built on each load, so earlier items are dropped rather
                    // than merged.
                    mRecyclerView.setAdapter(new StoreImgAdapter(photos, getActivity()));
                    mPullToRefresh.showView(0);
                }
            }
        });
    }
}
