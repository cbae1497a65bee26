/*
 * Runs the screen for creating a new goods listing. The user types a name, picks a two-level
 * category from lists fetched from the server, adds spec rows, toggles delivery options, and picks
 * a logo plus carousel and detail photos. Each photo is cropped and then uploaded to object
 * storage on its own thread. Category fetches and the final save share one NoHttp queue and one
 * listener, which branches on each request's what code (1 save, 3 first level, 4 and 5 second
 * level). Finished uploads fill logoUrl, urlList and urlList1; upStore checks these before
 * sAuthCompany posts the goods JSON. The tag field records which picker was opened, so takeSuccess
 * knows where a returned image belongs.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.BackCityDialogAdapter;
import com.telvonia.nyhshopb.adapter.BackProvinceDialogAdapter;
import com.telvonia.nyhshopb.adapter.ImageAdapter;
import com.telvonia.nyhshopb.adapter.ListViewAdapter1;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.FirstFeiLeiBean;
import com.telvonia.nyhshopb.bean.ItemBean1;
import com.telvonia.nyhshopb.fragment.TakePhotoDialogFragment;
import com.telvonia.nyhshopb.http.ServerAddress;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.interfaces.ItemOnclick;
import com.telvonia.nyhshopb.interfaces.ItemOnclick3;
import com.telvonia.nyhshopb.ui.MyListView;
import com.telvonia.nyhshopb.ui.ProgressDialog;
import com.telvonia.nyhshopb.ui.SpinerPopWindow;
import com.telvonia.nyhshopb.utils.MyDialog;
import com.telvonia.nyhshopb.utils.ScreenUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectResult;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TakePhotoActivity returns picked images through takeSuccess, takeFail and takeCancel. The class
 * also handles clicks for the form views, and through ItemOnclick and ItemOnclick3 it receives
 * taps on first-level and second-level rows in the category dialog.
 */
public class NewlyGoodsActivity extends TakePhotoActivity implements View.OnClickListener, ItemOnclick, ItemOnclick3 {


    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private EditText mGoodsName;
    private TextView mTvYiji;
    private TextView mTvErji;
    private TextView mTvTianjia;
    private ImageView iv_question;
    private MyListView mLvKucun;
    private ImageView mIv1;
    private TextView tIv1;
    private RelativeLayout mLlDaodian;
    private ImageView mIv2;
    private TextView tIv2;
    private RelativeLayout mLlSonghuo;
    private ImageView mIv3;
    private TextView tIv3;
    private RelativeLayout mLlKuaidi;
    private ImageView mIvLogo;
    private MScrollerGridView mGvLunbo;
    private MScrollerGridView mGvXiangqing;
    private EditText mEdJianjie;
    private TextView mIvBaocun;
    private RequestQueue mQueue;
    private Request<JSONObject> request;

    /**
     * itemClickListener reads this list and firstFeiLeiBeanData with the same index i, so their
     * entries must be in the same order.
     */
    private ArrayList<String> list = new ArrayList<>();   //一级名称集合
    /**
     * Cleared and refilled from erjiData on every what 4 or 5 response, so index i here names the
     * same category as erjiData.get(i); itemClickListener1 relies on this.
     */
    private ArrayList<String> list1 = new ArrayList<>();  // 二级名称集合

    private ArrayList<String> list2 = new ArrayList<>();


    // 一级分类列表
    private List<FirstFeiLeiBean.DataBean> firstFeiLeiBeanData;
    /**
     * Shows the chosen categories as "first-second", for example "A-B". upStore treats text that
     * still contains the prompt literal as no category chosen.
     */
    private TextView mFenlei_txt;

    // 一级分类
    private LinearLayoutManager provinceManager;
    private RecyclerView yijiRecy;  // 一级弹框
    private RecyclerView erjiRecy; // 二级弹框
    /**
     * Replaced by every successful what 4 or 5 response. setDiaLog2 will not build the dialog
     * while this is null; it starts the load instead.
     */
    private List<FirstFeiLeiBean.DataBean> erjiData; // 二级列表
    private BackProvinceDialogAdapter provinceDialogAdapter;

