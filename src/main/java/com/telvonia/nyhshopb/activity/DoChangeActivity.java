/*
 * Lets the user pick up to two wanted goods categories through a two-level picker and keeps those
 * picks on the server. initView detaches the chip row, then queryGoodType loads the picks already
 * saved and getClassDatas fills the left list with top-level categories. The first bind of that
 * list loads the grid of subcategories through getContentDatas. Tapping a grid cell fills the next
 * free chip and posts it with addCategory, tapping a chip hides it and posts removeCategory, and
 * ok moves on to BarterMainActivity. The handlers share num, titleOne, titleTwo and categoryMap,
 * which hold the next chip slot and the category id behind each chip title.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ClasszNameBean;
import com.telvonia.nyhshopb.Response.ContentBean;
import com.telvonia.nyhshopb.Response.QueryGoodsTypesResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我要换第二级换商品
 */
public class DoChangeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Chips one and two show the chosen category titles inside rl_content and ok is the confirm
     * button; initView detaches all three, and they are attached again only as picks appear.
     */
    private TextView two, ok, one;
    private RecyclerView mClassify, mContent;
    /**
     * Top-level categories backing the left list; replaced by each successful getClassDatas
     * response and read by row clicks through their position.
     */
    private List<ClasszNameBean.DataBean> nameDatas = new ArrayList<>();
    ArrayList<HashMap<String, Object>> itemList = new ArrayList<HashMap<String, Object>>();
    String title;
    //第一个分类
    String titleOne;
    String titleOne1;
    String titleTwo;
    String titleTwo1;
    //保存分类的id数组
    Map<String, Integer> categoryMap = new HashMap<String, Integer>();
    Map<String, Integer> categoryMap1 = new HashMap<String, Integer>();
    /**
     * Position of the selected row in the left list; rows at any other position are drawn
     * unselected on their next bind.
     */
    private int mPerPosition = 0;
    /**
     * Index of the next chip slot to fill: 0 slot one (slot two may still be filled), 1 slot two,
     * any value above 1 means both slots are full.
     */
    private int num = 0;
    private int clicke = 0;
    private GridView mGv;
    private RelativeLayout rl_content;
    /**
     * Id of the selected top-level category; 0 means nothing is selected yet, which makes the
     * first bind of the left list select a row and load the subcategories of item 0.
     */
    int id = 0;
    /**
     * Subcategories shown in the grid; replaced on every getContentDatas success and read by cell
     * clicks through their position.
     */
    private List<ContentBean.DataBean> contentData;
    List<ContentBean.DataBean> ContentData = new ArrayList<ContentBean.DataBean>();

    String userId;

    /**
     * Because every child of rl_content is removed first, chips appear only when queryGoodType or
     * a grid tap adds them back; both requests are sent together and their answers may arrive in
     * either order.
     */
    @Override
    protected void initView() {
        userId = Sphelper.getString(this, "userId", "user_id");
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        one = (TextView) findViewById(R.id.one);
        two = (TextView) findViewById(R.id.two);
        ok = (TextView) findViewById(R.id.ok);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        ok.setOnClickListener(this);
        mClassify = (RecyclerView) findViewById(R.id.classify);
        mContent = (RecyclerView) findViewById(R.id.content);
        rl_content.removeAllViews();
        setSubTitle().setText("");
        setToolbarTitle().setText("我要换");
        queryGoodType();
        getClassDatas();


    }

    /**
     * Loads the user's saved wanted categories. Only the first two items of a successful response
     * are used: item 0 fills chip one and sets num to 1, item 1 fills chip two and sets num to 2,
     * so later grid taps are refused until a chip is removed. Titles set here are shown in full,
     * unlike grid picks, which are cut to five characters.
     */
    private void queryGoodType() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils.getInstance().post(this, Url.QueryGoodTypes, map, new GsonResponseHandler<QueryGoodsTypesResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, QueryGoodsTypesResponse response) {
                if (response.getCode() == 1) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        String s = response.getData().get(0).getTitle();
                        titleOne = s;
                        // The parent check is needed because Android throws when a view that
                        // already has a parent is added again.
                        if (ok.getParent() == null) rl_content.addView(ok);
                        ok.setVisibility(View.VISIBLE);
                        if (one.getParent() == null) rl_content.addView(one);
                        one.setVisibility(View.VISIBLE);
                        one.setText(s);
                        categoryMap.put(titleOne, response.getData().get(0).getId());
                        num = 1;
                        if (response.getData().size() > 1) {
                            two.setVisibility(View.VISIBLE);
                            if (two.getParent() == null) rl_content.addView(two);
                            titleTwo = response.getData().get(1).getTitle();
                            two.setText(titleTwo);
                            categoryMap.put(titleTwo, response.getData().get(1).getId());
                            num = 2;
                        }
                    }


                }
            }
        });
    }

    /**
     * Requests the top-level categories with type 2 and shows them as a vertical list; a response
     * with no data or a code other than 1 leaves the list as it was.
     */
    private void getClassDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        OkHttpUtils.getInstance().post(DoChangeActivity.this, Url.DoChange, map, new GsonResponseHandler<ClasszNameBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, ClasszNameBean response) {
                if (response.getCode() == 1) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        nameDatas = new ArrayList<>();
                        nameDatas.clear();
                        Log.i(">>>>>>>>>>>>>Datas", nameDatas.toString());
                        nameDatas = response.getData();

                        LinearLayoutManager manager = new LinearLayoutManager(DoChangeActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        mClassify.setLayoutManager(manager);
                        CommonAdapter<ClasszNameBean.DataBean> mClassifyAdapter = new CommonAdapter<ClasszNameBean.DataBean>(DoChangeActivity.this, R.layout.item_classify_group, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final ClasszNameBean.DataBean dataBean, final int position) {
                                holder.setText(R.id.classify, dataBean.getTitle());
                                // While id is still 0, the row being bound is marked selected and
                                // the grid is loaded for item 0's id; id is then non-zero, so
                                // later binds skip this step.
                                if (id == 0) {
                                    dataBean.setSelect(true);
                                    id = nameDatas.get(0).getId();
                                    getContentDatas(id + "");
                                }

                                // Selection lives on the beans, so a bean left selected by an
                                // earlier tap is cleared whenever its row is not mPerPosition.
                                if (mPerPosition != position) {
                                    dataBean.setSelect(false);
                                }
                                if (dataBean.isSelect()) {
                                    holder.setBackgroundRes(R.id.classify_bg, R.color.class_content_bg);
                                    holder.setTextColor(R.id.classify, ContextCompat.getColor(DoChangeActivity.this, R.color.text_color3));
                                    holder.setVisible(R.id.flag, true);
                                } else {
                                    holder.setBackgroundRes(R.id.classify_bg, R.color.barter_gay_bg);
                                    holder.setTextColor(R.id.classify, ContextCompat.getColor(DoChangeActivity.this, R.color.text_color9));
                                    holder.setVisible(R.id.flag, false);
                                }
                                // Marks the tapped row, stores it in mPerPosition and id, reloads
                                // the grid for that id, then notifyDataSetChanged rebinds every
                                // row so the previous row loses its highlight through the position
                                // check above.
                                holder.setOnClickListener(R.id.classify, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        nameDatas.get(position).setSelect(true);
                                        mPerPosition = position;
                                        id = nameDatas.get(position).getId();
                                        getContentDatas(id + "");
                                        if (mPerPosition != position) {
                                            dataBean.setSelect(false);
                                        }
                                        notifyDataSetChanged();

                                    }
                                });
                            }
                        };
                        mClassify.setAdapter(mClassifyAdapter);
                    }
                }
            }
        });
    }

    /**
     * Requests the subcategories whose parent is the given id, with type 3, and builds a new
     * three-column adapter on every success, so cell clicks always read the contentData of the
     * latest response.
     */
    public void getContentDatas(String id) {
        Map map = new HashMap();
        map.put("type", "3");
        map.put("parentId", id + "");
        OkHttpUtils.getInstance().post(DoChangeActivity.this, Url.DoChange, map, new GsonResponseHandler<ContentBean>() {
            @Override
            public void onSuccess(int statusCode, ContentBean response) {
                if (response.getCode() == 1) {
                    contentData = new ArrayList<ContentBean.DataBean>();
                    contentData.clear();
                    contentData = response.getData();
                    mContent.setLayoutManager(new GridLayoutManager(DoChangeActivity.this, 3));
                    mContent.setAdapter(new CommonAdapter<ContentBean.DataBean>(DoChangeActivity.this, R.layout.content_item, contentData) {
                        @Override
                        protected void convert(ViewHolder holder, final ContentBean.DataBean dataBean, final int position) {
                            LinearLayout itemContent = (LinearLayout) findViewById(R.id.item_content);
                            holder.setText(R.id.item_name, dataBean.getTitle());
                            ImageView item = holder.getView(R.id.item_image);
                            Glide.with(DoChangeActivity.this)
                                    .load(dataBean.getIconAddress())
                                    .apply(GloableConstant.getInstance().getDefaultOption())
                                    .into(item);
                            // title ends up holding the title of the cell bound last; cell clicks
                            // read contentData instead.
                            title = contentData.get(position).getTitle();
                            // Each tap runs a small state machine on num: 0 fills chip one, 1
                            // fills chip two, above 1 only warns. Every path ends with the
                            // increment below, so a branch sets num to one less than the state it
                            // wants next. Example: with both chips empty, a tap takes the num 0
                            // branch, leaves num at 0, and the increment makes it 1, so the next
                            // tap fills chip two.
                            holder.setOnClickListener(R.id.item_content, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clicke = clicke + 1;
                                    // The loop acts only at i equal to the tapped position, taking
                                    // that cell's entry from contentData.
                                    for (int i = 0; i < contentData.size(); i++) {
                                        if (i == position) {
                                            //如果当前选中的第一个为空
                                            if (num == 0 && two.getParent() != null && contentData.get(i).getTitle().trim().equals(titleTwo)) {
                                                // The category already on chip two is not added again; the
                                                // increment below brings num back to 0.
                                                num = -1;
                                            } else if (num == 0) {
                                                titleOne = contentData.get(i).getTitle().trim();// 把当前选中的内容赋给 one
                                                rl_content.addView(one);
                                                if (ok.getParent() == null) rl_content.addView(ok);
                                                // Slot two may still be filled; the increment below then marks both slots full.
                                                if (two.getParent() != null) num = 1;
                                                one.setVisibility(View.VISIBLE);
                                                ok.setVisibility(View.VISIBLE);
                                                categoryMap.put(titleOne, contentData.get(i).getId());
                                                titleOne1 = titleOne;
                                                // The full title is kept for categoryMap and
                                                // comparisons; only the chip text is cut, so a
                                                // seven-character title shows just its first five
                                                // characters.
                                                if (titleOne1.length() > 5) {
                                                    titleOne1 = titleOne1.substring(0, 5);
                                                }
                                                one.setText(titleOne1);
                                                addCategory(contentData.get(i).getId());
                                                //如果第一个不为空，第二个为空 把当前选中的内容赋给 two
                                            } else if (num == 1) {
                                                // titleTwo is assigned before the comparison, so it
                                                // holds the tapped title even when that title
                                                // matches chip one and nothing is added.
                                                titleTwo = contentData.get(i).getTitle().trim();
                                                //如果点击的不为当前第一个 则添加第二个
                                                if (!titleTwo.equals(titleOne)) {
                                                    rl_content.addView(two);
                                                    //保存分类集合
                                                    categoryMap.put(titleTwo, contentData.get(i).getId());
                                                    two.setVisibility(View.VISIBLE);
                                                    titleTwo1 = titleTwo;
                                                    if (titleTwo1.length() > 5) {
                                                        titleTwo1 = titleTwo1.substring(0, 5);
                                                    }
                                                    two.setText(titleTwo1);
                                                    addCategory(contentData.get(i).getId());
                                                    //如果点击的是当前的第一个,回复到原始状态
                                                } else {
                                                    // Here num becomes 0, and the increment below turns
                                                    // it into 1, so chip two stays the next slot to
                                                    // fill.
                                                    num = 0;
                                                }
                                                //如果第一和第二都不为空 添加第三个的时候提示
                                            } else if (num > 1) {
                                                // Repeated refused taps keep raising num past 2; any
                                                // value above 1 still means both slots are full.
                                                ToastUtil.showShortToast("很抱歉哦,最多只能选择两个分类!!!");
                                            }
                                        }
                                    }
                                    num = num + 1;  //设置num的值为下一个添加的位置
                                }
                            });


                        }
                    });

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /**
     * ok leaves for BarterMainActivity while at least one chip is visible; otherwise the tap does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                if (one.getVisibility() == View.VISIBLE || two.getVisibility() == View.VISIBLE || (one.getVisibility() == View.VISIBLE && two.getVisibility() == View.VISIBLE)) {
                    startActivity(new Intent(this, BarterMainActivity.class));
                    finish();
                }

                break;
            case R.id.one:
                // removeCategory runs while titleOne still names this chip, because it looks the
                // id up by that title in categoryMap.
                if (!TextUtils.isEmpty(one.getText().toString())) {
                    one.setVisibility(View.INVISIBLE);
                    removeCategory("one");

                    rl_content.removeView(one);
                    // With one chip gone, num is set to 0 so the next pick fills slot one.
                    num = 0;
                    // A child count of 1 means only ok is left, so the confirm button is detached
                    // too and both slots are free.
                    if (rl_content.getChildCount() == 1) {
                        ok.setVisibility(View.INVISIBLE);
                        rl_content.removeView(ok);
                        num = 0;
                    }


                }
                break;
            case R.id.two:
                if (!TextUtils.isEmpty(two.getText().toString())) {
                    removeCategory("two");
                    two.setVisibility(View.GONE);
                    rl_content.removeView(two);
                    // Removing chip two makes slot two the next to fill; if chip one is also gone,
                    // only ok remains and num drops to 0 instead.
                    num = 1;
                    if (rl_content.getChildCount() == 1) {
                        rl_content.removeView(ok);
                        num = 0;

                    }

                }
                break;
        }
    }

    /**
     * Posts the deletion of one chip's category, chosen by the literal "one" or "two". The id
     * comes from categoryMap by that chip's current full title; a title missing from the map gives
     * a null Integer, which string concatenation turns into the text "null". Any other chip value
     * sends only userId.
     */
    private void removeCategory(String chip) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        if (chip.equals("one")) {
            Log.i("categoryTitle", chip.equals("one") + "");
            map.put("wantCategoryId", categoryMap.get(titleOne) + "");
        } else if (chip.equals("two")) {
            String categoryId = categoryMap.get(titleTwo) + "";
            Log.i("wantCateGory", categoryId);
            map.put("wantCategoryId", categoryId);
        }
        OkHttpUtils.getInstance().post(this, Url.DoChangeDelete, map, new GsonResponseHandler<ContentBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, ContentBean response) {
                if (response.getCode() == 1) {
                    ToastUtil.showShortToast("删除成功");
                }
            }
        });
    }

    /**
     * Posts one newly picked category id for the user under the wantCategory key; the chip is
     * already shown before the server answers, and a failure only shows the error toast.
     */
    private void addCategory(int id) {
        String categoryId = id + "";
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("wantCategory", categoryId);
        OkHttpUtils.getInstance().post(this, Url.DoChangeAdd, map, new GsonResponseHandler<ContentBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, ContentBean response) {
                if (response.getCode() == 1) {
                    ToastUtil.showShortToast("添加成功!");
                }
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.select_classify_activity;
    }
}
