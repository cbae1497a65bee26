// Stand-in for the SuspensionIndexBar library (com.mcxtzhang.indexlib), written from the app's callers.
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 汉字转拼音（系统 ICU 的 Han-Latin，不可用时为 "#"），填写索引标签并排序。
 */
public class IndexBarDataHelperImpl {
    private static Transliterator sHanLatin;
    private static boolean sTried;

    /** 转拼音、填标签后按 标签（"#" 在最后）+ 拼音 排序，原地排序。 */
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String py = toPinyin(bean.getTarget());
            char c = py.isEmpty() ? '#' : py.charAt(0);
            bean.setBaseIndexPinyin(py);
            bean.setBaseIndexTag(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
        }
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                boolean ha = "#".equals(a.getBaseIndexTag()), hb = "#".equals(b.getBaseIndexTag());
                if (ha != hb) {
                    return ha ? 1 : -1;
                }
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
    }

    /** 返回大写拼音（拉丁字母原样大写）；无法转换时返回原文。 */
    static String toPinyin(String target) {
        if (target == null) {
            return "";
        }
        String s = target.trim();
        if (!s.isEmpty() && s.charAt(0) > 0x7F) {
            Transliterator t = hanLatin();
            if (t != null) {
                s = t.transliterate(s);
            }
        }
        return s.toUpperCase(Locale.ROOT);
    }

    private static synchronized Transliterator hanLatin() {
        if (!sTried) {
            sTried = true;
            try {
                // Here the pinyin comes from the platform's ICU transliterator, and if that cannot
                // be created Chinese names keep their own characters and so get the tag "#"; the
                // library converts with its own pinyin dependency.
                sHanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable e) {
                sHanLatin = null;
            }
        }
        return sHanLatin;
    }
}
