/*
 * Shows font files as rows whose text is drawn in the font itself. Tapping a row opens
 * PreviewActivity with the file path as the "font" extra. In home mode each row also shows an
 * installed badge when FontStore has that path recorded.
 */
package com.pribetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.PreviewActivity;
import com.pribetor.db.FontStore;
import com.pribetor.helper.ViewHolder;
import com.pribetor.love.R;
import com.pribetor.view.AppTextView;
import com.pribetor.view.CTextView;

import java.io.File;

public class HomeAdapter extends BaseItemAdapter<File> {

    /**
     * False by default, which hides every badge and skips the FontStore lookup.
     */
    private boolean isHome = false;

    public HomeAdapter(Context context) {
        super(context, R.layout.li_home);
    }

    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getResource(), null, false);
        }
        final File file = getItem(position);
        CTextView textView = ViewHolder.getView(convertView, R.id.text);
        AppTextView installed = ViewHolder.getView(convertView, R.id.installed);
        // The && short-circuits, so FontStore is queried only in home mode; there it must already
        // be initialized or getInstance throws.
        if (isHome && FontStore.getInstance().isFontInstalled(file.getPath())) {
            installed.setVisibility(View.VISIBLE);
        } else {
            installed.setVisibility(View.GONE);
        }

        // For example "Open-Sans.ttf" becomes "Open Sans": every hyphen turns into a space and
        // every ".ttf" is removed, wherever it appears.
        String name = file.getName().replaceAll("-", " ").replace(".ttf", "");
        textView.setText(name);
        textView.setFont(file);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), PreviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("font", file.getPath()));
            }
        });
        return convertView;
    }


}
