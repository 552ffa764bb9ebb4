/*
 * Builds each grid cell from a MoreFont item. The name goes into a text view, the icon address
 * goes to the image loader with the app-icon display options, and a click on the cell hands the
 * item's app id to AppHelper.openMarket.
 */
package com.pribetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.helper.AppHelper;
import com.pribetor.helper.NostraImageOptionFactory;
import com.pribetor.helper.ViewHolder;
import com.pribetor.love.R;
import com.pribetor.model.MoreFont;

/**
 * Grid cells of recommended font apps; a tap opens the app's store page.
 */
public class MoreFontAdapter extends BaseItemAdapter<MoreFont> {

    public MoreFontAdapter(Context context) {
        super(context, R.layout.li_more_font);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a new cell is inflated, with no parent, and recycled cells are reused as they
            // are. ViewHolder keeps the children in the cell's tag, so later binds skip
            // findViewById.
            convertView = LayoutInflater.from(getContext()).inflate(getResource(), null, false);
        }
        final MoreFont item = getItem(position);
        ImageView image = ViewHolder.getView(convertView, R.id.image);
        TextView name = ViewHolder.getView(convertView, R.id.name);
        name.setText(item.getName());
        NostraImageOptionFactory.displayImage(item.getImage(), image, NostraImageOptionFactory.createOption(NostraImageOptionFactory.DisplayType.APP_ICON));
        // A new listener is set on every bind because a recycled cell must open the item it shows
        // now, which the final item captures.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openMarket(getContext(), item.getAppId());
            }
        });
        return convertView;
    }
}
