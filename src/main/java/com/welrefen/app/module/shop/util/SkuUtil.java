/*
 * Builds a lookup of stock and price for every partial choice of spec values, so a picker can
 * check any partial selection. Each key of skuDetails is split on ";" and getSubsetLists lists
 * every non-empty proper subset of its parts, using the masks that getSubsetMasks makes.
 * addToSkuMap then merges each subset into the result under the subset joined with ";". A new key
 * copies that sku's stock and price; an existing key adds the stock and takes the latest price.
 * The full key is stored last, pointing at the original bean.
 */
package com.welrefen.app.module.shop.util;

import android.text.TextUtils;

import com.welrefen.app.model.bean.shop.product.DiscoveryProductSkuItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * sku 工具
 */

public class SkuUtil {
    /**
     * 将可能的sku填入集合并检查是否存在
     * @return key 规格int集合 value 该规格的sku详情
     * */
    public static Map<String, DiscoveryProductSkuItemBean> skuCollection(Map<String, DiscoveryProductSkuItemBean> skuDetails){
        HashMap<String, DiscoveryProductSkuItemBean> skuMap = new HashMap<>();
        // The iteration order of skuDetails decides which sku's price a shared subset keeps,
        // because the last one visited wins.
        for(String skuStrKey : skuDetails.keySet()){
            DiscoveryProductSkuItemBean itemBean = skuDetails.get(skuStrKey);
            //根据skuStr计算所有子集
            String[] skuArr = skuStrKey.split(";");
            //返回的是不包含相同元素的子集
            ArrayList<ArrayList<String>> subSetLists = getSubsetLists(skuArr);
            // Worked example: key "a;b;c" with stock 5 adds "a", "b", "c", "a;b", "a;c" and "b;c",
            // each with stock 5. A second key "a;d" with stock 2 then raises "a" to 7.
            for(int i = 0; i < subSetLists.size(); i++){
                addToSkuMap(skuMap, subSetLists.get(i), itemBean);
            }
            // put replaces any entry already stored under the same joined key, including one built
            // up from the subsets of another sku.
            skuMap.put(TextUtils.join(";", skuArr), itemBean);
        }
        return skuMap;
    }

    /**
     * 传入sku的属性集合，返回所有可能的子集合(从小到大的顺序)
     * @param souceStrElements 源集合
     * @return 所有可能的子集
     * */
    private static ArrayList<ArrayList<String>> getSubsetLists(String[] souceStrElements){
        // Returns null for a null or zero-length array. An array of one element gives an empty
        // list, because the loop over k never runs.
        if(souceStrElements == null || souceStrElements.length <= 0){
            return null;
        }
        int N = souceStrElements.length;
        ArrayList<ArrayList<String>> subsetLists = new ArrayList<>();//所有子集的集合
        //从 1 到全集长度减 1 的所有组合，不包含空集和全集
        for(int k = 1; k < N; k++){
            //根据 k 选择元素的所有可能，返回真值数组
            ArrayList<Integer[]> subsetBoolLists = getSubsetMasks(N, k);
            //添加到 subsetLists
            for(int i = 0; i < subsetBoolLists.size(); i++){
                ArrayList<String> subsetList = new ArrayList<>();
                Integer[] boolArr = subsetBoolLists.get(i);
                for(int j = 0; j < boolArr.length; j++){
                    if(boolArr[j] == 1){
                        subsetList.add(souceStrElements[j]);
                    }
                }
                subsetLists.add(subsetList);
            }
        }
        return subsetLists;
    }

    /**
     * 获得所有可能子集的真值表，初始值 11000000 该方法每次产生下一了子集的称值，直到00000011为止
     * @param N 集合总元素个数
     * @param k 需要选取的元素个数
     * @return 真值表 1表示选择了该元素
     * */
    private static ArrayList<Integer[]> getSubsetMasks(int N, int k){
        // Callers must keep k below N. With every position set to 1 there is no "10" pair, so the
        // loop below would never return.
        if(k <= 0){
            return new ArrayList<>();
        }
        ArrayList<Integer[]> subsetMasks = new ArrayList<>();
        Integer[] eachMask = new Integer[N];
        //初始值 11000000
        for(int i = 0; i < N; i++){
            if(i < k){
                eachMask[i] = 1;
            }else {
                eachMask[i] = 0;
            }
        }
        // eachMask is changed in place on each step, so every stored mask must be its own clone.
        subsetMasks.add(eachMask.clone());
        while (true){
            //从左边第一位开始从右边找 10
            int onesLeft = 0;//该 10 左边 1 的个数
            // Each pass finds the leftmost "10", turns it into "01" and packs the 1s to its left
            // against the far left. Trace for N=4 and k=2: 1100, 1010, 0110, 1001, 0101, 0011,
            // which is all six choices.
            for (int i = 0; i < N - 1; i++){
                if(eachMask[i] == 1 && eachMask[i + 1] == 0){
                    //将该 10 左边 1 的个数个 1 置于最左
                    for (int j = 0; j < i; j++){
                        // The onesLeft ones counted left of this "10" are packed to the far left,
                        // and the rest before i are cleared.
                        eachMask[j] = j < onesLeft ? 1 : 0;
                    }
                    //将该 10 改为 01
                    eachMask[i] = 0;
                    eachMask[i + 1] = 1;
                    Integer[] temp = eachMask.clone();
                    subsetMasks.add(temp);
                    //检查是否是最大值 查看后k位是否都是1
                    String str = TextUtils.join("", temp);
                    str = str.substring(N - k);
                    if(!str.contains("0")){
                        return subsetMasks;
                    }
                    break;
                }
                if(eachMask[i] == 1){
                    onesLeft++;
                }
            }
        }
    }

    /**
     * The subset parts keep their original order, so "a;b" and "b;a" are different keys.
     */
    private static void addToSkuMap(HashMap<String, DiscoveryProductSkuItemBean> skuMap, ArrayList<String> currentSkuPnt, DiscoveryProductSkuItemBean skuItemBean){
        String currentSkuStr = TextUtils.join(";", currentSkuPnt);
        if(skuMap.keySet().contains(currentSkuStr)){
            DiscoveryProductSkuItemBean skuItem = skuMap.get(currentSkuStr);
            // The stock is summed across skus that share this subset, and the price is overwritten
            // with the incoming sku's price.
            skuMap.get(currentSkuStr).setStock(skuItem.getStock() + skuItemBean.getStock());
            skuMap.get(currentSkuStr).setPrice(skuItemBean.getPrice());
        }else {
            // A fresh bean is made so later merges never change the caller's sku bean; only stock
            // and price are set on it.
            DiscoveryProductSkuItemBean skuItem = new DiscoveryProductSkuItemBean();
            skuItem.stock = skuItemBean.stock;
            skuItem.price = skuItemBean.price;
            skuMap.put(currentSkuStr, skuItem);
        }
    }
}
