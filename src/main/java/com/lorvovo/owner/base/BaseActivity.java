/*
 * Supplies a common activity shell. onCreate inflates a base layout with a toolbar, a loading
 * overlay and an optional refresh layout, places the subclass layout from getLayout() inside it,
 * attaches the presenter and wires the toolbar and refresh callbacks, then calls init and then
 * initEventAndData. Subclasses fill in the abstract hooks. onDestroy detaches the presenter,
 * releases the ButterKnife binding and drops RxBus subscriptions. BaseView's loading calls toggle
 * the overlay, and back presses go to onBackIv except on the activity named MainActivity, which
 * needs two presses within 2000 ms to exit.
 */
package com.lorvovo.owner.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.rxbus.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorvovo.owner.R;
import com.lorvovo.owner.ui.activity.MainActivity;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.progressing.style.ThreeBounce;

/*
 * Activity基类
 * */
public abstract class  BaseActivity <V,T extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView {
    private boolean isLoginOut;
    private Unbinder mBinder;   //ButterKnife
    /**
     * Assigned from initPresenter() during onCreate; stays null for screens whose initPresenter
     * returns null, so uses must allow for null.
     */
    public T mPresenter;
    private LinearLayout left_ll;
    private TextView title_tv;
    private ImageView right_iv;
    private TextView right_tv;
    private RelativeLayout toolbar;
    private RefreshLayout refreshLayout;
    /**
     * Set to this at the start of onCreate, so it is null before that.
     */
    public Context context;
    /**
     * Root of the subclass layout from getLayout(), hosted inside basic_view.
     */
    private View viewActivity;
    private RelativeLayout basic_view,loading_layout;
    private ProgressBar progress;


    /**
     * Compares simple class names only, so any activity whose simple name is MainActivity gets the
     * double-press exit in onBackPressed.
     */
    public boolean isLoginOut() {
                return this.getClass().getSimpleName().equals(MainActivity.class.getSimpleName());

    }

    /**
     * If loading_layout is still null, for example before onCreate has run, the exception is
     * printed and ignored.
     */
    public void showProDialog() {
        try {
            loading_layout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * GONE removes the overlay from layout entirely; failures are printed and ignored as in
     * showProDialog.
     */
    public void hideProDialog() {
        try {
            loading_layout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        RxActivityTool.addActivity(this);
        // The base layout is set first so the toolbar, overlay and basic_view container exist
        // before the subclass layout is added.
        View view = View.inflate(context, R.layout.activity_basic, null);
        setContentView(view);
        // Inflated with a null parent, so the root's own layout attributes are dropped; the
        // match_parent params below set its size instead.
        viewActivity = View.inflate(context,getLayout(),null);
        basic_view = (RelativeLayout) findViewById(R.id.basic_view);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        basic_view.addView(viewActivity,p);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        left_ll=(LinearLayout) findViewById(R.id.left_ll);
        right_iv=(ImageView) findViewById(R.id.right_iv);
        right_tv=(TextView) findViewById(R.id.right_tv);
        progress = (ProgressBar) findViewById(R.id.progress);
        title_tv=(TextView) findViewById(R.id.title_tv);
        toolbar=(RelativeLayout) findViewById(R.id.toolbar);
        setLoadingStyle();
        // Applies app-wide, so activities created afterwards also use the non-night theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Binding happens after the subclass layout is added, so ButterKnife can find the
        // subclass's annotated views.
        mBinder = ButterKnife.bind(this);
        mPresenter = initPresenter();
        //带有Presenter的initPresenter()必须重写

        if(mPresenter != null){
            // Attached before init and initEventAndData run, so those hooks can already call the
            // presenter.
            mPresenter.attachView(this);
        }
        // A non-empty title shows the toolbar with click handlers; null or empty hides it. toolbar
        // has no null check here, so activity_basic must contain it.
        if (!TextUtils.isEmpty(getTitleStr()))
        {
            if (left_ll!= null) {
                left_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTopLeftListener();
                    }
                });
            }
            if (right_tv!= null) {
                right_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTopRightTvListener();
                    }
                });
            }
            if (right_iv!= null) {
                right_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTopRightIvListener();
                    }
                });

            }
            setToolBar(getTitleStr());

        }else
        {
            toolbar.setVisibility(View.GONE);
        }
        // Searched across the combined layout, so only screens whose layout has a refreshLayout id
        // get pull-to-refresh and load-more.
        refreshLayout=(RefreshLayout) findViewById(R.id.refreshLayout);
        if (refreshLayout!=null)
        {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    refreData();
                    // The indicator closes 2000 ms after this call, whether or not work started by
                    // refreData has finished.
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
        // Runs last, once the views, presenter and listeners are ready.
        init(savedInstanceState);
        initEventAndData();
    }
    /**
     * Replaces the progress bar's indeterminate drawable with a ThreeBounce animation in a fixed
     * color; skipped when the layout has no progress view.
     */
    private void setLoadingStyle() {
        //进度条颜色#89CFF0
        if (progress != null) {
            int color = Color.parseColor("#89CFF0");

            ThreeBounce wave = new ThreeBounce();
            wave.setColor(color);
            progress.setIndeterminateDrawable(wave);
        }
    }
    /**
     * The left toolbar action goes back by default; the right text and icon hooks below do nothing
     * unless overridden.
     */
    void onTopLeftListener(){
        onBackIv();
    }
    void onTopRightTvListener(){}
    void onTopRightIvListener(){}
    /**
     * Finishes through RxActivityTool, whose activity list this screen joined in onCreate.
     */
    public void onBackIv(){
        RxActivityTool.finishActivity();
    }

    @Override
    public void onDestroy() {
        // Both steps are null-guarded because initPresenter may return null and the binding may
        // not have been made.
        if(mPresenter != null)
            mPresenter.detachView();
        if(mBinder != null)
            mBinder.unbind();

        RxBus.getDefault().unregister(this);
        super.onDestroy();

    }
    /**
     * Layout resource inserted into basic_view on each onCreate.
     */
    public abstract int getLayout();

    public abstract void init(Bundle savedInstanceState);

    /**
     * Return null for screens with no presenter; onCreate and onDestroy both check for null.
     */
    public abstract T initPresenter();

    public abstract void initEventAndData();

    /**
     * Null or empty hides the toolbar; any other value becomes its title.
     */
    public abstract String getTitleStr();
    void setToolBar(String title){
        title_tv.setText(title);

    }
    @Override
    public void showLoading() {
        showProDialog();
    }

    @Override
    public void hideLoading() {
        hideProDialog();
    }
    /**
     * Called on pull-to-refresh, and loadMore on pull-up; both fire only when the layout has a
     * refreshLayout.
     */
    public abstract void refreData();
    public abstract void loadMore();

    @Override
    public void onBackPressed() {
        if (isLoginOut()) {
            // 判断用户是否点击了两次返回键
            if (System.currentTimeMillis() - exitTime > 2000) {
                RxToast.showToast("再按一次退出");
                exitTime = System.currentTimeMillis(); //设置退出时间
            } else {   //点击两次则退出
                RxActivityTool.AppExit(context);
            }
        } else {
            onBackIv();
        }
    }
    /**
     * Example: it starts at 0, so the first press always toasts and stores the time, say 10000; a
     * press at 11500 gives 1500, not over 2000, and exits, while one at 12500 would toast again.
     */
    private long exitTime = 0;
}
