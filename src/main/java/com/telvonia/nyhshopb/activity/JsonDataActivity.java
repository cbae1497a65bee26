/*
 * Builds a three-level picker list from "province.json" on a worker thread and shows it in a modal
 * options picker. The result goes back to the caller in an "address" extra. onCreate posts
 * MSG_LOAD_DATA, and the handler starts one worker that runs initJsonData. initJsonData parses the
 * JSON, fills three index-aligned nested lists and posts MSG_LOAD_SUCCESS, which opens the picker
 * unless the activity is already destroyed. Confirming returns the three chosen names joined with
 * commas; cancelling returns an empty address. Both return RESULT_OK.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.JsonBean;
import com.telvonia.nyhshopb.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class JsonDataActivity extends AppCompatActivity {

    /**
     * The what codes the handler switches on.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private Thread thread;
    /**
     * Set in onDestroy; a worker that finishes later still posts success, and this flag keeps the
     * picker from opening.
     */
    private boolean destroyed = false;
    private static boolean isLoaded = false;

    /**
     * options2Items.get(i) holds the second-level names under entry i, and
     * options3Items.get(i).get(c) holds the third-level names under second-level entry c; the
     * picker depends on this alignment.
     */
    private List<JsonBean> options1Items = new ArrayList<JsonBean>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity,
     * and messages posted from the worker run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    if (!destroyed) {
                        showPickerView();
                    }
                    break;

                case MSG_LOAD_FAILED:
                    Toast.makeText(JsonDataActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_data);
        initView();
    }

    private void initView() {

        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    //弹出地址选择
    private void showPickerView() {// 弹出选择器

        // The listener receives three selected indexes, which are read back from the aligned
        // lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // An empty level yields "" instead of an index error. For example, a first-level
                // entry with no children gives city "" and area "", so the result is "X,,".
                String city = (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) ?
                        options2Items.get(options1).get(option2) : "";

                // The guard tests options2Items.size() and then the third-level lists under
                // options1 and option2.
                String area = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";

                // The parts are joined with ",", e.g. "A", "B", "C" gives "A,B,C" (the entry form checks for it).
                String tx = province + "," + city + "," + area;
                Intent intent = new Intent();
                intent.putExtra("address", tx);
                // The caller gets RESULT_OK on confirm and on cancel; only the address value tells
                // them apart.
                setResult(RESULT_OK, intent);
                Toast.makeText(JsonDataActivity.this, tx, Toast.LENGTH_SHORT).show();
                finish();
            }
        })
                .setTitleText("城市选择")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .isDialog(true)
                .setOnCancelClickListener(new View.OnClickListener() {
                    // Cancel sends an empty address.
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("address", "");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .build();
        // The three lists must share their index structure so every first and second selection can
        // be resolved.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 这里只管解析json获取实体类
     */
    private void initJsonData() {

        // Runs on the worker thread, so the read and the parse stay off the handler's thread.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json

        // After a parse error this returns the entities read before it; the build below still runs
        // and posts success after the failure message.
        ArrayList<JsonBean> jsonData = parseData(JsonData);

        /**
         * 添加省数据
         */
        options1Items = jsonData;
        for (int i = 0; i < jsonData.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<String>();//该省的城市列表(第二级)
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<ArrayList<String>>();//该省的所有地区列表(第三极)

            for (int c = 0; c < jsonData.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonData.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<String>();//该城市的所有地区列表

                List<String> area = jsonData.get(i).getCityList().get(c).getArea();
                City_AreaList.addAll(area);

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Posted from the worker; the handler shows the picker on its own thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * A non-object array element makes optJSONObject return null, and the toString call then
     * throws into the catch below.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the pending messages are removed, because the worker can still
        // post after this point.
        destroyed = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
