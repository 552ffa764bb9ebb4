/*
 * Shows recommended font apps in a grid, leaving out those whose app id is already installed on
 * the device. loadData runs on every resume and from the retry button. It uses the list cached in
 * MoreFontCache when one exists and otherwise requests the list over HTTP, passing this app's
 * package name as the "id" parameter. The loading view goes through loadBegin and then loadFinish
 * or loadError, and the no-data text shows whenever the filtered list is empty.
 */
package com.pribetor.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.pribetor.adapter.MoreFontAdapter;
import com.pribetor.helper.AppHelper;
import com.pribetor.helper.GsonFactory;
import com.pribetor.helper.cache.MoreFontCache;
import com.pribetor.love.R;
import com.pribetor.model.MoreFont;
import com.pribetor.model.ServiceResponse;
import com.pribetor.view.LoadingView;
import com.google.gson.reflect.TypeToken;
import com.brarenex.RequestHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MoreFontFragment extends BaseFragment<Integer> {

    @Bind(R.id.items)
    GridView mGridView;
    @Bind(R.id.loading_view)
    LoadingView mLoadingView;
    @Bind(R.id.no_data)
    TextView mTextNoData;

    /**
     * Private key under which the filtered list is cached.
     */
    private static final String KEY_CACHE = "MORE_FONT_CACHE";

    private MoreFontAdapter moreFontAdapter;

    // The HTTP library holds a response handler only weakly while its request runs.
    private AsyncHttpResponseHandler moreFontHandler;

    private MoreFontCache MORE_FONT_CACHE = MoreFontCache.getInstance();

    @Override
    protected Integer onLayout() {
        return R.layout.fragment_more_font;
    }

    @Override
    protected void bindModel(View layout) {
        moreFontAdapter = new MoreFontAdapter(getActivity());
        mGridView.setAdapter(moreFontAdapter);
        mLoadingView.setBtnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume rechecks installed packages, so an app installed while the user
        // was away drops out of the grid.
        loadData();
    }

    private void loadData() {
        mLoadingView.loadBegin();
        List<MoreFont> moreFonts = MORE_FONT_CACHE.get(KEY_CACHE);
        // The cache branch returns without any request, even when filtering leaves nothing.
        // Example: 3 cached fonts with 1 installed give 2 rows and hide the no-data text; with all
        // 3 installed, the grid is cleared and the no-data text shows.
        if (moreFonts != null && moreFonts.size() > 0) {
            ArrayList<MoreFont> realData = new ArrayList<>();

            for (MoreFont m : moreFonts) {
                if (!AppHelper.isInstalledPackage(m.getAppId(), getActivity())) {
                    realData.add(m);
                }
            }

            // Clearing first keeps repeated resumes from adding the same fonts twice.
            moreFontAdapter.clear();
            moreFontAdapter.addAll(realData);
            mLoadingView.loadFinish();
            mTextNoData.setVisibility(realData.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }

        // Assigning the handler to the field as it is passed keeps it reachable until the response
        // arrives.
        RequestHelper.doGet("http://fonts.service.example/rest/font.recommend", new RequestParams("id", getActivity().getPackageName()), moreFontHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    // ServiceResponse unwraps the body, and Gson parses its data string as a JSON
                    // list of MoreFont.
                    ServiceResponse serviceResponse = ServiceResponse.from(responseBody);
                    List<MoreFont> datas = GsonFactory.createGson().fromJson(serviceResponse.getDataString(), new TypeToken<List<MoreFont>>() {
                    }.getType());
                    if (datas != null && !datas.isEmpty()) {
                        ArrayList<MoreFont> realData = new ArrayList<>();

                        for (MoreFont m : datas) {
                            if (!AppHelper.isInstalledPackage(m.getAppId(), getActivity())) {
                                realData.add(m);
                            }
                        }
                        if (realData.isEmpty()) {
                            mLoadingView.loadFinish();
                            mTextNoData.setVisibility(View.VISIBLE);
                        } else {

                            moreFontAdapter.clear();
                            moreFontAdapter.addAll(realData);
                            mLoadingView.loadFinish();
                            mTextNoData.setVisibility(View.GONE);
                            // Only a non-empty filtered list is cached, so after an empty result
                            // the next load asks the server again. The cached list already has
                            // installed apps removed and is filtered once more when read back.
                            MORE_FONT_CACHE.put(KEY_CACHE, realData);
                        }
                    } else {
                        mLoadingView.loadFinish();
                        mTextNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    // A parsing error shows the error state but leaves the cache as it was.
                    ex.printStackTrace();
                    mLoadingView.loadError();
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, String responseBody) {
                super.onFailure(statusCode, error, responseBody);
                mLoadingView.loadError();
                // With the entry dropped, the next loadData, such as from the retry button, sends
                // a new request.
                MORE_FONT_CACHE.remove(KEY_CACHE);
            }
        });
    }
}
