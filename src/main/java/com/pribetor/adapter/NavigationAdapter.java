/*
 * Builds the navigation menu rows, each with an optional icon, a title and a separator that only
 * one row shows. Clicks go, with the item and its position, to the single listener set through
 * setOnNavigationClickListener. With no listener set, clicks do nothing.
 */
package com.pribetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.helper.ViewHolder;
import com.pribetor.love.R;
import com.pribetor.model.Navigation;

public class NavigationAdapter extends BaseItemAdapter<Navigation> {

    /**
     * Receives the tapped Navigation item and its adapter position.
     */
    public interface OnNavigationClickListener {

        void onNavigationClick(Navigation navigation, int position);
    }

    /**
     * Only one listener is kept: a later setter call replaces it, and null turns clicks off.
     */
    private OnNavigationClickListener listener;


    public NavigationAdapter(Context context) {
        super(context, R.layout.li_menu);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getResource(), null);
        }

        // Position 3 is the fourth row. This is the only place that sets the separator's
        // visibility; GONE is restored for the other rows because rows are recycled.
        View separator = ViewHolder.getView(convertView, R.id.separator);
        if (position == 3) {
            separator.setVisibility(View.VISIBLE);
        } else {
            separator.setVisibility(View.GONE);
        }
        final Navigation item = getItem(position);

        ImageView icon = ViewHolder.getView(convertView, R.id.icon);
        // An icon value of -1 marks an item without an icon and hides the view. Other values set
        // VISIBLE again, because a recycled row may have been hidden.
        if (item.getIcon() == -1) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(item.getIcon());
        }

        TextView name = ViewHolder.getView(convertView, R.id.title);
        name.setText(item.getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is final, so this listener reports the row it was bound for; a
                    // recycled row gets a new listener on its next bind.
                    listener.onNavigationClick(item, position);
                }
            }
        });
        return convertView;
    }

    public void setOnNavigationClickListener(OnNavigationClickListener listener) {
        this.listener = listener;
    }
}
