package com.jd.mooqi.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.jd.common.widget.LoadingView;

/**
 * Sets the layout, creates the presenter and then calls initialize(). Subclasses bind their own
 * views. Every screen is registered on the bus while it exists.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected P mPresenter;
    private LoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutId());
        mPresenter = providerPresenter();
        RxBus.get().register(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    protected abstract void initialize();

    protected abstract int getContentViewLayoutId();

    /**
     * May return null for screens without a presenter.
     */
    protected abstract P providerPresenter();

    @Override
    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        mLoadingView.show();
    }

    @Override
    public void dismissLoading() {
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
