/*
 * Looks up the child views for either the header or a theme row, choosing by identity with
 * adapter.headerView. The adapter must therefore set headerView before it builds a header holder.
 * Header holders fill only activeButton and adContainer, and theme holders fill only the name,
 * preview and icon fields; the other set stays null. The header button starts the activity's theme
 * install flow when clicks are allowed.
 */
package com.brinedor.fotoime_skin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.keyboard.blue.night.R;

public class ThemeViewHolder extends RecyclerView.ViewHolder {
    View rootView;

    TextView nameText;
    SimpleDraweeView previewImage;
    ImageView downloadIcon;
    ImageView adIcon;
    Button activeButton;
    LinearLayout adContainer;

    final ThemeListAdapter adapter;
    public ThemeViewHolder(final ThemeListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.rootView = itemView;

        // Theme rows are freshly inflated views, so they can never equal the header reference.
        if (itemView == adapter.headerView) {
            activeButton = (Button) itemView.findViewById(R.id.btn_active);
            adContainer = (LinearLayout) itemView.findViewById(R.id.ll_foto_skin_main_ad_container);

            activeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adapter.activity.isClickAllowed()){
                        adapter.activity.launchThemeInstallFlow();
                    }
                }
            });
        } else {
            nameText = (TextView) itemView.findViewById(R.id.tv_theme_item_name);
            previewImage = (SimpleDraweeView) itemView.findViewById(R.id.draweeview_theme_item_icon);
            // The preview fills the row's width, and its height comes from getItemWidth. That
            // height is computed once per holder, so a recycled holder keeps its earlier size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    adapter.getItemWidth());
            previewImage.setLayoutParams(params);
            downloadIcon = (ImageView) itemView.findViewById(R.id.iv_theme_item_download_icon);
            adIcon = (ImageView) itemView.findViewById(R.id.iv_theme_item_ad_icon);
        }
    }

}
