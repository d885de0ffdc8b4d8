/*
 * Runs a weather screen with two lists: a grid of weather and news items that has a carousel
 * header and ad entries mixed in, and a horizontal strip of city weather cards. A refresh click or
 * a result from the city screen calls updateViews, which asks the main and mini view models for
 * weather. When the main weather arrives, it replaces the grid contents and a Task is queued that
 * requests news. Each news page that arrives through LiveData is appended, ad entries are spliced
 * into it by insertGG, and then the current task's doNextTask is called; an empty page also calls
 * doNextTask. Scrolling to the end of the grid queues another Task through the load-more listener.
 */
package com.tordatec.haotqmzp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordatec.baselibrary.livedatabus.LiveDataBus;
import com.tordatec.citygreendao.util.ZzmWeaUtils;
import com.tordatec.gg.GlobalAd;
import com.tordatec.gg.csj.nativeExpressGGList.GetNativeCSJ;
import com.tordatec.haotq.base.BaseFragment_VM;
import com.tordatec.haotq.main.MainweaViewModel;
import com.tordatec.haotq.main.MiniweaViewModel;
import com.tordatec.haotq.main.NewsViewModel;
import com.tordatec.haotq.main.WeaEntityUtils_Json;
import com.tordatec.haotq.main.adapter.WeaMiniMultiListAdapter;
import com.tordatec.haotq.main.adapter.entity.GGEntity;
import com.tordatec.haotq.main.adapter.entity.WeaMiniEntity;
import com.tordatec.haotq.utils.SliderHelper;
import com.tordatec.news.api_bean.bean.NewsInfo;
import com.daimajia.slider.library.SliderLayout;
import com.lzx.optimustask.OptimusTaskManager;

import h6.b;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import v4.a;

public class WeaListFragment_haotqmzp extends BaseFragment_VM {
    public static String mPrivatePhotoName = "PrivatePhotoZzm.jpg";
    //<editor-fold desc="变量">
    public static final String TAG = WeaListFragment_haotqmzp.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the news id and onCreate reads it back.
     */
    public static final String NEWS_TYPE_KEY = "NewsTypeKey";
    /**
     * Carousel in the list header; it stays null until loadAdData first inflates it, which is why
     * onResume and onStop check it before cycling.
     */
    public SliderLayout mAdSlider;

    public Toolbar mToolBar;
    public WeaMainMultiListAdapter_haotqmzp mWeaMainAdapter;
    public WeaMiniMultiListAdapter mWeaMiniAdapter;
    public RecyclerView mRvWeaMainList;
    public RecyclerView mRvWeaMiniList;
    public NewsViewModel newsViewModel;
    public MainweaViewModel mainweaViewModel;
    public MiniweaViewModel miniweaViewModel;

    /**
     * 需要显示在什么位置（除头条外）(广告的位置)
     */
    public final int FIRST_AD_POSITION = 3;// 指的是轮播后的广告第一次出现的位置
    /**
     * 每页除头条外显示包含广告在内的条目数
     */
    public final int ITEMS_PER_AD = 3;
    /**
     * 下一条广告插入的位置
     */
    public int mPosition_Ad;
    /**
     * Set while insertGG runs; a call that finds it true returns at once, without inserting and
     * without calling doNextTask.
     */
    public Boolean isAdLoading = false;

    /**
     * The Task whose doTask ran last, and null until the first one runs; insertGG and
     * onLoadMoreData call doNextTask on it.
     */
    public Task mCurTask;

    public String mNewsId;
    public String mWallpaperName = "wallpaper_haotqmzp";
    public TextView mRewardVideo;
    public TextView mRefresh;
    /**
     * toNewsViewModel hands every new Task to this manager.
     */
    public OptimusTaskManager taskManager;
    //</editor-fold>


