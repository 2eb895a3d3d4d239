/*
 * Lays out four EditTexts from view_code_input as one-character code boxes, with focus moving
 * forward as a box gets a character and back as a later box empties. Each box has a
 * CodeTextWatcher that holds its index in editTexts. When a change does not empty boxes 1 to 3,
 * the watcher moves focus forward if needed, then notifyIfFull checks that all four boxes hold
 * text and calls onCodeComplete. getCode joins the trimmed box contents in order, and clearCode
 * empties the boxes and refocuses the first one.
 */
package com.syrelio.driver.widget.code;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrelio.driver.R;

import java.util.ArrayList;
import java.util.List;

public class CodeInput extends LinearLayout {

    private List<EditText> editTexts = new ArrayList<>();
    private CodeInputListener listener;

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_code_input, this, false);
        addView(view);
        editTexts.clear();
        int[] ids = new int[]{R.id.et0, R.id.et1, R.id.et2, R.id.et3};
        for (int i = 0; i < ids.length; i++) {
            EditText editText = (EditText) view.findViewById(ids[i]);
            editTexts.add(editText);
            editText.addTextChangedListener(new CodeTextWatcher(i));
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                //hasFocus 为真的时候,将光标移动到最后
                if (hasFocus) {
                    EditText et = (EditText) v;
                    Editable text = et.getEditableText();
                    Selection.setSelection(text, text.length());
                }
            });
        }
    }

    class CodeTextWatcher implements TextWatcher {
        private int position;        //当前EditText的索引

        public CodeTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying box 0 falls through to the else branch, where notifyIfFull returns early.
            if (position > 0 && s.length() == 0) {
                //当前EditText已被删空，焦点回到上一个EditText
                EditText pre = editTexts.get(position - 1);
                pre.requestFocus();
            } else {
                // Box 3 has no next box, so it only gets the completeness check. That check runs
                // after every edit in this branch, so onCodeComplete can fire again on later edits
                // that keep all four boxes filled.
                if (position < 3 && s.length() == 1) {
                    //当前不是最后一位，且长度为1,自动切换到下一个EditText
                    EditText next = editTexts.get(position + 1);
                    next.requestFocus();
                }
                notifyIfFull();
            }
        }
    }

    private void notifyIfFull() {
        //检查是否所有位都已输入，是则回调监听
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).getEditableText().length() < 1) {
                return;
            }
        }
        if(listener != null){
            listener.onCodeComplete();
        }
    }

    public void clearCode() {
        //清空code
        for (int i = 0; i < editTexts.size(); i++) {
            // Each clear fires that box's watcher, so focus steps back through boxes 0 to 2 as
            // boxes 1 to 3 empty. The line after the loop then settles focus on box 0.
            editTexts.get(i).getEditableText().clear();
        }
        editTexts.get(0).requestFocus();
    }

    public String getCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < editTexts.size(); i++) {
            // Trimming drops whitespace, so a box that holds only a space adds nothing to the
            // code.
            sb.append(editTexts.get(i).getText().toString().trim());
        }
        return sb.toString();
    }

    public void setCodeInputListener(CodeInputListener listener) {
        this.listener = listener;
    }

    public interface CodeInputListener {
        /**
         * 输入完成
         */
        void onCodeComplete();
    }
}
