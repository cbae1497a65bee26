/*
 * Shows the bank accounts of one shop, taken from the "shopId" extra, in a pull-to-refresh list,
 * and lets the user tick one and hand it back to the calling screen. getBankList posts the shop id
 * and builds a fresh adapter from each successful reply. The adapter's bind step reads the static
 * isSelected map to tick boxes, and records the ticked row in mData. Tapping change_account
 * returns mData, the toolbar subtitle opens the add screen, and a confirmed long press calls
 * deleteAccount, which resets the selection and reloads the list.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ShopBankListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.SureCancelDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ChangeWithdrawAccountActivity extends BaseActivity {
    PullToRefreshLayoutRewrite mPullToRefresh;
    RecyclerView mRecyclerView;
    private String mShopId = "";
    /*当前被选中的position和对应的账户*/
    private int mClickPosition;
    /**
     * Account of the row most recently bound as ticked; it is sent back as the "data" extra and
     * reset to null after a successful delete.
     */
    private ShopBankListResponse.DataBean mData;

    /**
     * Parallel arrays: the bank name at index i shows the logo at the same index, so both must
     * keep the same length and order.
     */
    private String[] bankName = {"建设银行", "中国银行", "招商银行", "交通银行"};
    private int[] bankLogo = {R.mipmap.pcbc, R.mipmap.bkch, R.mipmap.cmbc, R.mipmap.comm};
    /**
     * Maps adapter position to ticked state; a missing key counts as unticked in the bind step.
     */
    public static Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

    /**
     * One dialog instance serves every row. Each long press replaces its listener, so Sure deletes
     * the account of the row that was long-pressed last.
     */
    private SureCancelDialogFragment dialogFragment = new SureCancelDialogFragment(this, "您确定删除此账户？");

    @Override
    protected void initView() {
        setSubTitle().setText("添加");
        setToolbarTitle().setText("更换提现账户");

        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        isSelected.clear();
        getBankList();
        // Pull-down and pull-up both reload the whole list with the same shop id; there is no
        // paging, so load-more fetches the same request again.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getBankList();
            }

            @Override
            public void loadMore() {
                getBankList();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.change_withdraw_account_activity;
    }

    /**
     * Handles two views: the toolbar subtitle opens the add-account screen for the same shop, and
     * change_account ends this screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_subtitle:
                Intent intent = new Intent();
                intent.putExtra("shopId", mShopId);
                intent.setClass(ChangeWithdrawAccountActivity.this, AddWithdrawAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.change_account:
                Intent data = new Intent();
                // mData stays null until some row has been bound as checked. In that case no
                // result is set and the withdraw screen keeps its account.
                data.putExtra("data", mData);

                if (mData != null) {
                    setResult(RESULT_OK, data);
                }
                finish();
                break;
        }
    }

    /*获取银行卡列表*/
    private void getBankList() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);

        // showView(1) is set before the request. The reply then switches to 0 when rows exist, 2
        // when the list is empty, and 3 on an error code or a failed request.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.SHOPBANKLIST, map, new GsonResponseHandler<ShopBankListResponse>() {
            @Override
            public void onSuccess(int statusCode, final ShopBankListResponse response) {
                // Both finish calls run first, so the spinner stops whichever gesture started the
                // load.
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {

                        // A new adapter is built on every successful load, so row state lives only
                        // in isSelected and mData, not in the adapter.
                        mRecyclerView.setAdapter(new CommonAdapter<ShopBankListResponse.DataBean>(ChangeWithdrawAccountActivity.this,
                                R.layout.item_withdraw_account_layout, response.getData()) {

                            @Override
                            protected void convert(ViewHolder holder, final ShopBankListResponse.DataBean model, final int position) {
                                holder.setText(R.id.bank_name, model.getBankName());
                                holder.setText(R.id.name, model.getName());
                                // Type "1" picks the first label; any other value, including an
                                // unknown one, shows the second.
                                if (model.getType().equals("1")) {
                                    holder.setText(R.id.card_type, "个人");
                                } else {
                                    holder.setText(R.id.card_type, "公司");
                                }
                                holder.setText(R.id.last_number, "(" + ToolUtils.getLatStr(model.getBankCardNo()) + ")");

                                // Only an exact name match loads a logo. Any other bank name
                                // leaves the logo view empty.
                                Glide.with(ChangeWithdrawAccountActivity.this).clear((ImageView) holder.getView(R.id.bank_logo));
                                // The loop does not break, but with distinct names in bankName at
                                // most one index can match.
                                for (int i = 0; i < bankName.length; i++) {
                                    if (model.getBankName().equals(bankName[i])) {
                                        Glide.with(ChangeWithdrawAccountActivity.this).load(bankLogo[i]).into((ImageView) holder.getView(R.id.bank_logo));
                                    }
                                }

                                // The selection map is static and keyed by adapter position, not
                                // by account id, so it is shared by every instance of this screen
                                // and is cleared when the screen opens and after a delete.
                                final CheckBox box = (CheckBox) holder.getConvertView().findViewById(R.id.checkbox);
                                box.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Every position is reset to false before the tapped one
                                        // is marked, so at most one row is ticked. The rebind that
                                        // notifyDataSetChanged requests runs after this handler
                                        // returns, so it already sees the tapped position as true.
                                        for (int i = 0; i < response.getData().size(); i++) {
                                            isSelected.put(i, false);
                                        }
                                        notifyDataSetChanged();
                                        isSelected.put(position, true);
                                    }

                                });
                                // The bind step, not the click, records the choice. For example,
                                // tapping row 2 sets key 2 to true, and the rebind of row 2 then
                                // sets mClickPosition to 2 and mData to that row's account.
                                if (isSelected.get(position) != null && isSelected.get(position)) {
                                    box.setChecked(true);
                                    mClickPosition = position;
                                    mData = model;
                                } else {
                                    box.setChecked(false);
                                }
                                //长按弹出是否删除数据
                                holder.setOnLongClickListener(R.id.bank_ly, new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        dialogFragment.show(getSupportFragmentManager(), "sure_cancel");
                                        dialogFragment.setCancelable(false);
                                        dialogFragment.setOnDialogClickListener(new SureCancelDialogFragment.OnDialogClickListener() {
                                            @Override
                                            public void onSureClickListener() {
                                                deleteAccount(model.getId());
                                                dialogFragment.dismiss();
                                            }

                                            @Override
                                            public void onCancelClickListener() {
                                                dialogFragment.dismiss();
                                            }
                                        });
                                        // Returning false leaves the long press unconsumed.
                                        return false;
                                    }
                                });
                            }

                        });

                        mPullToRefresh.showView(0);
                    } else {
                        mPullToRefresh.showView(2);
                    }
                } else {
                    // A code other than "1" shows the server message and the error view.
                    ToastUtil.showShortToast(response.getMessage());

                    mPullToRefresh.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request shows the error view but no toast, unlike deleteAccount, which
                // toasts the error.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }
        });
    }

    /*删除账户*/
    private void deleteAccount(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        // Only the account id is posted, and the list stays as it is until the server answers.
        OkHttpUtils.getInstance().post(this, Url.DELETEACCOUNT, map, new GsonResponseHandler<SupportResponse>() {

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    // After a successful delete the whole list is reloaded with no row marked. A
                    // failed request shows its error message.
                    isSelected.clear();
                    mData = null;
                    getBankList();

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

}
