/*
 * Shows the about screen. Its policy, terms and FAQ entries each open PolicyActivity with a "type"
 * extra naming the page. Its rate entry opens the market listing for this app's own package.
 */
package com.pribetor.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.pribetor.PolicyActivity;
import com.pribetor.helper.AppHelper;
import com.pribetor.love.R;

public class AboutFragment extends BaseFragment<Integer> {

  @Override protected Integer onLayout() {
    return R.layout.fragment_about;
  }

  /**
   * Empty because this screen has only click handlers and no model to show.
   */
  @Override protected void bindModel(View layout) {

  }

  @OnClick(R.id.policy) void gotoPolicy() {
    // setFlags replaces any flags already on the intent with NEW_TASK alone.
    startActivity(new Intent(getActivity(), PolicyActivity.class).putExtra("type", "policy").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  @OnClick(R.id.term_service)
  void gotoTerm() {
    startActivity(new Intent(getActivity(), PolicyActivity.class).putExtra("type", "term_service").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  @OnClick(R.id.faq)
  void gotoFaq() {
    startActivity(new Intent(getActivity(), PolicyActivity.class).putExtra("type", "faq").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
  @OnClick(R.id.rate) void doRate() {
    AppHelper.openMarket(getActivity(), getActivity().getPackageName());
  }
}