    private MyDialog.Builder builder2;
    private TextView sure_txt;
    private ListViewAdapter1 listViewAdapter;
    /**
     * Backing list of the spec ListView. Each row later becomes one object in the goodsTypeStr
     * array, and upStore refuses to save while it is empty.
     */
    private List<ItemBean1> mData = new ArrayList<>();
    private TakePhoto takePhoto;
    private LinearLayoutManager cityManager;
    private BackCityDialogAdapter cityDialogAdapter;   //二级recyclerView 的适配器
    /**
     * Passed through ServerAddress.map before onCreate hands it to the ObsClient constructor.
     */
    String endPoint = ServerAddress.map("obs.cn-north-4.myhuaweicloud.com");
    // 账号AK
    String ak = "YOUR_ACCESS_KEY";
    // 账号SK
    String sk = "YOUR_SECRET_KEY";
    /**
     * Built in onCreate before any upload can start. putObject uses it from worker threads, and
     * onDestroy closes it.
     */
    private ObsClient obsClient;
    /**
     * Created lazily and shared between the request listener and the upload threads. Each user
     * checks for null before calling dismiss.
     */
    private ProgressDialog progressDialog;
    private TakePhotoDialogFragment dialogFragmentLogo;
    private TakePhotoDialogFragment dialogFragmentimage;
    private TakePhotoDialogFragment dialogFragmentXiangqing;
    /**
     * Tells the picker flow which image slot is being filled: 0 logo, 1 carousel, 2 detail, and -1
     * before any pick. It is set before a dialog is shown because getCropOptions reads it when the
     * capture starts and takeSuccess reads it when the image returns; a value outside 0 to 2
     * matches no case.
     */
    private int tag = -1 ;
    /**
     * Local paths shown in the carousel grid. The "111" entry is kept last as the tile that opens
     * the picker, so a list of n photos has n + 1 entries.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Same layout as pathList, for the detail grid: photo paths followed by one trailing "111"
     * entry.
     */
    private List<String> pathList1 = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private ImageAdapter imageAdapter1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The queue and the OBS client are created before feiLei runs, because feiLei enqueues on
        // mQueue straight away and uploads use obsClient. initView then wires the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods);
        mQueue = NoHttp.newRequestQueue();
        obsClient = new ObsClient(ak, sk, endPoint);
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE,this);
        MyApplication.getInstance().addActivity(this);
        // Starts the what 3 fetch. Its success chains into initData, so both category levels are
        // loading before the user opens the dialog.
        feiLei();
        initView();
    }

    /**
     * Titles of the current first-level and second-level choices. The dialog's confirm button
     * joins them into mFenlei_txt.
     */
    private String yijiname;
    private String erjiname;
    /**
     * Set only by itemClickListener from the chosen first-level id. tv_erji asks for one before it
     * fetches second-level entries.
     */
    private String parentId;
    /**
     * Sent as categoryId by sAuthCompany. It is assigned by the what 5 branch, ItemOnclick3 and
     * itemClickListener1, and stays at the int default 0 until one of them runs.
     */
    private int categoryId;
    /**
     * Fetches the second-level list under the first entry of firstFeiLeiBeanData with what 4. It
     * therefore requires that list to be loaded and non-empty.
     */
    private void initData() {
        erjifeiLei(firstFeiLeiBeanData.get(0).getId()+"");
    }
        /**
         * One listener serves every request on mQueue; the what passed to mQueue.add picks the
         * branch in onSucceed. onStart shows the shared progress dialog for each request, and
         * onFinish hides it again.
         */
        OnResponseListener responseListener = new OnResponseListener<JSONObject>() {
        /**
         * @param what 请求的what.
         */
        @Override public void onStart(int what) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(NewlyGoodsActivity.this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        }

        /**
         * @param what     请求的what.
         * @param response 服务器响应.
         */
        @Override public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            Log.e("onStart", response.get().toString() + "--");
            // Branches 1 and 2 close the screen when the response code is 1 and otherwise toast
            // the server's message. Branches 3 to 5 parse the category list with Gson.
            switch (what) {
                case 1:
                    try {
                        // A missing "code" or "message" key throws JSONException. That exception
                        // is only printed, so the screen stays as it is.
                        int code = response.get().getInt("code");

                        if (code == 1) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.showShortToast("添加成功");
                            // Closes the screen after a successful save; nothing else is kept from
                            // the response.
                            finish();
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.showShortToast(response.get().getString("message"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    try {
                        int code = response.get().getInt("code");

                        if (code == 1) {
                            ToastUtil.showShortToast("认证提交成功，请耐心等待审核");
                            finish();
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        int code = response.get().getInt("code");

                        if (code == 1) {
                            // The whole response is re-serialised and parsed with Gson into
                            // FirstFeiLeiBean. Then initData requests the second level under the
                            // first entry, which keeps the two lists in step.
                            FirstFeiLeiBean bean = gson.fromJson(response.get().toString(), FirstFeiLeiBean.class);
                            firstFeiLeiBeanData = bean.getData();
                            initData();
                        } else if (code == 0) {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        int code = response.get().getInt("code");

                        if (code == 1) {
                            FirstFeiLeiBean bean = gson.fromJson(response.get().toString(), FirstFeiLeiBean.class);
                            // What 4 only swaps the data and titles. It does not touch the dialog
                            // adapter, which still holds the previous list object until the what 5
                            // branch or setDiaLog2 rebuilds it.
                            erjiData = bean.getData();

                            // Cleared before the refill so that list1 never keeps titles from an
                            // earlier parent and its indexes stay equal to erjiData's.
                            list1.clear();
                            for (int i = 0; i < erjiData.size(); i++) {
                                list1.add(erjiData.get(i).getTitle());
                                Log.e("二级标题", erjiData.get(i).getTitle());
                            }
                        } else if (code == 0) {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // What 5 follows a first-level tap in the dialog or in the spinner. Because
                // erjiData is now a new list object, a fresh adapter is attached to erjiRecy;
                // refreshing the old adapter would keep showing the old list. erjiRecy is assigned
                // in setDiaLog2.
                case 5:
                    try {
                        int code = response.get().getInt("code");

                        if (code == 1) {
                            FirstFeiLeiBean bean = gson.fromJson(response.get().toString(), FirstFeiLeiBean.class);
                            erjiData = bean.getData();

                            list1.clear();
                            for (int i = 0; i < erjiData.size(); i++) {
                                list1.add(erjiData.get(i).getTitle());
                                Log.e("二级标题s", erjiData.get(i).getTitle());
                            }
                            cityDialogAdapter = new BackCityDialogAdapter(erjiData, NewlyGoodsActivity.this);
                            erjiRecy.setAdapter(cityDialogAdapter);
                            cityDialogAdapter.notifyDataSetChanged();

                            // erjiIndex resets to the first entry of the new list, and the
                            // names and categoryId are taken from that entry.
                            erjiIndex = 0;
                            yijiname = firstFeiLeiBeanData.get(yijiIndex).getTitle();
                            Log.e("一级names", yijiname);
                            Log.e("二级index", erjiIndex+"");
                            erjiname = erjiData.get(erjiIndex).getTitle();
                            Log.e("二级names", erjiname);
                            categoryId = erjiData.get(erjiIndex).getId();
                            Log.e("二级ids", categoryId+"");

                            // The new adapter has no listener of its own, so this re-registration
                            // is what lets taps in the fresh second-level list reach ItemOnclick3.
                            cityDialogAdapter.setOnItemClickListener(NewlyGoodsActivity.this);

                        } else if (code == 0) {
                            ToastUtil.showShortToast(response.get().getString("message"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;


            }
        }

        /**
         * @param what 请求的what.
         */
        @Override public void onFinish(int what) {
            // NoHttp calls onFinish after each request whether it succeeded or failed. This is
            // what hides the dialog after the what 3, 4 and 5 branches, because those branches
            // never dismiss it themselves.
            progressDialog.dismiss();
        }

        /**
         * @param what     请求的what.
         * @param response 服务器响应.
         */
        @Override public void onFailed(int what, Response<JSONObject> response) {

        }

    };

    /**
     * Asks for the first-level categories with type 1 and parentId "0", handled as what 3. The
     * stored token is sent in the JWTToken header, and Sphelper falls back to "token" when none is
     * saved.
     */
    private void feiLei() {
        request = NoHttp.createJsonObjectRequest(Url.CLASSIFY, RequestMethod.POST);
        // Each request reassigns the shared request field before it is queued; the same happens in
        // erjifeiLei, erjifeiLeis and sAuthCompany.
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("type", 1);
        request.add("parentId", "0");
        mQueue.add(3, request, responseListener);
    }

    /**
     * Asks for the children of parentId with type 3, handled as what 4. That branch only refreshes
     * erjiData and list1.
     */
    private void erjifeiLei(String parentId) {
        Log.e("二级分类","11111111111");
        request = NoHttp.createJsonObjectRequest(Url.CLASSIFY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("type", 3);
        request.add("parentId", parentId);
        mQueue.add(4, request, responseListener);
    }
    /**
     * Same request body as erjifeiLei but queued as what 5. That branch also rebuilds the dialog's
     * second-level adapter and resets erjiIndex, the names and categoryId to the first child.
     */
    private void erjifeiLeis(String parentId) {
        request = NoHttp.createJsonObjectRequest(Url.CLASSIFY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("type", 3);
        request.add("parentId", parentId);
        mQueue.add(5, request, responseListener);
    }

    /**
     * Binds every view, wires the collapsible spec panel, and finally calls onListener, which
     * needs these views to be assigned.
     */
    private void initView() {
        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mGoodsName = (EditText) findViewById(R.id.goods_name);
        mTvYiji = (TextView) findViewById(R.id.tv_yiji);
        mTvErji = (TextView) findViewById(R.id.tv_erji);
        mTvTianjia = (TextView) findViewById(R.id.tv_tianjia);
        iv_question = (ImageView) findViewById(R.id.iv_question);
        mLvKucun = (MyListView) findViewById(R.id.lv_kucun);
        mIv1 = (ImageView) findViewById(R.id.iv_1);
        tIv1 = (TextView) findViewById(R.id.txt_1);
        mLlDaodian = (RelativeLayout) findViewById(R.id.ll_daodian);
        mIv2 = (ImageView) findViewById(R.id.iv_2);
        tIv2 = (TextView) findViewById(R.id.txt_2);
        mLlSonghuo = (RelativeLayout) findViewById(R.id.ll_songhuo);
        mIv3 = (ImageView) findViewById(R.id.iv_3);
        tIv3 = (TextView) findViewById(R.id.txt_3);
        mLlKuaidi = (RelativeLayout) findViewById(R.id.ll_kuaidi);
        //logo
        mIvLogo = (ImageView) findViewById(R.id.iv_logo);
        mGvLunbo = (MScrollerGridView) findViewById(R.id.gv_lunbo);
        mGvXiangqing = (MScrollerGridView) findViewById(R.id.gv_xiangqing);
        // 简介 EditText
        mEdJianjie = (EditText) findViewById(R.id.ed_jianjie);
        mIvBaocun = (TextView) findViewById(R.id.iv_baocun);
//添加商品规格内容点击事件
        LinearLayout layout = (LinearLayout) findViewById(R.id.tianjia_lin);
        final LinearLayout mGuigeneirong = (LinearLayout) findViewById(R.id.guige_neirong);
        final TextView mTianjiaTxt = (TextView) findViewById(R.id.tianjia_txt);
        final TextView mTianjiaImg = (TextView) findViewById(R.id.tianjia_img);
        mFenlei_txt = (TextView) findViewById(R.id.fenlei_txt);

        // Held in a one-element array because the anonymous listener cannot reassign a captured
        // local. The starting value comes from the layout.
        final int[] visibility = {mGuigeneirong.getVisibility()};

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click flips the panel. From GONE it shows the panel with the collapse text and
                // icon; from VISIBLE it hides it and puts back the prompt text and the right-arrow
                // icon.
                if (visibility[0] == View.GONE) {
                    mGuigeneirong.setVisibility(View.VISIBLE);
                    mTianjiaTxt.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.shouqi);
                    // setCompoundDrawables draws a drawable using its own bounds. Without
                    // setBounds the icon would have zero size.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mTianjiaImg.setCompoundDrawables(null,null,drawable,null);
                    visibility[0] = View.VISIBLE;
                } else if (visibility[0] == View.VISIBLE) {
                    mGuigeneirong.setVisibility(View.GONE);
                    mTianjiaTxt.setText("请添加商品规格");
                    Drawable drawable = getResources().getDrawable(R.mipmap.right);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mTianjiaImg.setCompoundDrawables(null,null,drawable,null);
                    visibility[0] = View.GONE;
                }
            }
        });
        onListener();

    }

    private void onListener() {
        //保存按钮的点击事件
        mIvBaocun.setOnClickListener(this);
        // The activity's onClick handles all of these views and tells them apart by view id.
        mIvBack.setOnClickListener(this);
        mTvYiji.setOnClickListener(this);
        mTvErji.setOnClickListener(this);
        mTvTianjia.setOnClickListener(this);
        mLlDaodian.setOnClickListener(this);
        mLlSonghuo.setOnClickListener(this);
        mLlKuaidi.setOnClickListener(this);
        mIvLogo.setOnClickListener(this);
        mFenlei_txt.setOnClickListener(this);
        iv_question.setOnClickListener(this);

        //带编辑框的listView
        listViewAdapter = new ListViewAdapter1(this, mData);
        // The adapter's delete callback passes a row position, and that row is removed from mData,
        // the same list the adapter renders.
        mLvKucun.setAdapter(listViewAdapter);
        listViewAdapter.setOnClickMyTextView(new ListViewAdapter1.onClickMyTextView() {
            @Override
            public void myTextViewClick(int id) {
                mData.remove(id);
                listViewAdapter.notifyDataSetChanged();
            }
        });

        // Both grids start with just the "111" entry, so the only tile at first is the one that
        // opens the picker.
        imageAdapter = new ImageAdapter(this, pathList);
        imageAdapter1 = new ImageAdapter(this, pathList1);
        pathList.add("111");
        pathList1.add("111");
        mGvLunbo.setAdapter(imageAdapter);
        mGvXiangqing.setAdapter(imageAdapter1);

        // Deleting a detail tile: uploadedUrls maps the tile's local path to its uploaded URL, and
        // remove returns that URL so it can be dropped from urlList1. Because the argument is a
        // String, List.remove(Object) is chosen, not remove(int). If the upload has not returned
        // yet, the map gives null and urlList1 is left unchanged.
        imageAdapter1.setOnClickMyTextView(new ImageAdapter.onClickMyTextView() {
            @Override
            public void myTextViewClick(int id) {
                // Locks the list object, as upXQPhoto does, so removing the map entry and the list
                // entry cannot interleave with an upload adding both.
                synchronized (urlList1) {
                    // Example: pathList1 ["a.jpg","111"] with "a.jpg" mapped to URL u. Deleting
                    // position 0 removes u from urlList1, then "a.jpg" from pathList1, leaving
                    // ["111"].
                    urlList1.remove(uploadedUrls.remove(pathList1.get(id)));
                }
                pathList1.remove(id);
                imageAdapter1.notifyDataSetChanged();
            }
        });

        imageAdapter.setOnClickMyTextView(new ImageAdapter.onClickMyTextView() {
            @Override
            public void myTextViewClick(int id) {
                synchronized (urlList) {
                    urlList.remove(uploadedUrls.remove(pathList.get(id)));
                }
                pathList.remove(id);
                imageAdapter.notifyDataSetChanged();
            }
        });


        // Only a tap on the "111" tile opens the detail picker; tapping a photo does nothing.
        mGvXiangqing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check comes before the position check. A size of 6 means five photos
                // plus the trailing "111" entry, so any tap at that point is refused.
                if (pathList1.size() == 6){
                    ToastUtil.showShortToast("最多上传5张");
                    return;
                }
                if ("111".equals(pathList1.get(position))){
                    tag = 2 ;
                    dialogFragmentXiangqing.setCancelable(true);
                    dialogFragmentXiangqing.show(getSupportFragmentManager(), "dialog_to_take_photo");
                }

            }
        });


        // Carousel counterpart of the detail grid handler, with the same limit of five photos plus
        // the "111" entry. It sets tag 1 before showing its own dialog fragment.
        mGvLunbo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (pathList.size() == 6){
                    ToastUtil.showShortToast("最多上传5张");
                    return;
                }
                if ("111".equals(pathList.get(position))){
                    tag = 1 ;
                    dialogFragmentimage.setCancelable(true);
                    dialogFragmentimage.show(getSupportFragmentManager(), "dialog_to_take_photo");
                }
            }
        });

        // The TakePhoto instance is configured before any dialog exists, so the first capture
        // already uses the compression and option settings.
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        // Three fragments get the identical listener. Which slot a result fills is decided by tag,
        // not by which fragment was used.
        dialogFragmentLogo = new TakePhotoDialogFragment(this);
         dialogFragmentimage = new TakePhotoDialogFragment(this);
         dialogFragmentXiangqing = new TakePhotoDialogFragment(this);
        setDialogFragment(dialogFragmentLogo);
        setDialogFragment(dialogFragmentimage);
        setDialogFragment(dialogFragmentXiangqing);


    }

    /**
     * Both choices write into a fresh file named by the current millis under "/temp/" on external
     * storage, creating the folder if needed. They then hand its Uri to TakePhoto with crop
     * options and close the dialog. The result comes back through takeSuccess, takeFail or
     * takeCancel.
     */
    private void setDialogFragment(final TakePhotoDialogFragment dialogFragment) {
        dialogFragment.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                // getCropOptions runs at this moment, so the tag set before the dialog opened
                // decides between the square and the 4:3 crop.
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                dialogFragment.dismiss();
            }

            @Override
            public void onAlbumClickListener() {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                dialogFragment.dismiss();

            }
        });
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Pending NoHttp requests are cancelled before the queue is stopped, so no listener callback
     * reaches the finished activity. The OBS client is then closed, and any IOException is only
     * printed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        mQueue.cancelAll();
        mQueue.stop();
        try {
            obsClient.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned path goes where tag points. The logo replaces the single logo slot; carousel
     * and detail images are appended before the trailing "111" tile and uploaded in the
     * background.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        TImage image = result.getImage();
        String originalPath = image.getOriginalPath();
        Log.e("takeSuccess", image.getOriginalPath() + "---");
       switch (tag){
           case 0:
               logpath = originalPath;
               // Clearing logoUrl makes upStore refuse to save until this new logo's upload
               // returns 200. Without it, the previous logo's URL could be sent with a different
               // picture on screen.
               logoUrl = null;
               upSLPhoto(originalPath);
               Glide.with(NewlyGoodsActivity.this).load(image.getOriginalPath()).into(mIvLogo);
               break;
           case 1:
               // The "111" entry is removed by value, the photo is appended, and "111" is added
               // back so it stays last. Example: ["a.jpg","111"] becomes ["a.jpg","b.jpg","111"].
               pathList.remove("111");
               pathList.add(originalPath);
               pathList.add("111");
                // The URL reaches urlList only when this upload returns 200. urlList therefore
                // follows completion order, and a failed upload leaves a tile on screen with no
                // URL. Removing a tile later also drops its URL from urlList once it has returned.
                upLBjPhoto(originalPath);
               imageAdapter.notifyDataSetChanged();

               break;
           // Same handling as case 1 for the detail grid, uploading through upXQPhoto.
           case 2:
               pathList1.remove("111");
               pathList1.add(originalPath);
               pathList1.add("111");
                upXQPhoto(originalPath);
               imageAdapter1.notifyDataSetChanged();

               break;
       }


    }

    /**
     * This validates the form in order, and the first failing check shows its toast and stops.
     * deliveryTypes collects the chosen delivery options, e.g. "1,2," when the first two are on.
     */
    private void upStore() {
        // This copy of the delivery string is only used to check that at least one option is on;
        // sAuthCompany builds its own.
        deliveryTypes = "";
        if (ischoose1 == true) {
            deliveryTypes = "1,";
        }
        if (ischoose2 == true) {
            deliveryTypes = deliveryTypes + "2,";
        }
        if (ischoose3 == true) {
            deliveryTypes = deliveryTypes + "3,";
        }

        // Values typed into the spec rows are read back from the adapter. A null result is treated
        // like having no rows.
        List<ItemBean1> goodsData = listViewAdapter.getGoodsData();


        if (mGoodsName.getText().toString().equals("")) {
            ToastUtil.showShortToast("商品名称不能为空");
        } else if (mFenlei_txt.getText().toString().contains("请选择")) {
            ToastUtil.showShortToast("请选择分类");
        } else {
            if (mData.size() == 0  || goodsData == null) {
                ToastUtil.showShortToast("请添加商品规格");
            } else if (TextUtils.isEmpty(deliveryTypes)) {
                ToastUtil.showShortToast("请选择配送方式");
            } else if (TextUtils.isEmpty(logpath) || TextUtils.isEmpty(logoUrl)){
                Log.e("json", JSON.toJSONString(goodsData));
                ToastUtil.showShortToast("请上传缩略图");
            } else if (urlList.size() ==0){
                ToastUtil.showShortToast("请上传轮播图");

            } else  if (urlList1.size() ==0){
                ToastUtil.showShortToast("请上传详情图");

            }else  if (TextUtils.isEmpty(mEdJianjie.getText().toString())){
                ToastUtil.showShortToast("请填写商品简介");
            } else{
                // Reached only after every check has passed; the body is built and posted with
                // what 1.
                sAuthCompany();
            }

        }

    }

    // logo
    private void uplogoPhoto(final String url) {
        // Uploads a logo file and, on 200, passes the upList paths one by one to upIdjPhoto, which
        // then hands upList1 to upxiangqingPhoto. After the last detail upload, upxiangqingPhoto
        // posts the goods through sAuthCompany. Each step runs on a new thread started from the
        // previous one, so the uploads are strictly sequential. This method replaces obsClient
        // with a new client before it starts.
        obsClient = new ObsClient(ak, sk, endPoint);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(NewlyGoodsActivity.this, "正在加载...");
            progressDialog.show();
        } else {
            progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(url);
                if (!file.exists()){
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                // 判断 file 是文件还是目录
                String fileSuperName = "";
                if(file.isFile()) {
                    // The extension keeps its dot, for example "x.jpg" gives ".jpg". For a
                    // directory the name part stays empty.
                    fileSuperName = file.getName().substring(file.getName().lastIndexOf("."));
                }

                // The object key is a fixed prefix followed by the current millis and the
                // extension, so uploads differ by the time they start.
                String objectKey = "ios/storePicture/web_0/" + (System.currentTimeMillis() +fileSuperName); // objectkey
                PutObjectResult pObjectResult = putObject(objectKey, file);
                // A null result means putObject has already closed the dialog and shown the error
                // toast, so the thread just ends.
                if (pObjectResult == null) {
                    return;
                }
                if (pObjectResult.getStatusCode() == 200){
                    logoUrl = pObjectResult.getObjectUrl();
                    // The carousel chain starts only when there are queued paths; with an empty
                    // upList nothing follows the logo upload.
                    if (upList.size() > 0){
                        upIdjPhoto(upList.get(0));
                    }

                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showShortToast("上传图片错误");
                }
                Log.e("TransferPercentage", pObjectResult.getStatusCode() + "==" + pObjectResult.getObjectUrl());
            }
        }).start();
    }
    /**
     * Queues of local paths for the chained upload. The front entry is the one being uploaded, and
     * it is removed only after a 200.
     */
    private List<String> upList = new ArrayList<>();
    private List<String> upList1 = new ArrayList<>();
    /**
     * Local path of the chosen logo. upStore requires both this and logoUrl to be set.
     */
    private String logpath;
    /**
     * One link of the carousel chain: it uploads the front of upList, appends the URL to urlList,
     * removes that path, then starts the next link.
     */
    private void upIdjPhoto(final String url){

        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(url);
                if (!file.exists()){
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                // 判断 file 是文件还是目录
                String fileSuperName = "";
                if(file.isFile()) {
                    fileSuperName = file.getName().substring(file.getName().lastIndexOf("."));
                }

                String objectKey = "ios/storePicture/web_0/" + (System.currentTimeMillis() +fileSuperName); // objectkey
                PutObjectResult pObjectResult = putObject(objectKey, file);
                if (pObjectResult == null) {
                    return;
                }
                if (pObjectResult.getStatusCode() == 200){
                    String objectUrl = pObjectResult.getObjectUrl();
                    urlList.add(objectUrl);
                    upList.remove(0);
                   // When upList is empty the chain moves to the detail queue, which must then
                   // hold at least one path for get(0).
                   if ( upList.size() > 0){
                       upIdjPhoto(upList.get(0));
                   }else {
                       upxiangqingPhoto(upList1.get(0));
                   }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showShortToast("上传图片错误");
                }
            }
        }).start();
    }

    /**
     * One link of the detail chain. Each 200 appends to urlList1 and removes the front of upList1
     * until the queue is empty.
     */
    private void upxiangqingPhoto(final String url){

        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(url);
                if (!file.exists()){
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                // 判断 file 是文件还是目录
                String fileSuperName = "";
                if(file.isFile()) {
                    fileSuperName = file.getName().substring(file.getName().lastIndexOf("."));
                }

                String objectKey = "ios/storePicture/web_0/" + (System.currentTimeMillis() +fileSuperName); // objectkey
                PutObjectResult pObjectResult = putObject(objectKey, file);
                if (pObjectResult == null) {
                    return;
                }
                if (pObjectResult.getStatusCode() == 200){
                    String objectUrl = pObjectResult.getObjectUrl();
                    urlList1.add(objectUrl);
                    upList1.remove(0);
                    if ( upList1.size() > 0){
                        upxiangqingPhoto(upList1.get(0));
                    }else {
                        // The last detail upload posts the goods from this worker thread and then
                        // closes the OBS client; any IOException is only printed.
                        sAuthCompany();
                        try {
                            obsClient.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showShortToast("上传图片错误");
                }
            }
        }).start();
    }

    /**
     * Written by upStore. sAuthCompany declares its own local of the same name.
     */
    String  deliveryTypes="";
    String goodsTypeStr;
    /**
     * Synchronized because upload threads append while the UI thread reads and removes. Compound
     * updates together with uploadedUrls also lock on the list object itself.
     */
    List<String> urlList = Collections.synchronizedList(new ArrayList<String>());
    List<String> urlList1 = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Maps the local path of each finished carousel or detail upload to its object URL, so a tile
     * can find and remove its URL when deleted.
     */
    private Map<String, String> uploadedUrls = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Turns the spec rows into a JSON array string and joins the photo URLs with commas. It then
     * posts one JSON body with what 1, whose response closes the screen on code 1.
     */
    private void sAuthCompany() {
         JSONObject object = new JSONObject();
        try {
            JSONArray array=new JSONArray();
            for(int i = 0 ;i<mData.size();i++){
                JSONObject object1=new JSONObject();
                object1.put("type",mData.get(i).getName());
                // A price equal to the negotiable literal is sent as "-1"; any other price string
                // is passed through unchanged.
                if ("面议".equals(mData.get(i).getPrice())) {
                    object1.put("barterPrice","-1");
                } else {
                    object1.put("barterPrice",mData.get(i).getPrice());
                }

                object1.put("cashRate",mData.get(i).getCashPercent());
                object1.put("quantity",mData.get(i).getStock());
                array.put(object1);
            }
            // goodsTypeStr is sent as a string that holds JSON, not as a nested array. For
            // example, one row gives "[{\"type\":…,\"barterPrice\":…}]".
            goodsTypeStr=array.toString();

            // Built the same way as in upStore. With options 1 and 3 on it is "1,3,", and the
            // trailing comma is kept in deliveType.
            String deliveryTypes = "";
            if (ischoose1 == true) {
                deliveryTypes = "1,";
            }
            if (ischoose2 == true) {
                deliveryTypes = deliveryTypes + "2,";
            }
            if (ischoose3 == true) {
                deliveryTypes = deliveryTypes + "3,";
            }

            Log.e("配货方式", deliveryTypes);
            request = NoHttp.createJsonObjectRequest(Url.BARTERGOODSSAVE, RequestMethod.POST);
            request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));

            String goodsPhotoUrls = "";
            // Joined with a trailing comma that the substring further down strips: ["u1","u2"]
            // gives "u1,u2," and then "u1,u2". This relies on upStore having checked that both
            // lists are non-empty, since an empty string would give substring(0, -1).
            for (int i = 0; i < urlList.size(); i++) {
                goodsPhotoUrls += urlList.get(i) + ",";
            }
            String xiangqings = "";
            for (int i = 0; i < urlList1.size(); i++) {
                xiangqings += urlList1.get(i) + ",";
            }

            object.put("name", mGoodsName.getText().toString());
            // autId is read from the intent that started this activity.
            object.put("autId", getIntent().getStringExtra("autId"));
            object.put("categoryId", categoryId);
            object.put("goodsTypeStr",goodsTypeStr);
            // logoUrl stays null until the logo upload returns 200. upStore checks both logpath
            // and logoUrl.
            object.put("mainPhoto", logoUrl);
            object.put("goodsPhoto", goodsPhotoUrls.substring(0, goodsPhotoUrls.length() - 1));
            object.put("deliveType", deliveryTypes);
            object.put("pictures", xiangqings.substring(0, xiangqings.length() - 1));
            object.put("details", mEdJianjie.getText().toString());


        } catch (JSONException e) {
            // A JSONException is only printed; whatever was put into the object so far is still
            // sent below.
            e.printStackTrace();
        }
        // The object is sent as the raw JSON body rather than as form fields, unlike the category
        // requests.
        request.setDefineRequestBodyForJson(object.toString());
        Log.e("personInfos", object.toString());
        mQueue.add(1, request, responseListener);
    }

    private String logoUrl;
    /**
     * Delivery option flags. Option 1 starts on, so deliveryTypes is "1," unless the user turns it
     * off.
     */
    boolean ischoose1 = true;
    boolean ischoose2 = false;
    boolean ischoose3 = false;
    /**
     * Dispatches by view id for every view registered in onListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_question:
                showIntrouceDialog();
                break;
            case R.id.iv_logo:
                // Setting tag to 0 before the dialog opens makes getCropOptions choose the square
                // crop and makes takeSuccess treat the result as the logo.
                tag = 0;
                dialogFragmentLogo.setCancelable(true);
                dialogFragmentLogo.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;


            case R.id.fenlei_txt:
                Log.e("点击","11111111111");
                setDiaLog2();
                break;
            case R.id.tv_yiji:
                // The first-level popup opens only when mSpinerPopWindow exists; it takes the
                // width of the text view it drops from.
                if (mSpinerPopWindow != null) {
                    mSpinerPopWindow.setWidth(mTvYiji.getWidth());
                    mSpinerPopWindow.showAsDropDown(mTvYiji);
                }
                break;

            case R.id.tv_erji:
                // Uses the parentId chosen in the first-level popup and fetches its children with
                // what 4.
                if (!TextUtils.isEmpty(parentId)) {
                    erjifeiLei(parentId);
                } else {
                    ToastUtil.showShortToast("请选择一级分类");
                }

                break;
            case R.id.tv_tianjia:
                // Adds a blank spec row; the adapter collects what the user types into it through
                // getGoodsData.
                mData.add(new ItemBean1("", "",""));
                listViewAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_daodian:
                Log.e("点击1", ischoose1+"11111111111111111");
                // Each of the three delivery tiles flips its own flag. When on, it turns to the
                // grey style and false; when off, it turns to yellow with the tick image, black
                // text and true.
                if (ischoose1) {
                    Log.e("点击1", ischoose1+"22222222222222");
                    mLlDaodian.setBackgroundResource(R.color.wxz);
                    mIv1.setBackgroundResource(R.color.wxz);
                    tIv1.setTextColor(getResources().getColor(R.color.wxz_txt));
                    ischoose1 = false;
                } else {
                    Log.e("点击1", ischoose1+"3333333333333333");
                    mLlDaodian.setBackgroundResource(R.color.yellow);
                    mIv1.setBackgroundResource(R.mipmap.duii);
                    tIv1.setTextColor(getResources().getColor(R.color.black));
                    ischoose1 = true;
                }
                break;
            case R.id.ll_songhuo:
                Log.e("点击2", ischoose2+"111111111111111");
                if (ischoose2) {
                    Log.e("点击2", ischoose2+"222222222222222");
                    mLlSonghuo.setBackgroundResource(R.color.wxz);
                    mIv2.setBackgroundResource(R.color.wxz);
                    tIv2.setTextColor(getResources().getColor(R.color.wxz_txt));
                    ischoose2 = false;
                } else {
                    Log.e("点击2", ischoose2+"33333333333333333333");
                    mLlSonghuo.setBackgroundResource(R.color.yellow);
                    mIv2.setBackgroundResource(R.mipmap.duii);
                    tIv2.setTextColor(getResources().getColor(R.color.black));
                    ischoose2 = true;
                }
                break;
            case R.id.ll_kuaidi:
                Log.e("点击3", ischoose3+"1111111111111111111");
                if (ischoose3) {
                    Log.e("点击3", ischoose3+"2222222222222222222");
                    mLlKuaidi.setBackgroundResource(R.color.wxz);
                    mIv3.setBackgroundResource(R.color.wxz);
                    tIv3.setTextColor(getResources().getColor(R.color.wxz_txt));
                    ischoose3 = false;
                } else {
                    Log.e("点击3", ischoose3+"33333333333333333333333");
                    mLlKuaidi.setBackgroundResource(R.color.yellow);
                    mIv3.setBackgroundResource(R.mipmap.duii);
                    tIv3.setTextColor(getResources().getColor(R.color.black));
                    ischoose3 = true;
                }
                break;
            case R.id.iv_baocun: //保存
                upStore();
                break;


        }
    }
    private void configCompress(TakePhoto takePhoto) {
        int maxSize;
        // 1024*100 is 102400 bytes, the maximum size passed to the compressor, alongside a maximum
        // of 800 pixels.
        maxSize = 1024*100;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        // Compression settings are applied once here, and every later capture or gallery pick uses
        // them.
        takePhoto.onEnableCompress(config, false);

    }
    /**
     * 配置TakePhoto
     *
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        // Uses the system picker instead of TakePhoto's own gallery, and turns on the library's
        // image-correction option.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 获取截图配置
     */
    private CropOptions getCropOptions() {

        CropOptions.Builder builder = new CropOptions.Builder();
        // For the logo, both aspect values are dip2px(260), which makes the crop square (1:1).
        // Carousel and detail images are cropped at 4:3.
        if (tag == 0) {
            Log.e("logo_\u526a\u5207", "success");
            builder.setAspectX(ScreenUtil.dip2px(this,260)).setAspectY(ScreenUtil.dip2px(this,260));
        }else {
        Log.e("qita_\u526a\u5207", "success");
        builder.setAspectX(4).setAspectY(3);
    }

        // The crop is done by TakePhoto's own cropper rather than another app.
        builder.setWithOwnCrop(true);
        return builder.create();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard closes once, when a touch starts outside
        // the focused field.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyBord(view, ev)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Returns true only when the focused view is an EditText and the touch lies outside it; any
     * other focus gives false.
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        boolean ret = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] location = { 0, 0 };
            // Example: a field at left 40 and top 300, 600 by 100 in size, spans x from 40 to 640
            // and y from 300 to 400. A touch at (50, 350) is inside and gives false; one at (50,
            // 500) gives true.
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the edge counts as outside and
            // hides the keyboard.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                ret = false;
            } else {
                ret = true;
            }
        }
        return ret;
    }
    /**
     * 隐藏输入法
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        // Nothing is done when there is no window token.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    /**
     * Uploads on the calling worker thread. An ObsException closes the progress dialog, shows
     * the upload error and gives null.
     */
    private PutObjectResult putObject(String objectKey, File file) {
        try {
            // Every upload goes into the bucket "nyh" under the given key.
            return obsClient.putObject("nyh", objectKey, file);
        } catch (ObsException e) {
            e.printStackTrace();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtil.showShortToast("上传图片错误");
            return null;
        }
    }

    // 上传logo
    private void upSLPhoto( final String url) {
        // This uses the shared client made in onCreate, which the carousel and detail uploads also
        // use; replacing it here would close it under an upload still running.
        if (progressDialog == null) {
            // The dialog is shown on the UI thread before the worker starts; the worker later
            // dismisses it in both the success and the error branch.
            progressDialog = new ProgressDialog(NewlyGoodsActivity.this, "正在加载...");
            progressDialog.show();
        } else {
            progressDialog.show();
        }
        // On 200 the object URL becomes logoUrl, which upStore requires and sAuthCompany sends as
        // mainPhoto.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(url);
                if (!file.exists()){
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                // 判断 file 是文件还是目录
                String fileSuperName = "";
                if(file.isFile()) {
                    fileSuperName = file.getName().substring(file.getName().lastIndexOf("."));
                }

                String objectKey = "ios/storePicture/web_0/" + (System.currentTimeMillis() +fileSuperName); // objectkey
                PutObjectResult pObjectResult = putObject(objectKey, file);
                if (pObjectResult == null) {
                    return;
                }
                if (pObjectResult.getStatusCode() == 200){
                    logoUrl = pObjectResult.getObjectUrl();
                    Log.e("缩略图",logoUrl);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showShortToast("上传图片错误");
                }
                Log.e("TransferPercentage", pObjectResult.getStatusCode() + "==" + pObjectResult.getObjectUrl());
            }
        }).start();
    }

    // 轮播图
    private void upLBjPhoto(final String url) {

        // Uploads one carousel photo in the background; takeSuccess has already added its tile. No
        // dialog is shown here, but an existing one is dismissed when the upload ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(url);
                if (!file.exists()){
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                // 判断 file 是文件还是目录
                String fileSuperName = "";
                if(file.isFile()) {
                    fileSuperName = file.getName().substring(file.getName().lastIndexOf("."));
                }

                String objectKey = "ios/storePicture/web_0/" + (System.currentTimeMillis() +fileSuperName); // objectkey
                PutObjectResult pObjectResult = putObject(objectKey, file);
                if (pObjectResult == null) {
                    return;
                }
                if (pObjectResult.getStatusCode() == 200){
                    String objectUrl = pObjectResult.getObjectUrl();
                    // The URL and its path mapping are added under the list's lock, so the delete
                    // listener sees either both or neither.
                    synchronized (urlList) {
                        urlList.add(objectUrl);
                        // The key is the same local path string that takeSuccess put into
                        // pathList, which lets a tile deletion find this URL.
                        uploadedUrls.put(url, objectUrl);
                    }
                    Log.e("轮播图",objectUrl);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showShortToast("上传图片错误");
                }
            }
        }).start();
    }
    // 详情图轮播
    private void upXQPhoto(final String url) {

        // Detail counterpart of upLBjPhoto: it appends to urlList1 and records the path mapping
        // under urlList1's lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(url);
                if (!file.exists()){
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                // 判断 file 是文件还是目录
                String fileSuperName = "";
                if(file.isFile()) {
                    fileSuperName = file.getName().substring(file.getName().lastIndexOf("."));
                }

                String objectKey = "ios/storePicture/web_0/" + (System.currentTimeMillis() +fileSuperName); // objectkey
                PutObjectResult pObjectResult = putObject(objectKey, file);
                if (pObjectResult == null) {
                    return;
                }
                if (pObjectResult.getStatusCode() == 200){
                    String objectUrl = pObjectResult.getObjectUrl();
                    synchronized (urlList1) {
                        urlList1.add(objectUrl);
                        uploadedUrls.put(url, objectUrl);
                    }
                    Log.e("详情图",objectUrl);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showShortToast("上传图片错误");
                }
            }
        }).start();
    }

    /**
     * Opens the two-column category dialog. If a level is not loaded yet, it starts that request
     * and returns, and the user has to tap again once the data has arrived.
     */
    private void setDiaLog2() {
        // With no first-level data, it refetches it with what 3, which also chains the
        // second-level load.
        if (firstFeiLeiBeanData == null) {
            feiLei();
            return;
        }
        if (erjiData == null) {
            initData();
            return;
        }
        // The builder is created and shown once; later calls show the same dialog again.
        if (builder2 == null) {
            builder2 = new MyDialog.Builder(this)
                    .setContentView(R.layout.dialog_back_card2)
                    .setStyle(R.style.orderokDialog).setWidth(0.8f)
                    .setHeight(0.8f)
                    .isFlag(true).isCancel(true)
                    .show();

        } else {
            builder2.show();
        }
        // The views are looked up again from the same content view each time, so the fields keep
        // pointing at the live widgets.
        final View view = builder2.getContentView();
        if (view != null) {
            yijiRecy = (RecyclerView) view.findViewById(R.id.recy_province);
            erjiRecy = (RecyclerView) view.findViewById(R.id.recy_city);
            sure_txt = (TextView) view.findViewById(R.id.tv_sure);

            Log.e("数据进入",firstFeiLeiBeanData.size()+"");
            Log.e("数据进入1",erjiData.size()+"");
            // The adapters and layout managers are created on the first open only. Later opens
            // just refresh them; the what 5 branch may already have replaced the second-level
            // adapter.
            if (provinceDialogAdapter == null) {
                provinceDialogAdapter = new BackProvinceDialogAdapter(firstFeiLeiBeanData, this);
                provinceManager = new LinearLayoutManager(this);
                yijiRecy.setLayoutManager(provinceManager);
                yijiRecy.setHasFixedSize(true);
                provinceDialogAdapter.setOnItemClickListener(this);
                yijiRecy.setAdapter(provinceDialogAdapter);
            }else {
                provinceDialogAdapter.notifyDataSetChanged();
            }
            if (cityDialogAdapter == null) {
                cityDialogAdapter = new BackCityDialogAdapter(erjiData,this);
                cityManager = new LinearLayoutManager(this);
                erjiRecy.setLayoutManager(cityManager);
                erjiRecy.setHasFixedSize(true);
                cityDialogAdapter.setOnItemClickListener(this);
                erjiRecy.setAdapter(cityDialogAdapter);
            }else {
                cityDialogAdapter.notifyDataSetChanged();
            }
            // Both indexes start at 0, so confirming without any tap shows the first entry of each
            // list.
            yijiname = firstFeiLeiBeanData.get(yijiIndex).getTitle();
            erjiname = erjiData.get(erjiIndex).getTitle();
            // Confirm writes "first-second" into mFenlei_txt, for example "A-B", and closes the
            // dialog; categoryId is left as the earlier steps set it.
            sure_txt.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Log.e("选择分类", yijiname + erjiname);
                    mFenlei_txt.setText(yijiname + "-" + erjiname);
                    if (builder2 != null) {
                        builder2.dismiss();
                    }
                }
            });
        }
    }
    /**
     * A first-level row tap stores its index and fetches that entry's children with what 5. That
     * branch resets erjiIndex to 0 and reloads the names and categoryId.
     */
    @Override public void ItemOnclick(int position, boolean isState) {
        yijiIndex = position;
        String yijiId =firstFeiLeiBeanData.get(yijiIndex).getId()+"";
        Log.e("一级id",yijiId);
        // The request runs asynchronously. The confirm listener below reads yijiname and erjiname
        // when clicked, so it shows the new names only once the what 5 response has arrived.
        erjifeiLeis(yijiId);
        sure_txt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                Log.e("选择分类1", yijiname + erjiname);
                mFenlei_txt.setText(yijiname + "-" + erjiname);
                if (builder2 != null) {
                    builder2.dismiss();
                }
            }
        });

    }

    /**
     * Positions into firstFeiLeiBeanData and erjiData for the current dialog choice.
     */
    private int yijiIndex = 0;
    private int erjiIndex = 0;
    /**
     * A second-level row tap sets both names and categoryId immediately from erjiData, with no
     * request.
     */
    @Override public void ItemOnclick3(int position, boolean isState) {
        erjiIndex = position;
        yijiname = firstFeiLeiBeanData.get(yijiIndex).getTitle();
        erjiname = erjiData.get(erjiIndex).getTitle();
        categoryId = erjiData.get(erjiIndex).getId();
        Log.e("二级id",categoryId+"");
        sure_txt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mFenlei_txt.setText(yijiname + "-" + erjiname);
                Log.e("选择分类3", yijiname + erjiname);
                if (builder2 != null) {
                    builder2.dismiss();
                }
            }
        });
    }
    /**
     * Shows the explanation dialog at 80% of the screen width with wrapped height, centred. It
     * closes on back, on an outside touch or on its button.
     */
    private void showIntrouceDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_introduce);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenUtil.getWidth(this) * 0.8f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // The transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tvSure).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    private SpinerPopWindow<String> mSpinerPopWindow;
    private SpinerPopWindow<String> mSpinerPopWindow1;
    private SpinerPopWindow<String> mSpinerPopWindow2;
    /**
     * Takes the chosen first-level title and its id with the same index i, then loads the children
     * with what 5.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            mSpinerPopWindow.dismiss();
            mTvYiji.setText(list.get(i));
            parentId = firstFeiLeiBeanData.get(i).getId() + "";
            // 根据一级分类的选择，查询二级分类列表
            erjifeiLeis(parentId);
        }
    };

    /**
     * Relies on list1 and erjiData being filled together, so index i gives the title and the id of
     * the same category.
     */
    private AdapterView.OnItemClickListener itemClickListener1 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            mSpinerPopWindow1.dismiss();
            mTvErji.setText(list1.get(i));
            categoryId = erjiData.get(i).getId();
        }
    };
}
