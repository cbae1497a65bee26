/*
 * Money helpers: one abbreviates counts in units of 万, others compute a percentage fee and a
 * rounded cash amount from integers, and the rest do BigDecimal arithmetic on decimal strings.
 * Those string operations round up (away from zero) to two places and pass through deleteTail,
 * which drops an exact ".00".
 */
package com.telvonia.nyhshopb.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class AmountUtils {
    /**
     * 格式化金额
     */
    public static String abbreviateAmount(int total) {
        String amountText;
        // Above 9999, prints the whole 万 plus one truncated tenth. For 12345, result is 1 and xs
        // is 12345/1000%10 = 2, giving "1.2万". 19999 gives "1.9万" and 10500 gives "1万".
        if (total > 9999) {
            int result = total / 10000;
            int xs = total / 1000 % 10;
            if (xs == 0) {
                amountText = result + "万";// 10000-10999 返回 1万
            } else {
                amountText = result + "." + xs + "万";// 11000-19999
                // 返回1.x万
            }
        } else {
            amountText = total + "";
        }
        return amountText;
    }

    /**
     * 结算手续费计算，5%
     * @param orderAmount 金额单位是分
     * @return 返回单位是元
     */
    public static String calculateFee(String orderAmount){
        int orderAmountInt = 0;
        // Null, empty, or any non-digit such as a sign or a point gives 0. Digit strings past int
        // range make parseInt throw.
        if(!TextUtils.isEmpty(orderAmount)&&TextUtils.isDigitsOnly(orderAmount)){
            orderAmountInt = Integer.parseInt(orderAmount);
        }
        return calculateFee(orderAmountInt);
    }

    /**
     * 结算手续费计算，5%
     * @param orderAmount 金额单位是分
     * @return 返回单位是元
     */
    public static String calculateFee(int orderAmount) {
        return calculateFee(orderAmount, 5);
    }

    /**
     * 手续费计算
     * @param orderAmount 金额单位是分
     * @param percentageFee 百分比的数字部分，如5% 对应的数据为5，1%对应的数字为1
     * @return 返回手续费，单位是元
     */
    private static String calculateFee(int orderAmount, int percentageFee) {
        BigDecimal bigDecimal =
                new BigDecimal(orderAmount * percentageFee).divide(new BigDecimal(100));
        // The product over 100 never has more than two decimals, so this only pads: 1234 gives
        // 6170/100, which is "61.70".
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_UP);
        return bigDecimal.toString();
    }


    public static int calculateCash(String amount, String cashRate){
        if(TextUtils.isEmpty(amount)){
            return 0;
        }
        if (TextUtils.isEmpty(cashRate)){
            return 0;
        }
        // Non-empty text that is not an integer makes valueOf throw NumberFormatException.
        int amountInt = Integer.valueOf(amount);
        int cashRateInt = Integer.valueOf(cashRate);
        return calculateCash(amountInt, cashRateInt);
    }

    public static int calculateCash(int amount, int cashRate){
        // Adding 90 rounds up only when the remainder is 10 or more: 1005*3 = 3015 gives 31, while
        // 1003*3 = 3009 gives 30.
        return (amount * cashRate + 90) / 100;
    }



    public static String add(String first,String second){
        BigDecimal bigDecimal
                =new BigDecimal(first)
                .add(new BigDecimal(second))
                .setScale(2,BigDecimal.ROUND_UP);

        return deleteTail(bigDecimal.toString());
    }

    public static String sub(String first,String second){
        BigDecimal bigDecimal
                =new BigDecimal(first)
                .subtract(new BigDecimal(second))
                .setScale(2,BigDecimal.ROUND_UP);
        return deleteTail(bigDecimal.toString());
    }

    public static String multiply(String first,String second){
        BigDecimal bigDecimal
                =new BigDecimal(first)
                .multiply(new BigDecimal(second))
                .setScale(2,BigDecimal.ROUND_UP);
        return deleteTail(bigDecimal.toString());
    }

    /**
     * Rounds the quotient straight to two places, so "1"/"3" gives "0.34". A zero divisor throws
     * ArithmeticException.
     */
    public static String divide(String first,String second){
        BigDecimal bigDecimal
                =new BigDecimal(first)
                .divide(new BigDecimal(second), 2, BigDecimal.ROUND_UP);
        return deleteTail(bigDecimal.toString());
    }
    public static boolean compare(String first,String second){
        // compareTo ignores scale, so "1.0" and "1.00" count as equal.
        return new BigDecimal(first).compareTo(new BigDecimal(second))==0?true:false;
    }

    public static String deleteTail(String value){
        if(TextUtils.isEmpty(value)){
            return "0";
        }
        // Only an exact ".00" tail is cut: "3.00" becomes "3", while "1.50" stays.
        if(value.endsWith(".00")){
            value=value.substring(0,value.length()-3);
        }
        return value;
    }

    public static String keepTwoDecimal(String value ){
        BigDecimal bigDecimal
                =new BigDecimal(value)
                .setScale(2,BigDecimal.ROUND_UP);
        return bigDecimal.toString();
    }


}
