/*
 * Feedback form with a suggestion field, a contact field and a character counter. Typing updates
 * the counter up to 150 characters; past that a toast is shown instead. Submit needs a non-empty
 * suggestion, then shows a toast and clears both fields. Views and clicks are wired by
 * IssueHelpActivity_ViewBinding through ButterKnife.bind.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;

public class IssueHelpActivity extends BaseActivity {
    EditText mEtInputSuggestion, mEtInputContact;
    TextView mTvCount;

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    /**
     * Overridden with an empty body, so the base class's status bar setup is skipped for this
     * screen.
     */
    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds IssueHelpActivity_ViewBinding, which fills the three fields and
        // sends back and submit clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: at 150 characters the counter reads 150/150; one more character shows
                // the toast and leaves the counter at 150/150. Input is not cut off.
                int len = charSequence.toString().length();
                if (len <= 150){
                    mTvCount.setText(len + "/150");
                }else {
                    Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Whitespace-only input counts as non-empty here; the contact field is never
                // checked.
                if (TextUtils.isEmpty(mEtInputSuggestion.getText().toString())) {
                    Toast.makeText(IssueHelpActivity.this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
                    mEtInputSuggestion.getText().clear();
                    mEtInputContact.getText().clear();
                }
                break;
        }
    }
}
