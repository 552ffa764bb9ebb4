/*
 * Fills each campaign row from a Campaign item: title, description and download texts, plus an
 * icon loaded through NostraImageOptionFactory in its app-icon style. The campaign's action is
 * given the download button and the row to set up. A tap anywhere on the row runs the action again
 * with only the context. Rows are recycled, so every visible field is rewritten on each call.
 */
package com.pribetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.helper.NostraImageOptionFactory;
import com.pribetor.helper.ViewHolder;
import com.pribetor.love.R;
import com.pribetor.model.Campaign;

public class CampaignAdapter extends BaseItemAdapter<Campaign> {


    public CampaignAdapter(Context context) {
        super(context, R.layout.li_campaign_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getResource(), null, false);
        }
        final Campaign item = getItem(position);
        ImageView icon = ViewHolder.getView(convertView, R.id.campaign_icon);
        ImageView star = ViewHolder.getView(convertView, R.id.rate_star);
        TextView title = ViewHolder.getView(convertView, R.id.campaign_title);
        TextView desc = ViewHolder.getView(convertView, R.id.campaign_desc);
        TextView download = ViewHolder.getView(convertView, R.id.campaign_download);
        TextView downloadBtn = ViewHolder.getView(convertView, R.id.btn_download);
        // The star is set on every bind because a recycled row may still show whatever drawable it
        // was last given.
        star.setImageResource(R.drawable.ic_star_normal);
        title.setText(item.getTitle());
        desc.setText(item.getDescription());
        download.setText(item.getDownload());
        NostraImageOptionFactory.displayImage(item.getIcon(), icon, NostraImageOptionFactory.createOption(NostraImageOptionFactory.DisplayType.APP_ICON));
        // This three-argument call gets the button and the row; the row click below uses the
        // one-argument form instead.
        item.getAction().execute(getContext(), downloadBtn, convertView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getAction().execute(getContext());
            }
        });
        return convertView;
    }
}
