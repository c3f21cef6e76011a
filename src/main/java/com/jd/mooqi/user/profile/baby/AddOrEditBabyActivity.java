/*
 * Screen that shows one baby's name, sex and birthday, lets the user change each, and sends the
 * result to the presenter as an add or an update. The baby passed in the intent under
 * KEY_BABY_MODEL fills the fields, and its id picks the mode: an empty id adds, while a non-empty
 * id edits and retitles the toolbar. The name is edited in a separate screen started with REQ_NAME
 * and comes back through onActivityResult, while sex and birthday are picked in place. The
 * presenter answers through the AddBabyView methods, and either success closes the screen.
 */
package com.jd.mooqi.user.profile.baby;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.common.util.TimeUtil;
import com.jd.common.widget.BottomSheetLayout;
import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;

public class AddOrEditBabyActivity extends BaseActivity<MyBabyPresenter> implements AddBabyView {
    /**
     * Request code for the name screen; onActivityResult accepts a result only when it carries
     * this code.
     */
    public static final int REQ_NAME = 1;//姓名
    /**
     * Intent extra key for the baby to show; the value must be a MyBabyModel.
     */
    public static final String KEY_BABY_MODEL = "baby_model";
    /**
     * Extra key shared with BabyNameActivity, used both to send the current name and to read back
     * the edited one.
     */
    public static final String KEY_NAME = "baby_name";
    @BindView(R.id.customToolbar)
    CustomToolbar mCustomToolbar;
    @BindView(R.id.ll_baby_name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.ll_baby_sex_layout)
    LinearLayout mSexLayout;
    @BindView(R.id.ll_baby_birthday_layout)
    LinearLayout mBirthdayLayout;
    @BindView(R.id.tv_baby_name)
    TextView mTvName;
    @BindView(R.id.tv_baby_sex)
    TextView mTvSex;
    @BindView(R.id.tv_baby_birthday)
    TextView mTvBirthday;

    /**
     * Baby received from the intent; on save only its id is reused, and the other values are read
     * back from the text views.
     */
    private MyBabyModel mMyBabyModel;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_add_baby;
    }

    @Override
    protected MyBabyPresenter providerPresenter() {
        return new MyBabyPresenter(this);
    }

    @Override
    protected void initialize() {
        // Binds the annotated views, so it must run before any of them is touched below.
        ButterKnife.bind(this);

        mTvName.setText("小明");


        //默认是当前日期
        int month = TimeUtil.getCurrentMonth() + 1;
        String monthStr = "" + month;
        if (month < 10) {
            monthStr = "0" + month;
        }
        int day = TimeUtil.getCurrentDay();
        mTvBirthday.setText(TimeUtil.getCurrentYear() + "-" + monthStr + "-" + (day < 10 ? "0" + day : "" + day));

        if (getIntent() != null) {
            mMyBabyModel = (MyBabyModel) getIntent().getSerializableExtra(KEY_BABY_MODEL);

            // Each field keeps its default unless the model holds a non-empty value for it.
            if (!TextUtils.isEmpty(mMyBabyModel.babyName)) {
                mTvName.setText(mMyBabyModel.babyName);
            }
            if (!TextUtils.isEmpty(mMyBabyModel.sex)) {
                // Sex is stored as a code: "0" shows 男, and any other non-empty code shows 女.
                mTvSex.setText(TextUtils.equals(mMyBabyModel.sex, "0") ? "男" : "女");
            }
            if (!TextUtils.isEmpty(mMyBabyModel.birthday)) {
                mTvBirthday.setText(mMyBabyModel.birthday);
            }
            // A non-empty id marks an existing baby, so the screen works as an editor.
            if (!TextUtils.isEmpty(mMyBabyModel.id)) {
                mCustomToolbar.setTitle("编辑宝宝");
            }
        }


        mNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击姓名
                App.startBabyNameActivity(AddOrEditBabyActivity.this, REQ_NAME, mTvName.getText().toString());
            }
        });
        mSexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击性别
                showSexDialog();
            }
        });
        mBirthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击生日
                showBirthdayDialog();
            }
        });
        mCustomToolbar.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击右边按钮

                MyBabyModel bm = new MyBabyModel();
                bm.id = mMyBabyModel.id;
                bm.babyName = mTvName.getText().toString();
                // Maps the label back to its code: 男 gives "0", and any other text gives "1".
                bm.sex = TextUtils.equals(mTvSex.getText().toString(), "男") ? "0" : "1";
                bm.birthday = mTvBirthday.getText().toString();

                // The same id test as in the setup chooses between add and update.
                if (TextUtils.isEmpty(mMyBabyModel.id)) {
                    mPresenter.addBaby(bm);
                } else {
                    //修改宝宝
                    mPresenter.updateBaby(bm);
                }
            }
        });
    }

    /**
     * 显示性别sheet
     */
    public void showSexDialog() {
        // The order matters, because the click handler below treats index 0 as 男.
        String[] sexes = new String[]{"男", "女"};

        BottomSheetLayout sheetLayout = new BottomSheetLayout(this);
        sheetLayout.setTextList(sexes);
        sheetLayout.show();
        sheetLayout.setOnItemClickListener(new BottomSheetLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String content) {
                // Position 0 picks 男, and any other position picks 女.
                if (position == 0) {
                    mTvSex.setText("男");
                } else {
                    mTvSex.setText("女");
                }
            }
        });
    }

    public void showBirthdayDialog() {
        // The picker always opens on today's date, not on the birthday currently shown.
        DatePickerDialog dialog = new DatePickerDialog(AddOrEditBabyActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // The picker's month is zero-based, so month 0 becomes "01" and month 11 becomes
                // "12"; days below 10 get a leading zero the same way.
                String monthStr = "" + (month + 1);
                if (month + 1 < 10) {
                    monthStr = "0" + (month + 1);
                }

                String dayStr = "" + dayOfMonth;

                if (dayOfMonth < 10) {
                    dayStr = "0" + dayOfMonth;
                }
                String date = year + "-" + monthStr + "-" + dayStr;
                mTvBirthday.setText(date);

            }
        }, TimeUtil.getCurrentYear(), TimeUtil.getCurrentMonth(), TimeUtil.getCurrentDay());

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips cancelled results, results without data, and other request codes.
        if (requestCode == REQ_NAME && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra(KEY_NAME);
            // An empty name that comes back clears the field instead of keeping the old name.
            if (!TextUtils.isEmpty(name)) {
                mTvName.setText(name);
            } else {
                mTvName.setText("");
            }
        }
    }

    @Override
    public void onAddedSuccess() {
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        // After a success the screen closes; on a failure it stays open so the user can try again.
        finish();
    }


    @Override
    public void onAddedFailed(String msg) {
        // Shows the presenter's message, which is either the request's error message or a fixed
        // failure text.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateSuccess() {
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onUpdateFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