    private void initFirstAdPosition() {
        isAdLoading = false;
        // Called before a page is appended, so the page's first ad lands three items after the old
        // end: with 10 items already shown, mPosition_Ad becomes 13.
        mPosition_Ad = mWeaMainAdapter.getItemCount() + FIRST_AD_POSITION;
    }
    /**
     * Walks mPosition_Ad forward through the newly appended page, inserting the ad entity and
     * stepping ITEMS_PER_AD + 1 so that three items sit between ads. Example: 10 old items plus 10
     * new makes 20; ads go in at 13, 17 and 21 (count is now 23), the next position 25 is past the
     * end, and the loop stops with mPosition_Ad clamped to 23.
     */
    private void insertGG() {
        if (isAdLoading) { //当前一条正在广告，则不再 插入广告
            return;
        }
        isAdLoading = true;
        GGEntity ggEntity = new GGEntity();
        while (true) {
            // With three or fewer items there is no room for the normal spacing, so one ad is
            // appended at the end and the loop ends.
            if (FIRST_AD_POSITION >= mWeaMainAdapter.getItemCount()) {  // 木有数据，或者数据未满
                // 追加到末尾
                int curCount = mWeaMainAdapter.getItemCount();
                mWeaMainAdapter.addData(curCount, ggEntity);
                mWeaMainAdapter.notifyItemInserted(curCount);
                break;
            }
            if (mPosition_Ad >= mWeaMainAdapter.getItemCount()) {  // 最后一条
                // Clamps the next ad position to the current count once it has run past the end;
                // the loop then stops.
                mPosition_Ad = mPosition_Ad < mWeaMainAdapter.getItemCount() ? mPosition_Ad : mWeaMainAdapter.getItemCount();
                break;
            }
            mWeaMainAdapter.addData(mPosition_Ad, ggEntity);
            mWeaMainAdapter.notifyItemInserted(mPosition_Ad);

            mPosition_Ad = mPosition_Ad + ITEMS_PER_AD + 1;
        }
        isAdLoading = false; //无论加1个还是多个，插入完成后只需继续下一个任务
        // Lets the task manager move on once this page and its ads are in place.
        mCurTask.doNextTask();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNewsId = getArguments().getString(NEWS_TYPE_KEY);
        }
    }

    /**
     * Builds the fragment with the news id in its arguments, which onCreate copies into mNewsId.
     */
    public static WeaListFragment_haotqmzp newInstance(String newsId) {
        WeaListFragment_haotqmzp fragment = new WeaListFragment_haotqmzp();
        Bundle bundle = new Bundle();
        bundle.putString(NEWS_TYPE_KEY, newsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.fragment_wea_list_zzm_haotqmzp;
    }

    @Override
    public void createrViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this);
        newsViewModel = provider.get(NewsViewModel.class);
        // Passes on the mNewsId that onCreate read from the arguments.
        newsViewModel.setData(mNewsId);
        mainweaViewModel = provider.get(MainweaViewModel.class);
        miniweaViewModel = provider.get(MiniweaViewModel.class);
    }

    @Override
    public void initConfigs() {
        // Both adapters start from this one empty list; initViews then gives the main adapter its
        // first entries through setNewData.
        ArrayList<b> entities = new ArrayList<>();
        mWeaMainAdapter = new WeaMainMultiListAdapter_haotqmzp(entities);
        mWeaMiniAdapter = new WeaMiniMultiListAdapter(entities);
        taskManager = new OptimusTaskManager();
    }

    @Override
    public void initListeners() {
        // 刷新点击事件
        mRootView.findViewById(R.id.fl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes both weather lists; the news load follows once the main weather result
                // arrives.
                updateViews(true);
            }
        });
    }

    @Override
    public void initViews() {
        mToolBar = mRootView.findViewById(R.id.tool_bar);

        mRvWeaMainList = mRootView.findViewById(R.id.rv_news_list);
        mRvWeaMiniList = mRootView.findViewById(R.id.rv_wea_checked_list);
        mRefresh = mRootView.findViewById(com.tordatec.haotq.R.id.action_refresh);
        mRefresh.setVisibility(View.GONE);
        mRewardVideo = mRootView.findViewById(R.id.action_reward_video);

        initToolBar(mToolBar, true, "天气");
        //告诉Fragment它有菜单
        setHasOptionsMenu(true);

        // Reaching the end of the grid queues a news Task through toNewsViewModel, the same path
        // the load after a refresh takes.
        mWeaMainAdapter.setOnLoadMoreListener(new f6.b.l_2() {
            @Override
            public void onLoadMoreRequested() {
                toNewsViewModel(false);
            }
        }, mRvWeaMainList);

        // 设置布局管理器
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        // Six-span grid: view types 3 and 10 take the full row, 5 and 6 half a row, 7 a third, and
        // any other type the full span count of 6.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mWeaMainAdapter.getItemViewType(position);
                if (type == 3) {
                    return 6;
                } else if (type == 5 || type == 6) {
                    return 3;
                } else if (type == 7) {
                    return 2;
                } else if (type == 10) {
                    return 6;
                }
                return manager.getSpanCount();
            }
        });

        mRvWeaMainList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mWeaMainAdapter.openLoadAnimation(3);
        mRvWeaMainList.setAdapter(mWeaMainAdapter);
        mRvWeaMainList.setLayoutManager(manager);
        mWeaMainAdapter.expandAll();

        // Shows the initial main-list entries until the view model delivers weather data.
        mWeaMainAdapter.setNewData(WeaEntityUtils_Json.getInitWeaMainList());

        mWeaMiniAdapter.setOnItemClickListener(new f6.b.j() {
            @Override
            public void onItemClick(f6.b adapter, View view, int position) {
                int itemType = adapter.getItem(position).getItemType();
                // Only items of type 14 switch the current city, taking the name from getWeaMiniA;
                // only the main weather is then reloaded, and the strip is left as it is.
                if (itemType == 14) {
                    ZzmWeaUtils.setCurCityName(((WeaMiniEntity) adapter.getItem(position)).getWeaMiniA());
                    updateMainWea_toMainweaViewModel();
                }
            }
        });
        mRvWeaMiniList.setAdapter(mWeaMiniAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvWeaMiniList.setLayoutManager(layoutManager);

        MyUtil_haotqmzp.setBackground_zzm(mRvWeaMainList, getActivity(), mWallpaperName);
        MyUtil_haotqmzp.setBackground_zzm(mRvWeaMiniList, getActivity(), mWallpaperName);

        // The city-screen listener is observed with this fragment as lifecycle owner.
        regiester_CityEvent();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_city, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true only for the city item; other items return false and are left to default
        // handling.
        switch (item.getItemId()) {
            case R.id.item_city:
                a.a("/comcayercitycityv/CityActivity_VM");
                return true;
            default:
                return false;
        }
    }

    @Override
    public void getDatas() {
        // 默认城市
        ZzmWeaUtils.setCurCityName("武汉");


        GetNativeCSJ nativeCSJ = GetNativeCSJ.i(getActivity());
        nativeCSJ.e(getLifecycle());
        nativeCSJ.m(3);
        // Ad loading is subscribed on the io scheduler and its results are observed on the main
        // thread.
        nativeCSJ.f().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(nativeExpressADView -> {
        });
    }

    @Override
    public void observeLivaData_VM() {
        newsViewModel.newsAd_LiveData.observe(this, new Observer<NewsInfo>() {
            @Override
            public void onChanged(@Nullable NewsInfo newsInfo) {
                loadAdData(newsInfo);
            }
        });
        newsViewModel.newsList_LiveData.observe(this, new Observer<List<b>>() {
            @Override
            public void onChanged(@Nullable List<b> weaMainEntities) {
                onLoadMoreData(weaMainEntities);
            }
        });
        mainweaViewModel.finishRefresh_LiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean finishRefresh) {
                if (finishRefresh) {
                    finishRefresh();
                }
            }
        });
        mainweaViewModel.isLoading_LiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
        mainweaViewModel.weaMainList_LiveData.observe(this, new Observer<List<b>>() {
            @Override
            public void onChanged(@Nullable List<b> weaMainEntities) {
                onMainWeaData(weaMainEntities);
                // Each main weather result replaces the grid first and then starts a fresh news
                // load.
                toNewsViewModel(true);

            }
        });
        miniweaViewModel.weaMiniEntity_LiveData.observe(this, new Observer<WeaMiniEntity>() {
            @Override
            public void onChanged(@Nullable WeaMiniEntity weaMiniEntity) {
                onMiniWeaData_Entity(weaMiniEntity);
            }
        });
    }


    public class Task extends o8.b {
        @Override
        public void doTask() {
            // Records itself as the current task so that the news result handlers can call
            // doNextTask on it.
            mCurTask = this;
            newsViewModel.getNewsData(true);
        }

        @Override
        public void finishTask() {

        }
    }

    public void toNewsViewModel(boolean isUpdateAd) {
        taskManager.h(new Task());
    }

    public void onLoadNoData() {
        mWeaMainAdapter.loadMoreFail();
    }

    public void onMainWeaData(List<b> weaMainEntityList) {
        if (weaMainEntityList != null) {
            mWeaMainAdapter.setNewData(weaMainEntityList);
        }
    }

    /**
     * Appends one card for each emitted entity; updateMiniWea_toMiniweaViewModel clears the strip
     * first so that a refresh does not stack cards from the previous load.
     */
    public void onMiniWeaData_Entity(WeaMiniEntity weaMiniEntity) {
        mWeaMiniAdapter.addData(weaMiniEntity);
        mWeaMiniAdapter.notifyDataSetChanged();
    }

    public void onLoadMoreData(List<b> weaMainEntityList) {
        // A null or empty page marks load-more as failed and still calls doNextTask, just as
        // insertGG does after a non-empty page.
        if (weaMainEntityList == null || weaMainEntityList.isEmpty()) {
            onLoadNoData();
            mCurTask.doNextTask();
            return;
        }
        // Has to run before the append, because the first ad position is computed from the count
        // before the new page.
        initFirstAdPosition();
        for (b weaMainEntity : weaMainEntityList) {
            mWeaMainAdapter.addData(weaMainEntity);
        }
        mWeaMainAdapter.notifyDataSetChanged();
        insertGG();
    }

    @Override
    public void getData_VM() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdSlider != null) {
            // Resumes carousel cycling, which onStop stops.
            mAdSlider.startAutoCycle();
        }
        hideLoading();
    }

    @Override public void onStop() {
        super.onStop();
        // 停止轮播
        if (mAdSlider != null) {
            mAdSlider.stopAutoCycle();
        }
    }

    public void regiester_CityEvent() {
        LiveDataBus.get()
                .with("key_CityActivityReturn", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        // Any result from the city screen triggers a refresh of both weather
                        // lists.
                        updateViews(true);
                    }
                });
    }


    @Override
    public void updateViews(boolean isRefresh) {
        updateMainWea_toMainweaViewModel();
        updateMiniWea_toMiniweaViewModel();
    }

    public void updateMainWea_toMainweaViewModel() {
        mainweaViewModel.getWeaData();
    }

    public void updateMiniWea_toMiniweaViewModel() {
        // Clears the strip before the request, because results arrive one entity at a time and are
        // appended.
        mWeaMiniAdapter.setNewData(new ArrayList<b>());
        miniweaViewModel.getWeaData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalAd.d.a().d();
    }

    /**
     * 加载 轮播图
     *
     * @param newsInfo
     */
    public void loadAdData(NewsInfo newsInfo) {
        if (mAdSlider == null) {
            // The header is inflated and added only once; later calls reuse the same slider.
            View headView = LayoutInflater.from(mContext).inflate(R.layout.head_news_list, null);
            mAdSlider = headView.findViewById(R.id.slider_ads);
            mWeaMainAdapter.addHeaderView(headView);
        }
        // Old slides are removed so that each NewsInfo replaces the carousel contents rather than
        // adding to them.
        mAdSlider.removeAllSliders();
        SliderHelper.initAdSlider(mContext, mAdSlider, newsInfo);
    }
}
