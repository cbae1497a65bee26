/*
 * Static helpers used across the app: input validators built on regular expressions and checksums,
 * unit conversions, device and package queries, string and list reshaping, and bitmap saving. The
 * methods share no state. saveBitmap2Gallery reports its outcome through ToastUtil, so
 * ToastUtil.init must already have run for those messages to appear.
 */
package com.telvonia.nyhshopb.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.WindowInsets;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 常用工具：校验、尺寸换算、字符串与列表互转等
 */
public class ToolUtils {

    /**
     * 手机号：1 开头 11 位
     */
    public static boolean isCellphone(String str) {
        // matches tests the whole string: exactly 11 digits with a second digit from 3 to 9. For
        // example, 13812345678 passes and 12812345678 fails.
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 密码：8-20 位数字字母组合
     */
    public static boolean isPassword(String str) {
        // The two negative lookaheads reject strings made only of digits or only of letters, so
        // 12345678 and abcdefgh fail while abc12345 passes. Any symbol fails the character class.
        return str != null && str.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$");
    }

    /**
     * 真实姓名：2-15 个汉字，可带间隔点
     */
    public static boolean isRealName(String str) {
        // The first and last characters must fall in the CJK range, and up to 13 such characters
        // or middle dots may sit between them. The total length is therefore 2 to 15, and a dot
        // can never start or end the name.
        return str != null && str.matches("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,13}[\\u4e00-\\u9fa5]$");
    }

    /**
     * 身份证号：15 位，或 18 位且校验位正确
     */
    public static boolean isIdCode(String str) {
        if (str == null) {
            return false;
        }
        // The 15-digit form is eight leading digits, a month from 01 to 12, a day from 01 to 31
        // and three more digits. No checksum is applied to this form.
        if (str.matches("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$")) {
            return true;
        }
        // The 18-digit form has a four-digit year from 1800 to 2099 and a final check character,
        // either a digit or X in either case. Only strings that pass this pattern reach the
        // checksum.
        if (!str.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$")) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex guarantees that the first 17 characters are digits, so subtracting '0'
            // gives values from 0 to 9, each multiplied by its weight.
            sum += (str.charAt(i) - '0') * weight[i];
        }
        // sum mod 11 indexes the check table. For example, a sum of 189 gives 189 % 11 = 2, so the
        // last character must be X or x, which toUpperCase accepts.
        return checks.charAt(sum % 11) == Character.toUpperCase(str.charAt(17));
    }

    /**
     * 银行卡号：15-19 位数字，Luhn 校验
     */
    public static boolean checkBankCard(String cardNo) {
        // Only 15 to 19 plain digits are considered, so spaces or dashes make the number invalid.
        if (cardNo == null || !cardNo.matches("^\\d{15,19}$")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        // Walks from the rightmost digit and doubles every second digit, starting with the one to
        // its left. A doubled value above 9 has 9 subtracted, so 7 becomes 14 and then 5. The
        // number is valid when the total is a multiple of 10.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int n = cardNo.charAt(i) - '0';
            if (twice) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /**
     * 折扣：0-10 的整数或小数
     */
    public static boolean setDiscount(String str) {
        // Only unsigned decimals pass the pattern, so negatives and forms like .5 or 5. fail.
        // BigDecimal then compares values regardless of scale, so 0, 10 and 10.00 pass while 10.01
        // fails.
        if (str == null || !str.matches("^\\d+(\\.\\d+)?$")) {
            return false;
        }
        return new BigDecimal(str).compareTo(BigDecimal.TEN) <= 0;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // Uses the same round-half-up cast as dip2px, converting in the other direction.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        // scaledDensity includes the user's font scale, so the result changes with the text size
        // setting.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 状态栏高度（px），取不到为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name. getIdentifier returns 0 when no such resource
        // exists, which this method reports as 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 是否刘海屏（Android P 起）
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getRootWindowInsets is null until the decor view is attached, so a call made before
            // the window is shown reports no notch.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }

    /**
     * 版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstall(Context context, String packageName) {
        try {
            // Only existence is checked: an absent package makes the lookup throw
            // NameNotFoundException, which maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开拨号界面
     */
    public static void call(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialer and does not place the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 删除线
     */
    public static void setTextFlag(TextView textView) {
        // setFlags replaces all paint flags, leaving only strikethrough and anti-aliasing.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 用逗号拼接
     */
    public static String listToString(List<String> list) {
        // Both a null list and an empty list give an empty string.
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * 按逗号拆分，空串返回空列表
     */
    public static List<String> stringToList(String str) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            // Empty pieces are dropped, so "a,,b," gives [a, b].
            for (String s : str.split(",")) {
                if (!TextUtils.isEmpty(s)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /**
     * 经纬度串 "a,b" 拆分
     */
    public static List<String> ToLine(String str) {
        // Unlike stringToList, empty middle pieces are kept, so "a,,b" gives three entries.
        // Copying into an ArrayList makes the result resizable.
        return new ArrayList<>(Arrays.asList(str.split(",")));
    }

    /**
     * 去掉占位的 "null"
     */
    public static List<String> replaceString(List<String> list) {
        List<String> result = new ArrayList<>();
        for (String s : list) {
            // Drops both real nulls and the literal text "null". The result is a new list, and the
            // input list is not changed.
            if (s != null && !"null".equals(s)) {
                result.add(s);
            }
        }
        return result;
    }

    /**
     * 每 4 位加一个空格（核销码）
     */
    public static String addEmpty(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // A space goes before indices 4, 8, 12 and so on, so 1234567890 becomes 1234 5678 90.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 空格换成逗号（省 市 区 -> 省,市,区）
     */
    public static String emptyToComma(String str) {
        // Trimming first keeps leading or trailing spaces from producing empty fields, and each
        // run of whitespace becomes a single comma.
        return str == null ? "" : str.trim().replaceAll("\\s+", ",");
    }

    /**
     * 去掉逗号（省,市,区 -> 省市区）
     */
    public static String cancleComma(String str) {
        return str == null ? "" : str.replace(",", "");
    }

    /**
     * 卡号后四位
     */
    public static String getLatStr(String str) {
        if (str == null) {
            return "";
        }
        // Strings of four characters or fewer are returned whole.
        return str.length() > 4 ? str.substring(str.length() - 4) : str;
    }

    /**
     * 去掉多余的小数位（12.0 -> 12）
     */
    public static String removePoint(double value) {
        // String.valueOf gives the short decimal form of the double, so 12.0 becomes 12 and 12.5
        // stays 12.5. toPlainString avoids exponent notation, turning the 1E+2 that
        // stripTrailingZeros gives for 100.0 back into 100.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable returns its own bitmap instead of having a new one drawn.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as plain colours report -1 as their intrinsic size, so each side is
        // clamped to at least 1 pixel, because createBitmap rejects sizes of zero or less.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 图片存到相册（Pictures 目录）并通知媒体库
     */
    public static boolean saveBitmap2Gallery(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            ToastUtil.showShortToast("保存失败");
            return false;
        }
        // Writes to the shared public Pictures directory. If the directory is missing and cannot
        // be created, the FileOutputStream throws and the method reports failure.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp gives each save a distinct file, name_<millis>.jpg, so
        // repeated saves under the same name do not overwrite each other.
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality. Try-with-resources closes the stream on both
            // success and failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("保存失败");
            return false;
        }
        // The scan broadcast makes the new file appear in gallery apps. It is sent only after the
        // stream has closed without error.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.showShortToast("已保存到相册");
        return true;
    }
}
