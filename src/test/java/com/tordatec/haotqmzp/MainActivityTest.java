/*
 * Robolectric tests that open MainActivity against the JSON under the haotq.api base. They check
 * the weather list, the per-city mini list, news paging with ad slides, the toolbar and the city
 * screen. The io scheduler is replaced by a TestScheduler, so background work runs only when
 * settle() triggers it and then drains the main looper.
 */
package com.tordatec.haotqmzp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tordatec.citygreendao.util.ZzmWeaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The city test goes last: the bus keeps its value. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainActivityTest {
    private final TestScheduler io = new TestScheduler();
    private ActivityController<MainActivity> main;
    private WeaListFragment_haotqmzp fragment;

    @Before
    public void open() {
        // Installed before setup, since requests can start while the activity is being set up.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = (WeaListFragment_haotqmzp) main.get().getSupportFragmentManager().getFragments().get(0);
    }

    @After
    public void close() {
        main.pause().stop().destroy();
        RxJavaPlugins.reset();
    }

    private void settle() {
        // Nine rounds let chains finish in which a main-thread result starts more io work; a
        // longer chain would need more rounds.
        for (int i = 0; i < 9; i++) {
            io.triggerActions();
            shadowOf(getMainLooper()).idle();
        }
    }

    private View view(int id) {
        return fragment.mRootView.findViewById(id);
    }

    private String text(int position) {
        return fragment.mWeaMainAdapter.getItem(position).toString();
    }

    private void scrollToEnd() {
        // The small upward scroll makes the large downward one a real move with dy above 0, which
        // the load-more listener requires even when the list is already at its end.
        fragment.mRvWeaMainList.scrollBy(0, -99);
        fragment.mRvWeaMainList.scrollBy(0, 9999);
        settle();
    }

    @Test
    public void mainListShowsTheCityWeatherAndKeepsItWhenTheServerLacksIt() {
        settle();
        String types = "";
        for (int i = 1; i < 8; i++) {
            types += fragment.mWeaMainAdapter.getItemViewType(i) + " ";
        }
        assertEquals("3 5 6 7 7 7 10 ", types);
        assertEquals("武汉 12° 多云", text(1));
        assertEquals("刷新完成", ShadowToast.getTextOfLatestToast());
        String api = System.getProperty("haotq.api");
        // A file URL under a directory that doesn't exist makes every read fail, so the refresh
        // takes the error path.
        System.setProperty("haotq.api", "file:/none/");
        view(R.id.fl_layout).performClick();
        assertEquals(View.VISIBLE, view(R.id.pb_loading).getVisibility());
        settle();
        System.setProperty("haotq.api", api);
        // The failed load leaves the earlier list in place and still hides the loading bar.
        assertEquals("武汉 12° 多云", text(1));
        assertEquals(View.GONE, view(R.id.pb_loading).getVisibility());
    }

    @Test
    public void miniListHasOneItemPerCheckedCityAndATapSwitchesCity() {
        settle();
        // Setting the city directly adds it to the checked cities without going through the bus.
        ZzmWeaUtils.setCurCityName("北京");
        view(R.id.fl_layout).performClick();
        settle();
        view(R.id.fl_layout).performClick();
        settle();
        assertEquals("北京 2° 晴", text(1));
        // There is one mini entry per checked city in first-checked order, so the starting city
        // stays at position 0.
        assertEquals(ZzmWeaUtils.getCheckedCities().size(), fragment.mWeaMiniAdapter.getItemCount());
        assertEquals("武汉 12° 多云", fragment.mWeaMiniAdapter.getItem(0).toString());
        // Tapping that entry makes its city current again and reloads the main list.
        fragment.mRvWeaMiniList.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals("武汉 12° 多云", text(1));
    }

    @Test
    public void newsPagesFollowWithAdSlotsAndAMissingPageLetsLaterTasksRun() {
        settle();
        assertEquals("地铁开通 广告 流感高发", text(10) + " " + text(11) + " " + text(12));
        // The first page's ad item gives two slides; the same slider is then refilled with the
        // single slide from the next page's ad.
        assertEquals(2, fragment.mAdSlider.getPagerIndicator().getChildCount());
        Object slider = fragment.mAdSlider;
        scrollToEnd();
        assertEquals("寒潮南下", text(14));
        assertEquals(slider, fragment.mAdSlider);
        assertEquals(1, fragment.mAdSlider.getPagerIndicator().getChildCount());
        List<Object> pages = new ArrayList<>();
        // observeForever delivers the current page at once, so the two scrolls add one more page
        // and then the null for the page the server lacks.
        fragment.newsViewModel.newsList_LiveData.observeForever(pages::add);
        scrollToEnd();
        scrollToEnd();
        assertEquals(17, fragment.mWeaMainAdapter.getItemCount());
        assertEquals(3, pages.size());
        assertEquals(null, pages.get(2));
    }

    @Test
    public void opensWithToolbarMenuAndInitialEntries() {
        assertEquals("天气", fragment.mToolBar.getTitle().toString());
        assertNotNull(fragment.mToolBar.getMenu().findItem(R.id.item_city));
        assertEquals("-- --° ", text(0));
        assertNotNull(fragment.mRvWeaMiniList.getBackground());
    }

    @Test
    public void theCityMenuOpensTheCityScreenWhosePickRefreshesTheWeather() {
        settle();
        shadowOf(main.get()).clickMenuItem(R.id.item_city);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is resolved through the package manager instead of being read for a
        // class name, so an intent built from an action and data also passes.
        assertEquals(CityActivity_VM.class.getName(), main.get().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        main.pause().stop();
        CityActivity_VM city = Robolectric.buildActivity(CityActivity_VM.class, intent).setup().get();
        shadowOf(city.getListView()).performItemClick(1);
        assertTrue(city.isFinishing());
        // Resuming lets the held bus value reach main, which then loads that city's weather.
        main.restart().start().resume();
        settle();
        assertEquals("北京 2° 晴", text(1));
        assertTrue(ZzmWeaUtils.getCheckedCities().contains("北京"));
    }
}
