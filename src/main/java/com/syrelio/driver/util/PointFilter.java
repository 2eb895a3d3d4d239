/*
 * Input filter that limits a numeric field to a maximum value and a set number of decimal places.
 * It returns null to accept the typed text, an empty string to reject it, or a shortened or
 * replacement text. With the no-argument constructor, only whole numbers up to 10000 are allowed,
 * since decimalPlaces stays 0.
 */
package com.syrelio.driver.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * EditText 保留小数点输入判定工具类
 */
public class PointFilter implements InputFilter {
    //默认最大值
    private int maxValue = 10000;
    //保留小数点后几位
    private int decimalPlaces = 0;

    public PointFilter() {
    }

    public PointFilter(int decimalPlaces, int maxValue) {
        this.decimalPlaces = decimalPlaces;
        this.maxValue = maxValue;
    }
    @Override
    //source 是要输入的字符  end为要输入的字符长度  dest为原始内容    dstart  dend 为替换的开始和结束位置
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 删除等特殊字符，直接返回
        if ("".equals(source.toString())) {
            return null;
        }
        //判断输入是否是数字  或者“.”
        if (!source.toString().matches("^[0-9]") && !".".equals(source)) {
            return null;
        }
        //dest 为原始数据
        String dValue = dest.toString();
        // The -1 limit keeps a trailing empty piece, so 12. splits into 12 and an empty string and
        // counts as having a decimal part.
        String[] splitArray = dValue.split("\\.", -1);
        //如果第一位为 . 则直接返回 零点
        if (TextUtils.isEmpty(dValue) && ".".equals(source)) {
            if (decimalPlaces>0){
                return "0.";
            }else {
                return "";
            }
        }
        //原始数据中已经包含 . 或不允许小数，且本次需要输入的内容为 .    取消输入
        if ((dValue.contains(".") || decimalPlaces <= 0) && ".".equals(source)) {
            return "";
        }
        //获取原始数据和本次输入的内容总数
        double newValue = Double.parseDouble(dValue + source.toString());

        //总数大于最大值 直接返回原始数据  不允许操作
        if (newValue > maxValue) {
            // Returning the replaced range keeps the old text; for a plain insertion that range is
            // empty, so the keystroke is dropped.
            return dest.subSequence(dstart,dend);
        }
        if (splitArray.length > 1) {
            String dPointValue = splitArray[1];
            //判定现有输入数据中的小数位数加上本次输入的位数 是否大于 预设的位数
            int diff = dPointValue.length() + 1 - decimalPlaces;
            if (diff > 0) {
                //截掉超出的字符
                return source.subSequence(start, end - diff);
            }
        }
        return null;
    }


}
