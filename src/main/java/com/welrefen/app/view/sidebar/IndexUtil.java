/*
 * Gives each item a lowercase pinyin of its index field, stores it on the item, sorts by it when
 * asked, and wraps every item as a TYPE_CONTENT EntityWrapper tagged with its section letter.
 * Sorting reorders a list of positions, so each pinyin is computed once and shared with the
 * comparator. No title entries are produced.
 */
package com.welrefen.app.view.sidebar;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 按拼音排序并分组
 */
public class IndexUtil {

    /**
     * 按拼音首字母分组
     */
    public static final int MODE_PINYIN = 0;

    /**
     * Built on the first call on Android 10 or later and reused afterwards.
     */
    private static Transliterator sTransliterator;

    /**
     * 给每条数据填上拼音，按拼音排序(非字母开头的排在最后，组名 "#")，包成列表项
     *
     * @param mode {@link #MODE_PINYIN} 按拼音排序；其他值保持原顺序
     */
    public static <T extends IndexAbleEntity> List<EntityWrapper<T>> transform(List<T> datas, int mode) {
        // Null input gives null; an empty list gives an empty result.
        if (datas == null) {
            return null;
        }
        final List<String> pinyins = new ArrayList<>();
        // A copy, so the caller's list keeps its order, though setFieldPinyinIndexBy still changes
        // each item.
        final List<T> items = new ArrayList<>(datas);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            String pinyin = toPinyin(items.get(i).getFieldIndexBy());
            items.get(i).setFieldPinyinIndexBy(pinyin);
            pinyins.add(pinyin);
            order.add(i);
        }
        if (mode == MODE_PINYIN) {
            // "#" sections go last, and the rest compare with String.compareTo; "beijing", "123",
            // "anqing" sort to anqing, beijing, 123. The sort is stable, so equal pinyins keep
            // their input order.
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    String pa = pinyins.get(a);
                    String pb = pinyins.get(b);
                    boolean la = getSection(pa).equals("#");
                    boolean lb = getSection(pb).equals("#");
                    if (la != lb) {
                        return la ? 1 : -1;
                    }
                    return pa.compareTo(pb);
                }
            });
        }
        List<EntityWrapper<T>> result = new ArrayList<>();
        for (int index : order) {
            result.add(new EntityWrapper<>(getSection(pinyins.get(index)), items.get(index), EntityWrapper.TYPE_CONTENT));
        }
        return result;
    }

    /**
     * 组名：拼音首字母大写，不是字母时为 "#"
     */
    static String getSection(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        // "caoxian" gives "C"; "1hao" and "" give "#".
        char first = Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * 汉字转拼音(小写，无声调，无空格)，如 "曹县" 为 "caoxian"
     */
    static String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // On older systems, Chinese text keeps its Han first character, so it lands in "#".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 系统汉字转拼音从 Android 10 起才有，之前按原文排序
            return text.toLowerCase(Locale.ENGLISH);
        }
        if (sTransliterator == null) {
            // Han-Latin turns Han characters into Latin pinyin with tone marks, then Latin-ASCII
            // drops the marks.
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        // Spaces between syllables are removed, so "cao xian" becomes "caoxian".
        return sTransliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.ENGLISH);
    }
}
