package com.brinedor.fotoime_skin;

import android.view.View;

import com.brinedor.plugin.bean.ThemeBean;
import com.brinedor.plugin.util.AppUtils;
import com.brinedor.plugin.util.PackageUtils;

/**
 * Click handler for one item: position 0 opens the bean's APK address, position 1 opens the store
 * page for its package, and any other position does nothing.
 */
class ThemeListAdapter$2
  implements View.OnClickListener
{
  final ThemeListAdapter adapter;
  /**
   * Captured at bind time, so it keeps the value it had when the item was bound.
   */
  final int position;
  final ThemeBean bean;

  ThemeListAdapter$2(ThemeListAdapter paramThemeListAdapter, int paramInt, ThemeBean paramThemeBean)
  {
    this.adapter = paramThemeListAdapter;
    this.position = paramInt;
    this.bean = paramThemeBean;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (this.position == 0)
    {
      String str = this.bean.getThemeApkAdress();
      PackageUtils.openUrl(this.adapter.activity.context, str);
    }
    else if (this.position == 1)
    {
      AppUtils.openPlayStore(this.adapter.activity.getApplicationContext(), this.bean.getThemePackageName());
    }
  }
}
