/*
 * Shows campaigns read from CampaignLruCache under "campaign_cache". It never fetches them itself,
 * so the list appears only when the cache already holds items for that key.
 */
package com.pribetor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.pribetor.adapter.CampaignAdapter;
import com.pribetor.helper.cache.CampaignLruCache;
import com.pribetor.love.R;
import com.pribetor.model.Campaign;
import com.pribetor.view.LoadingView;

import java.util.List;

public class CampaignFragment extends BaseFragment<Integer> {

    @Bind(R.id.list_item)
    ListView mListView;
    @Bind(R.id.no_data)
    TextView mTextNoData;
    @Bind(R.id.loading_view)
    LoadingView mLoadingView;

    private CampaignAdapter mCampaignAdapter;

    /**
     * Key under which the campaign list is looked up in the shared cache.
     */
    public static final String KEY_CACHE = "campaign_cache";

    @Override
    protected Integer onLayout() {
        return R.layout.fragment_campaign;
    }

    /**
     * Taken from the shared cache instance when the fragment is constructed.
     */
    public CampaignLruCache CAMPAIGN_CACHE = CampaignLruCache.getInstance();

    @Override
    protected void bindModel(View layout) {
        // The adapter is set before loadCampaign because loading adds straight into it. The retry
        // listener reruns the same cache read.
        mCampaignAdapter = new CampaignAdapter(getActivity());
        mListView.setAdapter(mCampaignAdapter);
        loadCampaign();
        mLoadingView.setBtnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCampaign();
            }
        });
    }


    /**
     * loadFinish runs only when the cache holds items. Otherwise the loading view shows the error
     * and its retry button, which reads the cache again.
     */
    private void loadCampaign() {
        mLoadingView.loadBegin();
        List<Campaign> data = CAMPAIGN_CACHE.get(KEY_CACHE);
        if (data != null && data.size() > 0) {
            mCampaignAdapter.addAll(data);
            mLoadingView.loadFinish();
        } else {
            mLoadingView.loadError();
        }
    }
}
