/*
 * Feeds a RecyclerView a header row at position 0 followed by one row per theme, so every theme
 * index is the adapter position minus one. The header holds a single ad slot view, created on the
 * first header bind and then moved into whichever header holder is bound. Theme rows show a name,
 * a preview image and an icon chosen by theme type, and a click opens the activity's download
 * dialog when the activity allows clicks. getItemCount counts the list passed to the constructor,
 * but binding reads activity.themes, so both lists must hold the same items.
 */
package com.brinedor.fotoime_skin;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brinedor.adloadhelper.ads.AdEventListener;
import com.brinedor.adloadhelper.ads.AdSlotView;
import com.brinedor.adloadhelper.ads.nativead.NativeAd;
import com.brinedor.adview.KbThemeBottomBigAdView;
import com.brinedor.keyboard.blue.night.R;
import com.brinedor.plugin.bean.ThemeBean;
import com.brinedor.plugin.util.AppUtils;
import com.brinedor.plugin.util.PackageUtils;

import java.util.List;

class ThemeListAdapter extends RecyclerView.Adapter {

   /**
    * Position 0 always maps to the header type and every other position maps to the item type.
    */
   private static final int ITEM_TYPE_HEADER = 0;
   private static final int ITEM_TYPE_ITEM = 1;


    private LayoutInflater inflater;
    /**
     * One ad view is shared by all header binds: it is created once, then refreshed and
     * re-parented on later binds.
     */
    AdSlotView adView;
    /**
     * Only onAdLoaded acts: it makes the ad container visible.
     */
    private AdEventListener adListener = new AdShownListener(this);


    private List<ThemeBean> themes;

    final MainActivity activity;
    /**
     * Inflated at most once. ThemeViewHolder compares its item view against this reference to
     * decide whether to look up header or item children.
     */
    View headerView;

    public ThemeListAdapter(MainActivity activity, List<ThemeBean> themes) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.context);
        this.themes = themes;
    }

    @Override
    public int getItemViewType(int position) {
        // 第一个为header，显示广告
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        }

        return ITEM_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThemeViewHolder(parent, viewType);
    }

    public ThemeViewHolder createThemeViewHolder(ViewGroup parent, int viewType) {
        ThemeViewHolder viewHolder = null;
        if (viewType == ITEM_TYPE_HEADER) {
            // The header layout is inflated only on the first request, so any later header holder
            // wraps the same view.
            if (headerView == null) {
                headerView = this.inflater.inflate(R.layout.foto_skin_main_theme_header, parent, false);
            }
            viewHolder = new ThemeViewHolder(this, headerView);
        } else {
            View itemView = this.inflater.inflate(R.layout.foto_skin_main_theme_item, parent, false);
            viewHolder = new ThemeViewHolder(this, itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThemeViewHolder((ThemeViewHolder) holder, position);
    }

    public void bindThemeViewHolder(ThemeViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_HEADER) {

            // 显示广告
            // The container is remembered on the adapter so the ad view can be re-parented into
            // whichever header holder is bound.
            adContainer = holder.adContainer;
            // On a rebind the ad view must leave its old parent first, because Android rejects
            // adding a view that already has a parent. removeAllViews clears every child of that
            // old parent, not only the ad.
            if (adView != null) {
                adView.refresh();
                ViewGroup vp = (ViewGroup) adView.getParent();
                if (vp != null) vp.removeAllViews();

                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.addView(adView);
                }
            } else {
                adView = new AdSlotView(activity.context, new KbThemeBottomBigAdView(activity.context), "YOUR_PLACEMENT_ID", 1200000, adListener);
                // The container is not made visible here. AdShownListener.onAdLoaded does that
                // once an ad arrives.
                adContainer.addView(adView);
            }
        } else {
            // For example, position 3 maps to theme index 2.
            int themePosition = getThemePosition(position);
            ThemeBean themeBean = activity.themes.get(themePosition);
            String themeName = themeBean.getThemeName();
            String previewUrl = themeBean.getThemePreview();
            // A null theme name is shown as empty text instead of reaching setText.
            holder.nameText.setText(themeName == null ? "" : themeName);
            holder.previewImage.setImageURI(Uri.parse(previewUrl));
            int themeType = themeBean.getThemeType();
            // Type 0 shows the ad icon and type 1 shows the download icon. Any other type leaves
            // both icons as the recycled holder last had them.
            if (themeType == 0) {
                holder.adIcon.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
            } else if (themeType == 1) {
                holder.adIcon.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind and captures this row's bean and type. The
            // dialog's second argument is true for every type except 1.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activity.isClickAllowed()){
                        activity.showDownloadDialog(themeBean, themeType != 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty theme list still yields one row.
        return themes.size() + 1;
    }

    /**
     * Gives the pixel height of each preview. The screen width minus 44dp is halved with integer
     * division before the double math. For example, a 1080px screen at density 3 gives 1080 - 132
     * = 948, then 474; with itemRatio 75, 474 * 75 / 100.0 = 355.5, which truncates to 355.
     */
    final int getItemWidth() {
        return (int) (
                (AppUtils.getScreenWidth(activity.context) - AppUtils.dpToPx(activity.context, 44f)) /2 * activity.itemRatio / 100d
        );
    }

    // The header occupies position 0, so theme positions are shifted by one
    public int getThemePosition(int position) {
        // Position 0 clamps to 0, the same index as the first theme, but only item rows call this.
        int themePosition = position - 1;
        return themePosition < 0 ? 0 : themePosition;
    }

    /**
     * Reassigned on every header bind and read by AdShownListener when an ad loads.
     */
    LinearLayout adContainer;

    static class AdShownListener implements AdEventListener {
        final ThemeListAdapter adapter;

        AdShownListener(ThemeListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onAdClicked(NativeAd nativeAd) {}

        @Override
        public void onAdLoadError(NativeAd nativeAd) {}

        @Override
        public void onAdLoaded(NativeAd nativeAd) {
            // Both the container and the ad view must exist before the container is shown. Load
            // errors and ad clicks change nothing.
            if ((this.adapter.adContainer != null) && (this.adapter.adView != null)) {
                this.adapter.adContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Click handler for one item: link type 0 opens the bean's APK address, link type 1 opens the
     * store page for its package, and any other link type does nothing.
     */
    static class DownloadClickListener implements View.OnClickListener {
        final ThemeListAdapter adapter;
        final int linkType;
        final ThemeBean bean;

        DownloadClickListener(ThemeListAdapter adapter, int linkType, ThemeBean bean) {
            this.adapter = adapter;
            this.linkType = linkType;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            if (this.linkType == 0) {
                // openUrl silently ignores an address that does not match Patterns.WEB_URL.
                String apkAddress = this.bean.getThemeApkAdress();
                PackageUtils.openUrl(this.adapter.activity.context, apkAddress);
            } else if (this.linkType == 1) {
                // The application context works here because openUrl adds FLAG_ACTIVITY_NEW_TASK
                // to the intent.
                AppUtils.openPlayStore(this.adapter.activity.getApplicationContext(), this.bean.getThemePackageName());
            }
        }
    }
}
