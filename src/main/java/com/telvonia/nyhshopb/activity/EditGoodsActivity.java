/*
 * Edits an existing barter goods listing. On create it asks for the goods details (what 5) and the
 * top-level categories (what 3), and the details reply then asks for the matching second-level
 * categories (what 4); all requests share one NoHttp queue and one responseListener that switches
 * on the what code. Carousel and detail images are kept in pathList and pathList1 as remote URLs
 * or local paths, each list ending with a "111" marker that acts as the add tile. Saving checks
 * the form, then uploads each image that is still local to OBS storage, one upload at a time on
 * worker threads, with each finished upload starting the next. The last step, sAuthCompany, posts
 * the merged URLs and spec rows as the save request (what 1).
 */
package com.telvonia.nyhshopb.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.ImageAdapter;
import com.telvonia.nyhshopb.adapter.ListViewAdapter1;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.BartergoodsInfoBean;
import com.telvonia.nyhshopb.bean.FirstFeiLeiBean;
import com.telvonia.nyhshopb.bean.ItemBean1;
import com.telvonia.nyhshopb.fragment.TakePhotoDialogFragment;
import com.telvonia.nyhshopb.http.ServerAddress;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.ui.MyListView;
import com.telvonia.nyhshopb.ui.ProgressDialog;
import com.telvonia.nyhshopb.ui.SpinerPopWindow;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image picks arrive through the TakePhotoActivity callbacks takeSuccess, takeFail and takeCancel,
 * and every clickable view in the form routes to the single onClick below.
 */
public class EditGoodsActivity extends TakePhotoActivity implements  View.OnClickListener {
    private TakePhoto takePhoto;//拍照工具类
    private LinearLayout mIvBack;
    private EditText mGoodsName;
    private TextView mTvYiji;
    private TextView mTvErji;
    private TextView mTvTianjia;
    private MyListView mLvKucun;
    private ImageView mIv1;
    private LinearLayout mLlDaodian;
    private ImageView mIv2;
    private LinearLayout mLlSonghuo;
    private ImageView mIv3;
    private LinearLayout mLlKuaidi;
    private ImageView mIvLogo;
    private MScrollerGridView mGvLunbo;
    private MScrollerGridView mGvXiangqing;
    private EditText mEdJianjie;
    private ImageView mIvBaocun;
    private TakePhotoDialogFragment dialogFragmentLogo;
    private TakePhotoDialogFragment dialogFragmentXiangqing;
    private TakePhotoDialogFragment dialogFragmentimage;
    /**
     * Titles of the first-level categories, in the same order as firstFeiLeiBeanData, so one
     * spinner position indexes both lists.
     */
    private ArrayList<String> list=new ArrayList<>();
    /**
     * Titles of the second-level categories, in the same order as erjiData, so one spinner
     * position in mSpinerPopWindow1 indexes both lists.
     */
    private ArrayList<String> list1=new ArrayList<>();
    private ImageView iv_question;
    /**
     * Spec and stock rows shown in mLvKucun. Rows loaded from the server carry their id; rows
     * added with the add button carry an empty id.
     */
    private List<ItemBean1> mData=new ArrayList<>();
    private ImageView iv_chenggong;
    private TextView mTvTitle;
    private SpinerPopWindow<String> mSpinerPopWindow;
    private SpinerPopWindow<String> mSpinerPopWindow1;
    private List<FirstFeiLeiBean.DataBean> firstFeiLeiBeanData;
    private List<FirstFeiLeiBean.DataBean> erjiData;
    /**
     * Second-level category id sent as categoryId on save. The details reply sets it, a new
     * first-level pick resets it to that level's first child (what 6), and a second-level pick
     * sets it directly.
     */
    private int categoryId;

    /**
     * The endpoint and key pair build every ObsClient: the one in onCreate and the new ones made
     * after a save fails.
     */
    String endPoint = ServerAddress.map("obs.cn-north-4.myhuaweicloud.com");
    String ak = "YOUR_OBS_ACCESS_KEY";
    String sk = "YOUR_OBS_SECRET_KEY";
    private ListViewAdapter1 listViewAdapter;
    private ObsClient obsClient;
    /**
     * Stays -1 until the first pick. It must be set before a picker dialog is shown, because
     * getCropOptions reads it when the pick starts and takeSuccess reads it when the result comes
     * back.
     */
    private int tag=-1;//0是Logo  1是轮播图  2是详情图
    /**
     * Carousel entries, each a remote URL starting with "http" or a local file path. Once the
     * details arrive, the last entry is always the "111" add-tile marker.
     */
    private List<String> pathList=new ArrayList<>();
    /**
     * Detail-image entries, with the same URL-or-path rule and the same trailing "111" marker as
     * pathList.
     */
    private List<String> pathList1=new ArrayList<>();
    private ImageAdapter imageAdapter;
    private ImageAdapter imageAdapter1;
    private RequestQueue mQueue;
    /**
     * Shared request slot. Each builder method overwrites it and hands it to mQueue at once, so
     * only the most recent request is held here.
     */
    private Request<JSONObject> request;
    private ProgressDialog progressDialog;
    private String goodsid;
    /**
     * Logo URL sent as mainPhoto. It is either the existing http URL reused as it is, or the
     * object URL returned by the logo upload.
     */
    private String logoUrl;
    /**
     * Id of the chosen first-level category, held as a string because it is passed straight into
     * the classify request.
     */
    private String parentId;
    /**
     * JSON array text of the spec rows, rebuilt by every sAuthCompany call.
     */
    private String personInfos;
    private LinearLayout ll_shenhe;
    private ImageView iv_shenhe;
    private TextView tv_shibai;
    private TextView tv_yuanyin;


