/*
 * Shows a pull-to-refresh news list with a header image. onCreateView wires NewsRefreshHandler to
 * the refresh layout and binds a NewsAdapter to the items list. It then fills that list with 20
 * entries assembled at random from fixed string arrays, each with three key/value extras. A pull
 * only runs a two-second timer before ending the refresh and reloads no entries. Resume and pause
 * report page start and end to Umeng analytics.
 */
package com.renvivex.libcare.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.models.ComposeDraft;
import com.renvivex.libcare.models.KeyValuePair;
import com.renvivex.libcare.ui.news.NewsAdapter;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsFragment extends Fragment {
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    NewsAdapter adapter;
    private LoadMoreListViewContainer loadMoreContainer;
    /**
     * Same list object the adapter holds; populateMockNews() appends to it and then triggers a
     * redraw.
     */
    private List<ComposeDraft> items;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.pass_news_main, container, false);

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(ViewIds.news_list_ptrFrameLayout);
        refreshLayout.setPtrHandler(new NewsRefreshHandler(this));

        items = new ArrayList<ComposeDraft>();
        adapter = new NewsAdapter(this.getActivity(), items);

        listView = (ListView) view.findViewById((ViewIds.news_list_notice_listView));
        // The header is added before setAdapter, which older ListView versions require, and it
        // shifts item positions by one.
        listView.addHeaderView(createHeader());
        listView.setAdapter(adapter);

        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(ViewIds.news_list_load_more_container);

        populateMockNews();
        return view;
    }

    private View createHeader() {
        // Inflated with a null parent, so the root layout parameters in the header XML are not
        // applied.
        View view = LayoutInflater.from(this.getActivity()).inflate(LayoutResources.pass_news_header, null);
        ImageView bgView = (ImageView) view.findViewById(ViewIds.pass_news_header_bg);
        bgView.setBackgroundResource(DrawableResources.care_news_bg);
        return view;
    }

    private void populateMockNews() {
        // A new unseeded Random on each call, so every view creation yields a different list.
        Random r = new Random();
        String[] TITLE_ARRAY = {"赵一帆", "钱二林", "孙三石", "周四海"};
        String[] TEXT_ARRAY = {"2015年，期待同学们能有开开心心、健健康康的生活！",
                "今天的演讲比赛，同学们都好棒",
                "今天同学们一起制作母亲节礼品，妈妈，你们辛苦了",
                "今年的春游大家都玩得很开心"};
        String[] KEY_ARRAY = {"赵一帆", "钱二林", "孙三石", "周四海"};
        String[] VALUE_ARRAY = {"赞一个，期待2015同学们再创佳绩", "很棒", "为你自豪", "好样的"};
        // Each pick is independent, so titles and texts repeat across the 20 entries; each entry
        // gets exactly three extras.
        for (int i = 0; i < 20; i++) {
            ComposeDraft message = new ComposeDraft();
            message.title = TITLE_ARRAY[r.nextInt(TITLE_ARRAY.length)];
            message.text = TEXT_ARRAY[r.nextInt(TEXT_ARRAY.length)];
            message.extras = new ArrayList<KeyValuePair>();
            for (int j = 0; j < 3; j++) {
                KeyValuePair pair = new KeyValuePair();
                pair.key = KEY_ARRAY[r.nextInt(KEY_ARRAY.length)];
                pair.value = VALUE_ARRAY[r.nextInt(VALUE_ARRAY.length)];
                message.extras.add(pair);
            }
            items.add(message);
        }
        // Already on the UI thread inside onCreateView, so the updater runs at once and notifies
        // the adapter that items were added.
        this.getActivity().runOnUiThread(new NewsDataUpdater(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "News" key must match the one used in onPause().
        com.umeng.analytics.MobclickAgent.onPageStart("News");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("News");
    }
}
