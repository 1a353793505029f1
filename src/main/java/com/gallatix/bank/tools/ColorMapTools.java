package com.gallatix.bank.tools;

import com.gallatix.app.oem0002.R;

import java.util.HashMap;
import java.util.Map;

public class ColorMapTools {
    private static ColorMapTools mColorMapTools;
    public final Map<String, Integer> hashMap = new HashMap<>();

    public static ColorMapTools getInstance() {
        if (mColorMapTools == null) {
            mColorMapTools = new ColorMapTools();
        }
        return mColorMapTools;
    }

    public void initColorMapData() {
        //建行积分兑换   红色
        hashMap.put("102", R.color.color_e50012);
        //中行抵用券  绿色
        hashMap.put("103", R.color.color_008566);
        //招行信用卡还款  红色
        hashMap.put("104", R.color.color_b81c22);
        //工行信用卡还款 蓝色
        hashMap.put("105", R.color.color_003b8f);
        //建行黑卡 紫色
        hashMap.put("301", R.color.color_1d2087);
        //招行招卡 红色
        hashMap.put("302", R.color.color_d7000f);
        //交行通用积分 紫色
        hashMap.put("303", R.color.color_6b1685);
        //中行红卡无磁 红色
        hashMap.put("304", R.color.color_e2301f);
        //中行红卡有磁 绿色
        hashMap.put("305", R.color.color_5aa472);
        //招行信用卡积分 红色
        hashMap.put("306", R.color.color_b11e23);
        //中行信用卡 橙色
        hashMap.put("307", R.color.color_de5411);
        //建行普卡 红色
        hashMap.put("308", R.color.color_e50012);
        //工行普卡 蓝色
        hashMap.put("309", R.color.color_004187);
        //经典白卡 紫色
        hashMap.put("310", R.color.color_1d2087);
        //工行电话卡 黄色
        hashMap.put("31301", R.color.color_fccf00);
        //招行电话卡 红黑色
        hashMap.put("31302", R.color.color_e3131b);
        //移动电话卡 蓝色
        hashMap.put("31303", R.color.color_005c9c);
        //离线积分  绿色
        hashMap.put("403", R.color.color_007e3e);
        //贝宝  黑色
        hashMap.put("479", R.color.color_551300);
        //信用卡虚拟卡  红色
        hashMap.put("3136", R.color.color_e60012);
        //信用卡虚拟卡  粉红色
        hashMap.put("31326", R.color.color_c5293f);
        //中行抵用券礼品卡  红色
        hashMap.put("313", R.color.color_d80715);

    }

    public Map<String, Integer> getColorMap() {
        return hashMap;
    }


}
