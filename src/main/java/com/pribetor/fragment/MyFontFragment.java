/*
 * Lists the fonts recorded in FontStore, each path wrapped in a File row, and shows the no-data
 * text when none are recorded. The list is read once per view creation in bindModel, so paths
 * recorded later appear only after the view is built again.
 */
package com.pribetor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.pribetor.adapter.HomeAdapter;
import com.pribetor.db.FontStore;
import com.pribetor.love.R;

import java.io.File;
import java.util.ArrayList;

public class MyFontFragment extends BaseFragment<Integer> {

    @Bind(R.id.items)
    ListView mListView;
    @Bind(R.id.no_data)
    TextView mTextNoData;

    private HomeAdapter mHomeAdapter;

    @Override
    protected Integer onLayout() {
        return R.layout.fragment_my_font;
    }

    @Override
    protected void bindModel(View layout) {
        mHomeAdapter = new HomeAdapter(getActivity());
        // Home mode off hides the installed badge, which here would mark every row.
        mHomeAdapter.setHome(false);
        mListView.setAdapter(mHomeAdapter);

        ArrayList<String> installeds = FontStore.getInstance().getInstalleds();
        if (installeds != null && !installeds.isEmpty()) {
            for (String path : installeds) {
                mHomeAdapter.add(new File(path));
            }
            mTextNoData.setVisibility(View.GONE);
        } else {
            mTextNoData.setVisibility(View.VISIBLE);
        }
    }
}
