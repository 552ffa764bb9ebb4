package com.pribetor.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.pribetor.adapter.HomeAdapter;
import com.pribetor.handler.FontHandler;
import com.pribetor.love.R;

/**
 * Lists the fonts copied at start, with the installed badge; read again on each resume so a font
 * installed meanwhile shows its badge.
 */
public class HomeFragment extends BaseFragment<Integer> {

    @Bind(R.id.items)
    ListView mListView;

    private HomeAdapter mHomeAdapter;

    @Override
    protected Integer onLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void bindModel(View layout) {
        // Created once per view; onResume fills it, so it must exist before the first resume.
        mHomeAdapter = new HomeAdapter(getActivity());
        mHomeAdapter.setHome(true);
        mListView.setAdapter(mHomeAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so the list holds only the latest read and no font appears twice.
        mHomeAdapter.clear();
        mHomeAdapter.addAll(FontHandler.getInstance(getActivity()).getFonts());
    }
}
