/*
 * Supplies a common fragment shell. onCreateView shows the subclass layout inside a
 * MultipleStatusView from fragment_base, binds ButterKnife, attaches the presenter and wires
 * refresh callbacks when the layout has a refreshLayout. For the fragment_home layout, init runs
 * in onCreateView; for every other layout it runs on the first onResume and at most once per
 * fragment instance. Loading indicators are delegated to the host BaseActivity, and onDestroy
 * tears down as BaseActivity does.
 */
package com.lorvovo.owner.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.rxbus.RxBus;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorvovo.owner.R;

public abstract class  BaseFragment <V,T extends BasePresenterImpl<V>> extends Fragment implements  BaseView{

    /**
     * Public and static, so it can be reassigned; it holds the name BaseFragment, not the subclass
     * name.
     */
    public static String TAG = BaseFragment.class.getSimpleName();
    public View mRootView = null;
    public MultipleStatusView baseView;
    public RefreshLayout refreshLayout;

    public T mPresenter = null;
    private Unbinder mBinder;
    /**
     * Set once init has run and never reset, so onResume calls init at most once per fragment
     * instance.
     */
    private boolean isLoad=false;
    /**
     * Bundle from onCreateView kept for the deferred init in onResume; may be null.
     */
    private Bundle savedInstanceStates;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView =inflater.inflate(R.layout.fragment_base, container, false);
        baseView = mRootView.findViewById(R.id.base_view);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // The subclass layout becomes the status view's content at match_parent size.
        baseView.showContent(getLayout(),p);
        // Bound after the content is in place, so annotated views in the subclass layout resolve.
        mBinder = ButterKnife.bind(this, mRootView);
        mPresenter = initPresenter();

        if(mPresenter != null){
            mPresenter.attachView(this);
        }

        refreshLayout=(RefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        if (refreshLayout!=null)
        {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    refreData();
                    // The indicator closes after 2000 ms regardless of when work started by
                    // refreData completes.
                    refreshlayout.finishRefresh(2000);

                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore( RefreshLayout refreshlayout) {
                    loadMore();
                    refreshlayout.finishLoadMore(2000);
                }
            });
        }
        savedInstanceStates = savedInstanceState;
        // Only fragment_home initialises here, on every view creation; other layouts wait for
        // onResume.
        if (getLayout()==R.layout.fragment_home)
        {
            isLoad=true;
            init(savedInstanceState);
        }

        return mRootView;

    }

    /**
     * Switches the status view to its empty state in place of the content.
     */
    public void showNoData() {
        baseView.showEmpty();
    }

    /**
     * Requires the host activity to be a BaseActivity, since the overlay lives in the activity.
     */
    @Override
    public void showLoading() {
        ((BaseActivity)getActivity()).showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Non-home fragments run init the first time they resume, after the view and presenter
        // exist.
        if (!isLoad)
        {
            init(savedInstanceStates);
            isLoad=true;
        }

    }

    @Override
    public void hideLoading() {
        // Same delegation as showLoading, but a host that is not a BaseActivity, or a null
        // activity once detached, is printed and ignored.
        try {
            ((BaseActivity)getActivity()).hideLoading();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // As in BaseActivity: the presenter is detached and the views unbound, and the fragment's
        // RxBus subscriptions end with it.
        if(mPresenter != null)
            mPresenter.detachView();
        if(mBinder != null)
            mBinder.unbind();
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新数据
     */
    protected void refreData() {

    }

    /**
     * 加载更多
     */
    protected void loadMore() {

    }

    /**
     * Layout resource shown inside the status view; matching it to fragment_home decides when init
     * runs.
     */
    protected abstract int getLayout();

    protected abstract void init(Bundle savedInstanceState);

    /**
     * May return null when the fragment has no presenter; attach and detach are null-guarded.
     */
    protected abstract T initPresenter();
}
