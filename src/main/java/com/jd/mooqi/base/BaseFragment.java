/*
 * Base for fragment pages, generic over the presenter. The page registers on the bus in onCreate
 * and unregisters in onDestroy. Each view creation inflates the layout, binds views with
 * ButterKnife, creates the presenter, then calls initialize() and retrieveData() in that order.
 * The loading view is created on first use and reused.
 */
package com.jd.mooqi.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.jd.common.widget.LoadingView;

/**
 * Inflates and binds the layout, creates the presenter, calls initialize() and then loads the
 * page once through retrieveData().
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;
    private LoadingView mLoadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroy, so bus events still arrive
        // while the view is destroyed but the fragment lives.
        RxBus.get().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutId(), container, false);
        // Binding before initialize() lets subclasses use their view fields there.
        ButterKnife.bind(this, view);
        // Created here rather than in onCreate, so each view creation produces a new presenter.
        mPresenter = providerPresenter();
        initialize();
        retrieveData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Covers pages whose providerPresenter() returns null.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    protected abstract int getContentViewLayoutId();

    protected abstract void initialize();

    /**
     * May return null for pages without a presenter.
     */
    protected abstract P providerPresenter();

    /**
     * Loads the page's data; called after initialize() and whenever the page is selected.
     */
    public void retrieveData() {
    }

    @Override
    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getActivity());
        }
        // The first call builds the view with the host activity; later calls reuse it.
        mLoadingView.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing when loading was never shown or is already dismissed.
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
