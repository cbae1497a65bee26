/*
 * Builds fixed sample data in memory for list and grid screens: five placeholder strings, ten
 * category buttons and five recommendation groups with four detail entries each. Each call creates
 * new lists and new objects, so one caller changing a returned list or item does not change what a
 * later call returns.
 */
package com.telvonia.nyhshopb.utils;

import com.telvonia.nyhshopb.R;

import java.util.ArrayList;
import java.util.List;

public class setModel {
    /**
     * The loop runs for i = 0 to 4, so the list is always "i0", "i1", "i2", "i3", "i4".
     */
    public static List<String> setData(){
        List<String> mDatas = new ArrayList<>();
        for (int i = 0; i<5;i++){
            mDatas.add("i"+i);
        }
        return mDatas;
    }


    /**
     * Returns ten buttons in the order they are added, with ids "1" to "10" as strings. Every
     * button uses the same R.mipmap.food_icon, so only the name and id tell them apart.
     */
    public static List<ButtonModel> getClassify(){
        List<ButtonModel> mList = new ArrayList<>();
        ButtonModel foodModel = new ButtonModel();
        foodModel.setDrawableIcon(R.mipmap.food_icon);
        foodModel.setName("餐饮美食");
        foodModel.setId("1");
        mList.add(foodModel);

        ButtonModel liveModel= new ButtonModel();
        liveModel.setDrawableIcon(R.mipmap.food_icon);
        liveModel.setName("酒店住宿");
        liveModel.setId("2");
        mList.add(liveModel);

        ButtonModel fanModel= new ButtonModel();
        fanModel.setDrawableIcon(R.mipmap.food_icon);
        fanModel.setName("休闲娱乐");
        fanModel.setId("3");
        mList.add(fanModel);

        ButtonModel beautyModel= new ButtonModel();
        beautyModel.setDrawableIcon(R.mipmap.food_icon);
        beautyModel.setName("丽人");
        beautyModel.setId("4");
        mList.add(beautyModel);

        ButtonModel momModel= new ButtonModel();
        momModel.setDrawableIcon(R.mipmap.food_icon);
        momModel.setName("母婴亲子");
        momModel.setId("5");
        mList.add(momModel);


        ButtonModel carModel= new ButtonModel();
        carModel.setDrawableIcon(R.mipmap.food_icon);
        carModel.setName("汽车服务");
        carModel.setId("6");
        mList.add(carModel);

        ButtonModel eduModel= new ButtonModel();
        eduModel.setDrawableIcon(R.mipmap.food_icon);
        eduModel.setName("教育培训");
        eduModel.setId("7");
        mList.add(eduModel);


        ButtonModel houseModel= new ButtonModel();
        houseModel.setDrawableIcon(R.mipmap.food_icon);
        houseModel.setName("家居装修");
        houseModel.setId("8");
        mList.add(houseModel);


        ButtonModel fashionModel= new ButtonModel();
        fashionModel.setDrawableIcon(R.mipmap.food_icon);
        fashionModel.setName("时尚百货");
        fashionModel.setId("9");
        mList.add(fashionModel);


        ButtonModel dressModel= new ButtonModel();
        dressModel.setDrawableIcon(R.mipmap.food_icon);
        dressModel.setName("服装鞋包");
        dressModel.setId("10");
        mList.add(dressModel);

        return mList;
    }

    /**
     * The nested loops make 5 groups of 4 details, 20 details in all. Each group starts
     * unselected, so the caller must mark a selection itself.
     */
    public static List<DeliciousFoodRecommendModel.Classify> setDeliciousFoodRecommend(){
        List<DeliciousFoodRecommendModel.Classify> mData = new ArrayList<>();


        for (int i = 0; i < 5;i++){
            DeliciousFoodRecommendModel.Classify classify = new DeliciousFoodRecommendModel.Classify();
            classify.setName("推荐"+i);
            classify.setSelect(false);
            List<DeliciousFoodRecommendModel.ClassifyDetail> detail = new ArrayList<>();
            for (int j = 0; j <4;j++){
                DeliciousFoodRecommendModel.ClassifyDetail classifyDetail = new DeliciousFoodRecommendModel.ClassifyDetail();
                // Each name is the fixed prefix, the group index, four spaces and the detail
                // index, so i = 2 and j = 3 gives the prefix followed by "2    3".
                classifyDetail.setName("大闸蟹"+i+"    "+j);
                detail.add(classifyDetail);
            }
            // A new detail list is built for each group, so no two groups share the same list.
            classify.setmClassifyDetail(detail);
            mData.add(classify);
        }
        return mData;

    }
}
