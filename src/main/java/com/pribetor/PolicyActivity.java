/*
 * Shows one of three text pages in a screen with a toolbar. The title and body string resources
 * are chosen from the intent's type extra, the layout comes from onLayout, and the up arrow closes
 * the screen. mToolbar and mContent must already be bound when super.onCreate returns, because
 * they are used right after it.
 */
package com.pribetor;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;

import com.pribetor.love.R;

/**
 * Shows the page named by the "type" extra: "policy", "term_service" or "faq".
 */
public class PolicyActivity extends BaseActivity<Integer> {

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.content) TextView mContent;

    @Override
    protected Integer onLayout() {
        return R.layout.activity_policy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        // Policy is the default, so a missing extra, "policy" or any unknown value keeps these two
        // strings; type "faq" swaps both to the FAQ strings.
        int title = R.string.privacy_policy;
        int content = R.string.privacy_policy_content;
        if ("term_service".equals(type)) {
            title = R.string.term_service;
            content = R.string.term_service_content;
        } else if ("faq".equals(type)) {
            title = R.string.faq;
            content = R.string.faq_content;
        }
        mToolbar.setTitle(getString(title));
        mContent.setText(getString(content));

        // The toolbar becomes the action bar after its title is set, and the null check guards the
        // case where no action bar is returned.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen instead of going to a parent, so the user returns to
        // whatever screen opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
