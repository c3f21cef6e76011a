/*
 * Screen for editing a baby's name, started for a result. It prefills the text field from the
 * KEY_NAME extra. When the toolbar's right button is tapped, it accepts only 2 to 30 characters
 * and returns the name under the same key with RESULT_OK.
 */
package com.jd.mooqi.user.profile.baby;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.base.BasePresenter;

public class BabyNameActivity extends BaseActivity {
    @BindView(R.id.customToolbar)
    CustomToolbar mCustomToolbar;
    @BindView(R.id.et_baby_name)
    EditText mEtBabyName;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_baby_name;
    }

    @Override
    protected BasePresenter providerPresenter() {
        // No presenter, since the only output of this screen is the result it returns.
        return null;
    }

    @Override
    protected void initialize() {
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without the extra, the field keeps whatever the layout gives it.
        if (intent != null && intent.hasExtra(AddOrEditBabyActivity.KEY_NAME)) {
            String name = intent.getStringExtra(AddOrEditBabyActivity.KEY_NAME);
            mEtBabyName.setText(name);
        }

        mCustomToolbar.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String babyName = mEtBabyName.getText().toString();
                // Length counts Java chars, so a one-char or 31-char name shows the hint and keeps
                // the screen open, while "ab" is accepted.
                if (TextUtils.isEmpty(babyName) || babyName.length() < 2 || babyName.length() > 30) {
                    Toast.makeText(BabyNameActivity.this, "请输入2-30个字符", Toast.LENGTH_SHORT).show();
                } else {
                    Intent data = new Intent();
                    data.putExtra(AddOrEditBabyActivity.KEY_NAME,babyName);
                    // The caller reads this result in onActivityResult under REQ_NAME.
                    setResult(RESULT_OK,data);
                    finish();
                }
            }
        });
    }
}
