/*
 * Binds each article row: author avatar and nickname, one tag chip per tag built in code, creation
 * date, preview text, up to three thumbnails in a nested three-column grid, and four counters. The
 * nested grid gets a new image adapter on each bind and hands its touch events to the row view, so
 * the thumbnail area behaves as part of the row.
 */
package cn.garvirel.aquau.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garvirel.aquau.Base.BaseAdapter.BaseAdapter;
import cn.garvirel.aquau.Base.BaseAdapter.BaseHolder;
import cn.garvirel.aquau.Model.HomeBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.DateTool;
import cn.garvirel.aquau.Utils.DisplayUtils;
import cn.garvirel.aquau.Utils.UITool;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeAdapter extends BaseAdapter<HomeBean.Articles> {
    private Context mContext;
    RecyclerView homeItemRecycler;
    private GridLayoutManager gridLayoutManager;
    private StringBuffer sb;
    /**
     * Replaced with a new list on every bind, so it holds only the thumbnails of the row bound
     * last.
     */
    private ArrayList<String> images = new ArrayList<>();
    LinearLayout homeItemLabelLin;

    public HomeAdapter(Context context, ArrayList<HomeBean.Articles> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }

    //数据绑定
    @Override
    public void onBind(BaseHolder holder, HomeBean.Articles homeBean, int position) {
        Phoenix.with((SimpleDraweeView) holder.getView(R.id.home_item_image)).load(homeBean.getArticleAuthor().getUserAvatarURL());
        ((TextView) holder.getView(R.id.home_item_nickname)).setText(homeBean.getArticleAuthor().getUserNickname());

        homeItemLabelLin = (LinearLayout) holder.getView(R.id.home_item_label);
        // A recycled row still holds the chips of its previous article, so they are cleared before
        // new ones are added.
        homeItemLabelLin.removeAllViews();
        for (HomeBean.Articles.ArticleTagObjs articles : homeBean.getArticleTagObjs()) {
            TextView tv = new TextView(mContext);
            tv.setText(articles.getTagTitle());
            tv.setTextColor(UITool.getColor(mContext, R.color.color_FFFFFF));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // The horizontal padding of 13 is in raw pixels, unlike the 10dp margin set below.
            tv.setPadding(13, 0, 13, 0);
            tv.setBackground(UITool.getDrawable(mContext, R.drawable.home_item_label_bg));
            // setTextSize takes sp, so converting 29 px to sp makes the text about 29 px tall on
            // this screen.
            tv.setTextSize(DisplayUtils.px2sp(mContext, 29));
            homeItemLabelLin.addView(tv);
            // The params are read only after addView, because the parent assigns LinearLayout
            // params when the view is added; changing them in place gives each chip a 10dp right
            // gap.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.setMargins(0, 0, AutoSizeUtils.dp2px(mContext, 10), 0);
        }


        ((TextView) holder.getView(R.id.home_item_date)).setText(DateTool.stampToDate(homeBean.getArticleCreateTime()));

        ((TextView) holder.getView(R.id.home_item_content)).setText(homeBean.getArticlePreviewContent());

        // Each bind builds a new list for this row's grid, so rows never share thumbnails. Empty or
        // null thumbnail URLs are skipped, which leaves 0 to 3 images in a 3-column grid.
        images = new ArrayList<>();
        if (!TextUtils.isEmpty(homeBean.getArticleThumbnailURL())) {
            images.add(homeBean.getArticleThumbnailURL());
        }
        if (!TextUtils.isEmpty(homeBean.getArticleThumbnailURL2())) {
            images.add(homeBean.getArticleThumbnailURL2());
        }
        if (!TextUtils.isEmpty(homeBean.getArticleThumbnailURL3())) {
            images.add(homeBean.getArticleThumbnailURL3());
        }
        homeItemRecycler = (RecyclerView) holder.getView(R.id.home_item_recycler);
        // Fixed size tells the grid its bounds don't depend on its adapter's contents, so item
        // changes skip a full relayout.
        homeItemRecycler.setHasFixedSize(true);
        homeItemRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new inner adapter is created on every bind around this row's list.
        HomeItemImageAdater homeItemImageAdater = new HomeItemImageAdater(mContext, images, R.layout.home_item_image);
        homeItemRecycler.setAdapter(homeItemImageAdater);
        // Returning the row view's own result means a touch the row consumes never reaches the
        // grid's own handling, and a tap on a thumbnail is handled as a tap on the row.
        homeItemRecycler.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });

        ((TextView) holder.getView(R.id.home_item_collection_num)).setText(homeBean.getArticleCollectCnt());
        ((TextView) holder.getView(R.id.home_item_comment_num)).setText(homeBean.getArticleCommentCount());
        ((TextView) holder.getView(R.id.home_item_browse_num)).setText(homeBean.getArticleViewCount());
        ((TextView) holder.getView(R.id.home_item_praise_num)).setText(homeBean.getArticleThankCnt());
    }

}
