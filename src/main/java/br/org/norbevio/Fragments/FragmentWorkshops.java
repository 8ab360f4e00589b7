/*
 * Shows workshops grouped by date in one RecyclerView, inflating the schedule layout and starting
 * a LoadJsonTask for the WORKSHOP_DATAS key. The host activity must be a MainActivity. When the
 * data comes back, onDownloadJsonListener flattens the received sections into one item list and an
 * ordered map from date to item count. setRecyclerView turns those counts into header positions
 * and wraps a ScheduleAdapter in a SimpleSectionedRecyclerViewAdapter, so each date gets a header
 * row.
 */
package br.org.norbevio.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.org.norbevio.Adapter.ScheduleAdapter;
import br.org.norbevio.Listener.EnumJsonDownloadKey;
import br.org.norbevio.Listener.OnDownloadJsonListener;
import br.org.norbevio.LoadJsonTask;
import br.org.norbevio.MainActivity;
import br.org.norbevio.Model.Schedule;
import br.org.norbevio.Model.ScheduleSection;
import br.org.norbevio.R;
import br.org.norbevio.Utils.SimpleSectioned.SimpleSectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FragmentWorkshops extends Fragment implements OnDownloadJsonListener {

    private RecyclerView mRecyclerViewDayOne;
    private RecyclerView mRecyclerViewDayTwo;

    private NestedScrollView mNestedScrollView;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<Schedule> mListSchedule;
    private RecyclerView.Adapter mAdapter;
    private final String DAY_ONE = "16-09-2016";
    private final String DAY_TWO = "17-09-2016";

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_schedule, container, false);

        //Obtendo dados
        mListSchedule = new ArrayList<>();
        new LoadJsonTask((MainActivity) getActivity(), this, "altitude", EnumJsonDownloadKey.WORKSHOP_DATAS.getKey()).execute();

        mNestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nested_scroll_view);
        // Being focusable in touch mode, together with FOCUS_BEFORE_DESCENDANTS, lets the scroll
        // view itself take focus ahead of any child view.
        mNestedScrollView.setFocusableInTouchMode(true);
        mNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        // Obtendo views
        mRecyclerViewDayOne = (RecyclerView) rootView.findViewById(R.id.recycler_view_day_one);

        // The recycler view must be found before this returns, because the download callback hands
        // it to setRecyclerView.
        return rootView;
    }

    /**
     * An empty item list leaves the view without a layout manager or adapter, so nothing is drawn.
     */
    private void setRecyclerView(RecyclerView recyclerView, Map<String, Integer> map, List<Schedule> list) {
        // Configurando recyclerViews apenas se houver itens
        if (list.size() != 0) {
            recyclerView.setNestedScrollingEnabled(false);

            mAdapter = new ScheduleAdapter(list, getContext());

            mLayoutManager = new LinearLayoutManager(getActivity());

            recyclerView.setLayoutManager(mLayoutManager);

            List<SimpleSectionedRecyclerViewAdapter.Section> sections =
                    new ArrayList<>();
            // Running total of the items seen so far. For example, a first date with 4 workshops
            // and a second with 1 place headers at positions 0 and 4.
            int i = 0;
            for (final String key : map.keySet()) {
                sections.add(new SimpleSectionedRecyclerViewAdapter.Section(i, key));
                i += map.get(key);
            }

            //Add your adapter to the sectionAdapter
            SimpleSectionedRecyclerViewAdapter.Section[] dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
            SimpleSectionedRecyclerViewAdapter mSectionedAdapter = new
                    SimpleSectionedRecyclerViewAdapter(getActivity(), R.layout.section, R.id.section_text, mAdapter);
            // The array is sized to the list, so toArray fills it in place and returns it.
            mSectionedAdapter.setSections(sections.toArray(dummy));

            //Apply this adapter to the RecyclerView
            recyclerView.setAdapter(mSectionedAdapter);
        }
    }

    @Override
    public void onDownloadJsonListener(final List mJsonList) {
        // Insertion order is download order, which keeps the header offsets in step with the
        // appended items. A repeated date keeps its first position but takes the later count.
        Map<String, Integer> map = new LinkedHashMap<>();
        List<Schedule> schedules = new ArrayList<>();

        // Atualizando a listViews

        if (mJsonList != null) {
            mListSchedule = mJsonList;

            for (final ScheduleSection evento : (List<ScheduleSection>) mJsonList) {
                // The count and the items come from the same section in the same pass, so the
                // offsets match the flattened list.
                map.put(evento.getDate(), evento.getScheduleList().size());
                schedules.addAll(evento.getScheduleList());
            }

        }
        // With a null result nothing was added, and setRecyclerView returns without configuring
        // the view.
        setRecyclerView(mRecyclerViewDayOne, map, schedules);
    }

    private List getListByDay(String day) {

        List<Schedule> mList = new ArrayList<>();

        for (int i = 0; i < mListSchedule.size(); i++) {
            if (mListSchedule.get(i).getmDate().equals(day)) {
                mList.add(mListSchedule.get(i));
            }
        }
        return mList;
    }
}
