/*
 * Pages through notice banners, loading each notice's image into its page and opening
 * WebViewActivity when that image is tapped. The notice's detail type string decides what opens:
 * an image-detail URL or a link as a web page, or inline content as HTML. Each case passes the
 * notice title and a black toolbar colour. Pages are inflated on demand and removed by
 * destroyItem, and isViewFromObject matches each inflated root against the key it was returned as.
 */
package kr.co.ixtelor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.activity.WebViewActivity;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.service.model.Notice;

public class NoticePagerAdapter extends PagerAdapter {

    ArrayList<Notice> items;
    Context context;

    /**
     * Each constant's type holds the exact string that a Notice's detail type is compared with,
     * and TextUtils.equals makes that match case-sensitive.
     */
    public enum DetailType {
        Content("content"),
        Link("link"),
        Image("image");

        private String type;

        DetailType(String type) {
            this.type = type;
        }
    }

    public NoticePagerAdapter(ArrayList<Notice> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // The view is inflated without attaching, because it is added to the container explicitly
        // below and then returned as the page key.
        View view = LayoutInflater.from(context).inflate(R.layout.pager_adapter, container, false);

        ImageView dot = (ImageView) view.findViewById(R.id.dot);
        Glide.with(context).load(items.get(position).getImgUrl()).into(dot);
        // The handler reads items by the captured position when the tap happens, so it acts on
        // whatever notice sits at that index at that moment.
        dot.setOnClickListener(clickedView -> {
            if (TextUtils.equals(items.get(position).getDetailType(), DetailType.Image.type)) {
                String url = items.get(position).getDetailImgUrl();
                // URLUtil rejects null and malformed URLs, and a tap on such a notice then does
                // nothing.
                if (URLUtil.isValidUrl(url)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra(BaseIntentKey.WebContentType, BaseType.WebContentType.URL);
                    intent.putExtra(BaseIntentKey.Title, items.get(position).getTitle());
                    // Black differs from WebViewActivity's default white, so the opened screen
                    // shows a solid toolbar with white text instead of the gradient title.
                    intent.putExtra(BaseIntentKey.TitleBackColor, Color.BLACK);
                    intent.putExtra(BaseIntentKey.Url, url);
                    context.startActivity(intent);
                }
            } else if (TextUtils.equals(items.get(position).getDetailType(), DetailType.Link.type)) {
                String url = items.get(position).getLink();
                if (URLUtil.isValidUrl(url)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra(BaseIntentKey.WebContentType, BaseType.WebContentType.URL);
                    intent.putExtra(BaseIntentKey.Title, items.get(position).getTitle());
                    intent.putExtra(BaseIntentKey.TitleBackColor, Color.BLACK);
                    intent.putExtra(BaseIntentKey.Url, url);
                    context.startActivity(intent);
                }
            } else if (TextUtils.equals(items.get(position).getDetailType(), DetailType.Content.type)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(BaseIntentKey.WebContentType, BaseType.WebContentType.HTML);
                intent.putExtra(BaseIntentKey.Title, items.get(position).getTitle());
                intent.putExtra(BaseIntentKey.TitleBackColor, Color.BLACK);
                intent.putExtra(BaseIntentKey.Content, items.get(position).getContent());
                context.startActivity(intent);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the inflated page view itself
        // as the key.
        return view == (FrameLayout) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((FrameLayout) object);
    }
}