    /**
     * The what codes enqueued in this class are 1 save, 3 first-level categories, 4 second-level
     * categories for the loaded goods, 5 goods details, 6 second-level categories after a new
     * first-level pick, and 7 spec-row deletion.
     */
    OnResponseListener responseListener = new OnResponseListener<JSONObject>() {

        // Creates the progress dialog on first use and reuses it afterwards. uplogoPhoto shows the
        // same instance, so the dialog stays up across the uploads and the save request.
        @Override
        public void onStart(int what) {
            if (progressDialog==null){
                progressDialog = new ProgressDialog(EditGoodsActivity.this,"正在加载...");
                progressDialog.show();
            }else{
                progressDialog.show();
            }
        }
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson=new Gson();
            Log.e("onStart",response.get().toString()+"--");
            switch (what){
                case 1:
                    try {
                        // A code of 1 means the save was accepted, so the screen closes. Any other
                        // code is treated as a rejection.
                        if (response.get().getInt("code")==1){
                            ToastUtil.showShortToast("编辑成功");
                            finish();
                        }else{
                            // On rejection, save is enabled again because upStore disabled it. A
                            // new ObsClient is built because the upload chain closed the old one
                            // just before sending this request, and a second save would otherwise
                            // upload through a closed client.
                            progressDialog.dismiss();
                            mIvBaocun.setClickable(true);
                            obsClient = new ObsClient(ak,sk,endPoint);
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        if (response.get().getInt("code")==1){
                            ToastUtil.showShortToast("认证提交成功，请耐心等待审核");
                            finish();
                        }else{
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1){
                            // The reply is parsed into beans, initData copies the titles into
                            // list, and the spinner is built only now, over the filled list.
                            FirstFeiLeiBean firstFeiLeiBean = gson.fromJson(response.get().toString(), FirstFeiLeiBean.class);
                            firstFeiLeiBeanData = firstFeiLeiBean.getData();
                            initData();

                            mSpinerPopWindow = new SpinerPopWindow<String>(EditGoodsActivity.this,list,itemClickListener);
                        }else if (code == 0){
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1){
                            FirstFeiLeiBean firstFeiLeiBean = gson.fromJson(response.get().toString(), FirstFeiLeiBean.class);
                            erjiData = firstFeiLeiBean.getData();
                            // Appends to list1 without clearing it. This branch runs once, from
                            // the request sent in the details reply.
                            for (int i = 0; i < erjiData.size(); i++) {
                                list1.add(erjiData.get(i).getTitle());
                            }

                            mSpinerPopWindow1 = new SpinerPopWindow<String>(EditGoodsActivity.this,list1,itemClickListener1);
                        }else if (code == 0){
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1){
                            BartergoodsInfoBean bartergoodsInfoBean = gson.fromJson(response.get().toString(), BartergoodsInfoBean.class);
                            BartergoodsInfoBean.BarterGoodsBean barterGoods = bartergoodsInfoBean.getBarterGoods();

                            mGoodsName.setText(barterGoods.getName());

                            // Both ids are kept from the loaded goods, so saving without a new
                            // category pick sends the current category unchanged.
                            categoryId = barterGoods.getCategoryId();
                            parentId = barterGoods.getParentCategoryId()+"";

                            mTvYiji.setText(barterGoods.getParentCategoryName());
                            mTvErji.setText(barterGoods.getCategoryName());

                            // For state "0" and state "1", the review panel is hidden and
                            // iv_chenggong shows its own image for that state. State "2" shows the
                            // review panel with the check message in tv_yuanyin. Any other value
                            // leaves the views as they are.
                            String state = barterGoods.getState();

                            if ("0".equals(state)){
                                ll_shenhe.setVisibility(View.GONE);
                                iv_shenhe.setVisibility(View.GONE);
                                iv_chenggong.setVisibility(View.VISIBLE);
                                iv_chenggong.setBackgroundResource(R.mipmap.daishenhe);
                            }else if ("1".equals(state)){
                                ll_shenhe.setVisibility(View.GONE);
                                iv_shenhe.setVisibility(View.GONE);
                                iv_chenggong.setVisibility(View.VISIBLE);
                                iv_chenggong.setBackgroundResource(R.mipmap.shenhechenggong);
                            }else if ("2".equals(state)){
                                ll_shenhe.setVisibility(View.VISIBLE);
                                iv_shenhe.setVisibility(View.VISIBLE);
                                iv_chenggong.setVisibility(View.GONE);
                                tv_yuanyin.setText(barterGoods.getGoodsCheckMsg());
                            }

                            // The second-level list can only be requested now, because parentId
                            // comes from this reply.
                            erjifeiLei(parentId+"");

                            List<BartergoodsInfoBean.BarterGoodsBean.GoodsTypeBean> goodsType = barterGoods.getGoodsType();

                            // Each goods type becomes a row that keeps its server id, so
                            // sAuthCompany sends the id and the row is updated rather than added.
                            // cashRate arrives as text and is parsed to an int.
                            for (int i = 0; i < goodsType.size(); i++) {
                                ItemBean1 itemBean = new ItemBean1("", "", "");
                                itemBean.setName(goodsType.get(i).getType());
                                itemBean.setId(goodsType.get(i).getId()+"");
                                itemBean.setPrice(goodsType.get(i).getBarterPrice()+"");
                                itemBean.setStock(goodsType.get(i).getQuantity()+"");
                                itemBean.setCashPercent(Integer.parseInt(goodsType.get(i).getCashRate()));
                                mData.add(itemBean);
                            }

                            listViewAdapter.notifyDataSetChanged();

                            String deliveType = barterGoods.getDeliveType();

                            // Checks the delivery options as substrings. For example, "1,3," sets
                            // flags 1 and 3 and leaves flag 2 at its default of false. Only option
                            // 1 needs an else branch, because its field starts as true.
                            if (deliveType != null){

                                if (deliveType.contains("1")){
                                    ischoose1=true;
                                    mIv1.setBackgroundResource(R.mipmap.xuanzhonglv);
                                }else{
                                    ischoose1=false;
                                    mIv1.setBackgroundResource(R.mipmap.weixuanzhongh);
                                }
                                if (deliveType.contains("2")){
                                    ischoose2=true;
                                    mIv2.setBackgroundResource(R.mipmap.xuanzhonglv);
                                }
                                if (deliveType.contains("3")){
                                    ischoose3=true;
                                    mIv3.setBackgroundResource(R.mipmap.xuanzhonglv);
                                }
                            }

                            // logpath now holds the remote URL, so uplogoPhoto sees the "http"
                            // prefix and skips uploading the logo unless the user picks a new one.
                            logpath = barterGoods.getMainPhoto();

                            Glide.with(EditGoodsActivity.this)
                                    .load(barterGoods.getMainPhoto())
                                    .into(mIvLogo);

                            if (!TextUtils.isEmpty(barterGoods.getDetails())){
                                mEdJianjie.setText(barterGoods.getDetails().toString());
                            }

                            String goodsPhoto = barterGoods.getGoodsPhoto();

                            if (!TextUtils.isEmpty(goodsPhoto)){
                                // The photos arrive comma-separated. For example, "A,B" becomes
                                // [A, B], and then the marker is added to give [A, B, "111"].
                                String[] split1 = goodsPhoto.split(",");

                                for (int i = 0; i < split1.length; i++) {
                                    pathList.add(split1[i]);
                                }
                            }

                                // The marker is added even when there are no photos, so the
                                // carousel grid always shows an add tile.
                                pathList.add("111");

                                Log.e("pathList",pathList.size()+"");
                                imageAdapter.notifyDataSetChanged();

                            // The detail pictures are split the same way, and their grid also ends
                            // with the marker.
                            String[] split1 = barterGoods.getPictures().split(",");

                            for (int i = 0; i < split1.length; i++) {
                                pathList1.add(split1[i]);
                            }

                            pathList1.add("111");

                            imageAdapter1.notifyDataSetChanged();
                        }else if (code == 0){
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1){
                            // Cleared first so that list1 holds only the children of the newly
                            // picked parent, unlike the appending done in what 4.
                            list1.clear();
                            FirstFeiLeiBean firstFeiLeiBean = gson.fromJson(response.get().toString(), FirstFeiLeiBean.class);
                            erjiData = firstFeiLeiBean.getData();
                            for (int i = 0; i < erjiData.size(); i++) {
                                list1.add(erjiData.get(i).getTitle());
                            }

                            // A new first-level pick resets the second level to its first entry
                            // and that entry's id, when the new level has any entries.
                            if (!list1.isEmpty()){
                                mTvErji.setText(list1.get(0));

                                categoryId=erjiData.get(0).getId();
                            }
                            mSpinerPopWindow1 = new SpinerPopWindow<String>(EditGoodsActivity.this,list1,itemClickListener1);
                        }else if (code == 0){
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1){
                            // The row was already removed from mData before this request was sent,
                            // so an error message here does not bring the row back.
                            ToastUtil.showShortToast("删除成功");
                        }else if (code == 0){
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Only a failed save is handled here. It restores the save button and the storage
            // client the same way a rejection does. Every other failure just has its dialog closed
            // in onFinish.
            if (what == 1){
                mIvBaocun.setClickable(true);
                obsClient = new ObsClient(ak,sk,endPoint);
                ToastUtil.showShortToast("网络错误");
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after every request, whether it succeeded or failed, so the dialog shown in
            // onStart or uplogoPhoto is always dismissed here.
            progressDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newly_goods);
        // The queue must exist before getinfo and feiLei enqueue their requests below.
        mQueue = NoHttp.newRequestQueue();
        obsClient = new ObsClient(ak,sk,endPoint);
        StatusBarCompat.compat(EditGoodsActivity.this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, EditGoodsActivity.this);

        MyApplication.getInstance().addActivity(this);
        // Goods id passed by the caller. It is sent as goodId to load the details and as id when
        // saving.
        goodsid = getIntent().getStringExtra("goodsid");

        // Views and adapters must be ready before any request is sent, because the replies write
        // into them.
        initView();
        getinfo();
        feiLei();
    }

    /**
     * Posts the goods id with the stored JWT token. The reply (what 5) fills the whole form.
     */
    private void getinfo() {
        request = NoHttp.createJsonObjectRequest(Url.BARTERGOODSINFO, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(EditGoodsActivity.this,"Token","token"));
        request.add("goodId",goodsid);
        mQueue.add(5,request,responseListener);
    }

    /**
     * Appends the titles without clearing, so list ends up in step with firstFeiLeiBeanData after
     * the single what-3 reply.
     */
    private void initData() {

        for (int i = 0; i < firstFeiLeiBeanData.size(); i++) {
            list.add(firstFeiLeiBeanData.get(i).getTitle());
        }
    }

    /**
     * Type 1 with parentId "0" asks for the top-level categories.
     */
    private void feiLei() {
        request = NoHttp.createJsonObjectRequest(Url.CLASSIFY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(EditGoodsActivity.this,"Token","token"));
        request.add("type",1);
        request.add("parentId","0");
        mQueue.add(3,request,responseListener);
    }

    /**
     * Same request as erjifeiLei1, but tagged what 4, so the reply fills the list without changing
     * the second-level text shown on screen.
     */
    private void erjifeiLei(String id) {
        request = NoHttp.createJsonObjectRequest(Url.CLASSIFY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(EditGoodsActivity.this,"Token","token"));
        request.add("type",3);
        request.add("parentId",id);
        mQueue.add(4,request,responseListener);
    }

    /**
     * Tagged what 6, so the reply also resets mTvErji and categoryId to the first child of the new
     * parent.
     */
    private void erjifeiLei1(String id) {
        request = NoHttp.createJsonObjectRequest(Url.CLASSIFY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(EditGoodsActivity.this,"Token","token"));
        request.add("type",3);
        request.add("parentId",id);
        mQueue.add(6,request,responseListener);
    }

    /**
     * Deletes one spec row on the server. The ids parameter here carries a single row id.
     */
    private void bartergoodstype(String ids) {
        request = NoHttp.createJsonObjectRequest(Url.DELETEGOODSTYPE, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(EditGoodsActivity.this,"Token","token"));
        request.add("ids", ids);
        mQueue.add(7,request,responseListener);
    }

    private void initView() {
        mIvBack = (LinearLayout)findViewById(R.id.iv_back);
        iv_chenggong = (ImageView) findViewById(R.id.iv_chenggong);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mGoodsName = (EditText) findViewById(R.id.goods_name);
        mTvYiji = (TextView) findViewById(R.id.tv_yiji);
        mTvErji = (TextView) findViewById(R.id.tv_erji);
        mTvTianjia = (TextView) findViewById(R.id.tv_tianjia);
        iv_question = (ImageView) findViewById(R.id.iv_question);
        mLvKucun = (MyListView) findViewById(R.id.lv_kucun);
        mIv1 = (ImageView) findViewById(R.id.iv_1);
        mLlDaodian = (LinearLayout)findViewById(R.id.ll_daodian);
        ll_shenhe = (LinearLayout) findViewById(R.id.ll_shenhe);
        iv_shenhe = (ImageView) findViewById(R.id.iv_shenhe);
        tv_shibai = (TextView) findViewById(R.id.tv_shibai);
        tv_yuanyin = (TextView) findViewById(R.id.tv_yuanyin);


        mIv2 = (ImageView) findViewById(R.id.iv_2);
        mLlSonghuo = (LinearLayout)findViewById(R.id.ll_songhuo);
        mIv3 = (ImageView) findViewById(R.id.iv_3);
        mLlKuaidi = (LinearLayout)findViewById(R.id.ll_kuaidi);
        mIvLogo = (ImageView) findViewById(R.id.iv_logo);
        mGvLunbo = (MScrollerGridView) findViewById(R.id.gv_lunbo);
        mGvXiangqing = (MScrollerGridView) findViewById(R.id.gv_xiangqing);
        mEdJianjie = (EditText) findViewById(R.id.ed_jianjie);
        mIvBaocun = (ImageView) findViewById(R.id.iv_baocun);

        mTvTitle.setText("商品编辑");
        onListener();
    }

    /**
     * The adapters are built over mData, pathList and pathList1, so later changes to those lists
     * show up through notifyDataSetChanged.
     */
    private void onListener() {
        mIvBaocun.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvYiji.setOnClickListener(this);
        mTvErji.setOnClickListener(this);
        mTvTianjia.setOnClickListener(this);
        mLlDaodian.setOnClickListener(this);
        mLlSonghuo.setOnClickListener(this);
        mLlKuaidi.setOnClickListener(this);
        mIvLogo.setOnClickListener(this);
        iv_question.setOnClickListener(this);
        listViewAdapter = new ListViewAdapter1(EditGoodsActivity.this,mData);
        mLvKucun.setAdapter(listViewAdapter);

        // The row's id is read and its delete request queued before the row is removed, because
        // removing it first would lose the id.
        listViewAdapter.setOnClickMyTextView(new ListViewAdapter1.onClickMyTextView() {
            @Override
            public void myTextViewClick(int tag) {
                bartergoodstype(mData.get(tag).getId()+"");
                Log.e("bartergoodstype",mData.get(tag).getId()+"");
                mData.remove(tag);
                listViewAdapter.notifyDataSetChanged();
            }
        });

        imageAdapter = new ImageAdapter(EditGoodsActivity.this,pathList);
        imageAdapter1 = new ImageAdapter(EditGoodsActivity.this,pathList1);
        mGvLunbo.setAdapter(imageAdapter);
        mGvXiangqing.setAdapter(imageAdapter1);

        // Drops the tapped detail entry by index and refreshes the grid.
        imageAdapter1.setOnClickMyTextView(new ImageAdapter.onClickMyTextView() {
            @Override
            public void myTextViewClick(int tag) {
                pathList1.remove(tag);
                imageAdapter1.notifyDataSetChanged();
            }
        });

        // Drops the tapped carousel entry by index and refreshes the grid.
        imageAdapter.setOnClickMyTextView(new ImageAdapter.onClickMyTextView() {
            @Override
            public void myTextViewClick(int tag) {
                pathList.remove(tag);
                imageAdapter.notifyDataSetChanged();
            }
        });

        mGvXiangqing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A size of 6 means 5 images plus the marker, so a sixth image is refused with a
                // toast about the 5-image limit.
                if (pathList1.size() == 6) {
                    ToastUtil.showShortToast("最多上传5张");
                    return;
                }
                // Only the marker tile opens the picker; tapping an image tile does nothing here.
                if ("111".equals(pathList1.get(position))) {
                    tag = 2;
                    dialogFragmentXiangqing.setCancelable(true);
                    dialogFragmentXiangqing.show(getSupportFragmentManager(), "dialog_to_take_photo");
                }
            }
        });

        mGvLunbo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (pathList.size() == 6) {
                    ToastUtil.showShortToast("最多上传5张");
                    return;
                }
                // Same rule as the detail grid, with tag 1 sending the result to pathList.
                if ("111".equals(pathList.get(position))) {
                    tag = 1;
                    dialogFragmentimage.setCancelable(true);
                    dialogFragmentimage.show(getSupportFragmentManager(), "dialog_to_take_photo");
                }
            }
        });

        // Compression and gallery options are applied once, before any pick can start.
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        //拍照:包括四个功能 相机拍照 相册选择 拍照剪切 相册剪切
        dialogFragmentLogo = new TakePhotoDialogFragment(this);
        // Each image slot has its own dialog instance, and all three are wired the same way by
        // setDialogFragment.
        dialogFragmentimage = new TakePhotoDialogFragment(this);
        dialogFragmentXiangqing = new TakePhotoDialogFragment(this);

        setDialogFragment(dialogFragmentLogo);
        setDialogFragment(dialogFragmentimage);
        setDialogFragment(dialogFragmentXiangqing);
    }

    /**
     * Both choices make a timestamped .jpg under the external storage temp folder as the crop
     * output, create the folder if it is missing, and then close the dialog. getCropOptions runs
     * here, so the current tag decides the crop shape.
     */
    private void setDialogFragment(final TakePhotoDialogFragment dialogFragment){
        dialogFragment.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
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

    /**
     * Passes straight through to TakePhotoActivity; a cancelled pick changes nothing in the form.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Pending requests are cancelled and the queue stopped, so no listener callback touches the
     * views after destroy; then the storage client is closed.
     */
    @Override
    protected void onDestroy() {
        mQueue.cancelAll();
        mQueue.stop();
        try {
            obsClient.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Stores the original path, not a compressed copy. For the grids, the marker is removed and
     * added back so the new image sits just before the add tile. For example, [A, "111"] becomes
     * [A, p, "111"].
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        TImage image = result.getImage();
        String originalPath = image.getOriginalPath();
        Log.e("takeSuccess", image.getOriginalPath()+"---");
        if (tag == 0) {
            logpath = originalPath;
            Glide.with(EditGoodsActivity.this)
                    .load(image.getOriginalPath())
                    .into(mIvLogo);
        }else if (tag == 1){
            pathList.remove("111");
            pathList.add(originalPath);
            pathList.add("111");
            imageAdapter.notifyDataSetChanged();
        }else if (tag == 2){
            pathList1.remove("111");
            pathList1.add(originalPath);
            pathList1.add("111");
            imageAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Logo source: either a remote URL from the details reply or a local path from takeSuccess.
     * Empty means no logo has been set.
     */
    private String logpath;
    /**
     * Working copies that the upload chain uses up; pathList and pathList1 themselves are left as
     * they are.
     */
    private List<String> upList=new ArrayList<>();
    private List<String> upList1=new ArrayList<>();
    /**
     * Checks run in order: name, a second-level choice (the text still holds its "二级分类"
     * placeholder if none was made), logo, delivery, then images. The first failed check shows a
     * toast and stops the save.
     */
    private void upStore() {
        String name = mGoodsName.getText().toString();
        if (name.equals("")){
            ToastUtil.showShortToast("商品名称不能为空");
            return;
        }
        String erji = mTvErji.getText().toString();
        if (erji.contains("二级分类")){
            ToastUtil.showShortToast("请选择分类");
            return;
        }
        if (TextUtils.isEmpty(logpath)){
            ToastUtil.showShortToast("请上传缩略图");
            return;
        }
        // deliveryTypes is rebuilt from the three delivery flags in the order 1, 2, 3, each followed
        // by a comma. For example, only options 2 and 3 give "2,3,". An empty deliveryTypes means
        // nothing was chosen.
        deliveryTypes="";
        if (ischoose1){
            deliveryTypes="1,";
        }
        if (ischoose2){
            deliveryTypes+="2,";
        }
        if (ischoose3){
            deliveryTypes+="3,";
        }
        if (TextUtils.isEmpty(deliveryTypes)){
            ToastUtil.showShortToast("请选择配送方式");
            return;
        }

        // All four lists are cleared so that a retry after a failed save starts over and does not
        // send URLs from the earlier attempt twice.
        upList.clear();
        upList1.clear();
        urlList.clear();
        urlList1.clear();
        upList.addAll(pathList);
        upList1.addAll(pathList1);
        // remove(Object) drops the single marker. A size of 0 afterwards means the grid has no
        // image at all, remote or local.
        upList.remove("111");
        upList1.remove("111");

        if (upList.size()==0){
            ToastUtil.showShortToast("请上传轮播图");
            return;
        }if (upList1.size()==0){
            ToastUtil.showShortToast("请上传详情图");
            return;
        }
        // Save stays disabled until the activity finishes or a failure path turns it back on.
        mIvBaocun.setClickable(false);
        uplogoPhoto(logpath);
    }

    /**
     * Uploads on the calling worker thread. An ObsException (the client's network and service
     * errors) closes the progress dialog, enables save again, shows the upload error and gives null.
     */
    private PutObjectResult putObject(String path, File file) {
        try {
            return obsClient.putObject("nyh", path, file);
        } catch (ObsException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            mIvBaocun.setClickable(true);
            ToastUtil.showShortToast("上传图片错误");
            return null;
        }
    }

    /**
     * 上传图片
     */
    private void uplogoPhoto(final String url) {

        // The dialog is shown here because the uploads start before any request exists to trigger
        // onStart.
        if (progressDialog==null){
            progressDialog = new ProgressDialog(EditGoodsActivity.this,"正在加载...");
            progressDialog.show();
        }else{
            progressDialog.show();
        }

        // An existing remote logo is reused without uploading. upStore has already ensured upList
        // is not empty, so the chain always moves on to the carousel.
        if (url.startsWith("http")){
            logoUrl=logpath;

            if (upList.size() > 0){
                upIdjPhoto(upList.get(0));
            }
        }else{
            // putObject does blocking network I/O, which Android does not allow on the main
            // thread, so the upload runs on a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file1 =new File(url);

                    if(!file1.exists()){
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        return;
                    }

                    String suffix = "";
                    if (file1.isFile()) {
                        // The suffix keeps the dot, so "a.jpg" gives ".jpg". The object key is
                        // then the folder prefix plus the current milliseconds plus the suffix.
                        suffix = file1.getName().substring(file1.getName().lastIndexOf("."));
                    }

                    //文件夹在obs里面的路径
                    String path = "ios/storePicture/web_0/" + System.currentTimeMillis() + suffix;
                    //上传
                    PutObjectResult result = putObject(path, file1);
                    if (result == null) {
                        return;
                    }

                    // Only status 200 counts as success; the returned object URL becomes logoUrl
                    // before the carousel uploads begin.
                    if (result.getStatusCode()==200){
                        logoUrl=result.getObjectUrl();

                        if (upList.size() > 0){
                            upIdjPhoto(upList.get(0));
                        }

                    }else{
                        progressDialog.dismiss();
                        mIvBaocun.setClickable(true);
                        ToastUtil.showShortToast("上传图片错误");
                    }

                    Log.e("TransferPercentage", result.getStatusCode()+"=="+result.getObjectUrl());
                }
            }).start();
        }
    }

    List<String> urlList=new ArrayList<>();
    List<String> urlList1=new ArrayList<>();
    private void upIdjPhoto(final String url) {

        // Removes the remote entries in place. i-- rechecks the entry that moved into the freed
        // slot. For example, [http1, p, http2] becomes [p]. The remote URLs are recovered later
        // from pathList.
        for (int i = 0; i < upList.size(); i++) {
            Log.e("pathList1",upList.get(i)+"--"+i);
            if (upList.get(i).startsWith("http")){
                upList.remove(i);
                i--;
            }
        }

        // With no local carousel files left, the chain moves straight to the detail images;
        // upStore has ensured upList1 is not empty.
        if (upList.size()==0){
            //执行下一个上传  upList1
            upxiangqingPhoto(upList1.get(0));
            return;
        }

        // Uploads the head of the list. On success it records the URL, removes the head and calls
        // itself again, so uploads run one after another on fresh threads and urlList keeps the
        // order of the local files.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file1 =new File(upList.get(0));

                if(!file1.exists()){
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }

                String suffix = "";
                if (file1.isFile()) {
                    suffix = file1.getName().substring(file1.getName().lastIndexOf("."));
                }

                //文件夹在obs里面的路径
                String path = "ios/storePicture/web_0/" + System.currentTimeMillis() + suffix;
                //上传
                PutObjectResult result = putObject(path, file1);
                if (result == null) {
                    return;
                }

                if (result.getStatusCode()==200){
                    String objectUrl = result.getObjectUrl();
                    urlList.add(objectUrl);
                    upList.remove(0);

                    if (upList.size() > 0){
                        upIdjPhoto(upList.get(0));
                    }else{
                        //上传详情图
                        upxiangqingPhoto(upList1.get(0));
                    }

                }else{
                    progressDialog.dismiss();
                    mIvBaocun.setClickable(true);
                    ToastUtil.showShortToast("上传图片错误");
                }
            }
        }).start();
    }

    /**
     * Built by upStore as a comma-terminated list such as "1,3," and sent as deliveType exactly as
     * built.
     */
    String deliveryTypes = "";
    private void upxiangqingPhoto(final String url) {

        // Same remote-removal loop as in upIdjPhoto, applied to the detail images.
        for (int i = 0; i < upList1.size(); i++) {
            if (upList1.get(i).startsWith("http")) {
                upList1.remove(i);
                i--;
            }
        }
        // When every detail image is already remote, the save is sent from whichever thread
        // reached this point, and the storage client is closed after the request is queued.
        if (upList1.size()==0){

            //数据上传结束
            Log.e("pathList",pathList.size()+"");
            sAuthCompany();
            try {
                obsClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                File file1 =new File(upList1.get(0));

                if(!file1.exists()){
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }

                String suffix = "";
                if (file1.isFile()) {
                    suffix = file1.getName().substring(file1.getName().lastIndexOf("."));
                }

                //文件夹在obs里面的路径
                String path = "ios/storePicture/web_0/" + System.currentTimeMillis() + suffix;
                //上传
                PutObjectResult result = putObject(path, file1);
                if (result == null) {
                    return;
                }

                // Success records the URL and moves on. After the last file, the save is queued
                // and the client closed, which is why the failure paths in responseListener build
                // a new one.
                if (result.getStatusCode()==200){
                    String objectUrl = result.getObjectUrl();
                    urlList1.add(objectUrl);
                    upList1.remove(0);

                    if (upList1.size() > 0){
                        upxiangqingPhoto(upList1.get(0));
                    }else{
                        //数据上传结束

                        sAuthCompany();
                        try {
                            obsClient.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    progressDialog.dismiss();
                    mIvBaocun.setClickable(true);
                    ToastUtil.showShortToast("上传图片错误");
                }
            }
        }).start();

    }

    /**
     * Delivery flags toggled in onClick. Option 1 starts selected, and the details reply
     * overwrites all three when it has a delivery value.
     */
    boolean ischoose1=true;
    boolean ischoose2=false;
    boolean ischoose3=false;

    /**
     * Each spec row becomes a JSON object. A price of "面议" is sent as "-1", and an id is added
     * only when the row has one, so rows added on this screen go without an id.
     */
    private void sAuthCompany() {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONArray jsonArray=new JSONArray();
            for (int i = 0; i < mData.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("type",mData.get(i).getName());

                if ("面议".equals(mData.get(i).getPrice())){
                    jsonObject1.put("barterPrice","-1");
                }else{
                    jsonObject1.put("barterPrice",mData.get(i).getPrice());
                }

                jsonObject1.put("cashRate",mData.get(i).getCashPercent());
                jsonObject1.put("quantity",mData.get(i).getStock());
                if (!TextUtils.isEmpty(mData.get(i).getId())){
                    jsonObject1.put("id",mData.get(i).getId());
                }

                jsonArray.put(jsonObject1);
            }

            personInfos = jsonArray.toString();
            request = NoHttp.createJsonObjectRequest(Url.UPDATEGOODS, RequestMethod.POST);
            request.addHeader("JWTToken", Sphelper.getString(EditGoodsActivity.this,"Token","token"));

            String pictures="";
            String goodsPhotos="";

            // Remote carousel entries come first, in grid order, and then the newly uploaded URLs.
            // For example, [http A, local B, http C, "111"] gives "A,C,urlB,".
            for (int i = 0; i <pathList.size(); i++) {
                if (pathList.get(i).startsWith("http")){
                    goodsPhotos=goodsPhotos+pathList.get(i)+",";
                }
            }
            for (int i = 0; i < urlList.size(); i++) {
                goodsPhotos=goodsPhotos+urlList.get(i)+",";
            }

            for (int i = 0; i <pathList1.size(); i++) {
                if (pathList1.get(i).startsWith("http")){
                    pictures=pictures+pathList1.get(i)+",";
                }
            }
            for (int i = 0; i < urlList1.size(); i++) {
                pictures=pictures+urlList1.get(i)+",";
            }

            jsonObject.put("id",goodsid);
            jsonObject.put("name",mGoodsName.getText().toString());
            // autId is read from the intent extras that opened this screen.
            jsonObject.put("autId",getIntent().getStringExtra("autId"));
            jsonObject.put("categoryId",categoryId);
            jsonObject.put("goodsTypeStr",personInfos);
            jsonObject.put("mainPhoto",logoUrl);//logo
            // The substring drops the trailing comma. The string is never empty here, because
            // upStore required at least one image in each grid.
            jsonObject.put("goodsPhoto",goodsPhotos.substring(0, goodsPhotos.length() - 1));//轮播图
            jsonObject.put("deliveType",deliveryTypes);
            jsonObject.put("pictures",pictures.substring(0, pictures.length() - 1));
            jsonObject.put("details",mEdJianjie.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is sent as raw JSON text rather than as form fields.
        request.setDefineRequestBodyForJson(jsonObject.toString());
        Log.e("personInfos",jsonObject.toString()+"");
        // Tagged what 1, so onSucceed either closes the screen or restores the save button.
        mQueue.add(1,request,responseListener);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yiji:
                // The dropdown is sized to match the width of the field it hangs from.
                mSpinerPopWindow.setWidth(mTvYiji.getWidth());
                mSpinerPopWindow.showAsDropDown(mTvYiji);
                break;
            case R.id.tv_erji:
                mSpinerPopWindow1.setWidth(mTvErji.getWidth());
                mSpinerPopWindow1.showAsDropDown(mTvErji);
                break;
            case R.id.iv_question:
                showIntrouceDialog();
                break;
            case R.id.tv_tianjia:
                    // Adds a blank row with no id, which sAuthCompany later sends as a new spec.
                    mData.add(new ItemBean1("","",""));
                    listViewAdapter.notifyDataSetChanged();
                break;
            // Each delivery row toggles its flag and swaps the checkbox image to match.
            case R.id.ll_daodian:
                if (ischoose1){
                    mIv1.setBackgroundResource(R.mipmap.weixuanzhongh);
                    ischoose1=false;
                }else{
                    mIv1.setBackgroundResource(R.mipmap.xuanzhonglv);
                    ischoose1=true;
                }
                break;
            case R.id.ll_songhuo:
                if (ischoose2){
                    mIv2.setBackgroundResource(R.mipmap.weixuanzhongh);
                    ischoose2=false;
                }else{
                    mIv2.setBackgroundResource(R.mipmap.xuanzhonglv);
                    ischoose2=true;
                }
                break;
            case R.id.ll_kuaidi:
                if (ischoose3){
                    mIv3.setBackgroundResource(R.mipmap.weixuanzhongh);
                    ischoose3=false;
                }else{
                    mIv3.setBackgroundResource(R.mipmap.xuanzhonglv);
                    ischoose3=true;
                }
                break;
            case R.id.iv_logo:
                // tag is set before the dialog opens, so both the crop shape and takeSuccess treat
                // this pick as the logo.
                tag=0;
                dialogFragmentLogo.setCancelable(true);
                dialogFragmentLogo.show(getSupportFragmentManager(),
                        "dialog_to_take_photo");
                break;
            case R.id.iv_baocun:
                upStore();
                break;
            default:
                break;
        }
    }

    /**
     * Caps compressed output at 100 * 1024 = 102400 bytes and 800 px on the longer side.
     * Reserve-raw keeps the original file, which is the path takeSuccess reads.
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 100 * 1024;
        int width = 800;
        int height = 800;
        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 配置 TakePhoto 调用图库的一些参数，如：是否使用 TakePhoto 自带的图库
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the system gallery rather than the library's own, and turns on image correction for
        // picked photos.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 配置 TakePhoto 裁剪的参数：Logo 按 260dp 的比例裁剪，其它图片按 4:3 裁剪
     * @return
     */
    private CropOptions getCropOptions() {
        // Both logo aspect values are the same number, so the logo crop is square; the dp
        // conversion scales both sides equally. Every other slot is cropped 4:3.
        CropOptions.Builder builder = new CropOptions.Builder();
        if (tag == 0){
            Log.e("logo_剪切","success");
            builder.setAspectX(ScreenUtil.dip2px(EditGoodsActivity.this,260)).setAspectY(ScreenUtil.dip2px(EditGoodsActivity.this,260));
        }else{
            Log.e("qita_剪切","success");
            builder.setAspectX(4).setAspectY(3);
        }

        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * On each touch-down outside the focused EditText the keyboard is hidden, and the event is
     * still passed on, so the tap works as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyBord(v, event)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    // 判定是否需要隐藏
    protected boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        // Compares the touch point with the field's bounds in window coordinates, using strict
        // inequalities. For example, left 100 and width 200 count x from 101 to 299 as inside,
        // while x = 100 counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // With no token there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The position indexes both list and firstFeiLeiBeanData. The what-6 request then replaces the
     * second-level choices and resets the chosen category.
     */
    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            mTvYiji.setText(list.get(position));

            parentId = firstFeiLeiBeanData.get(position).getId()+"";
            erjifeiLei1(parentId);
        }
    };

    /**
     * The position maps into erjiData, which was filled alongside list1, to pick the category id
     * sent on save.
     */
    private AdapterView.OnItemClickListener itemClickListener1=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow1.dismiss();
            mTvErji.setText(list1.get(position));
            categoryId=erjiData.get(position).getId();
        }
    };

    private void showIntrouceDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_introduce);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();

        // The width is 80% of the screen (for example, 1080 px gives 864), the height wraps the
        // content and the dialog is centred.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //宽高可设置具体大小
        lp.width = (int) (ScreenUtil.getWidth(this) * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // A fully transparent window background lets the layout's own background show without the
        // default dialog frame.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dialogWindow.setBackgroundDrawable(dw);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvSure = dialog.findViewById(R.id.tvSure);

        // The confirm button only closes the dialog; a tap outside it does the same.
        tvSure.setOnClickListener(view -> dialog.dismiss());


        dialog.show();
    }
}
