/*
 * Input filter that rejects an insertion made of exactly one space and shows a short toast with
 * the password rule text. Any other input, including pasted text that contains spaces, passes
 * unchanged. Each call is logged.
 */
package com.syrelio.driver.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.socks.library.KLog;

/**
 * EditText 禁止输入空格
 */
public class SpaceFilter implements InputFilter {

    private Context context;

    public SpaceFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        KLog.e(source);
        if (" ".equals(source)) {
            Toast.makeText(context, "8~16位大小写字母、数字及符号", Toast.LENGTH_SHORT).show();
            return "";
        }else {
            KLog.e(source);
        }
        return source;
    }
}
