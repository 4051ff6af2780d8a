/*
 * Supplies six fixed tutorial images as pages. instantiateItem creates one ImageView per page and
 * destroyItem removes it, and the view itself serves as the page key.
 */
package kr.co.ixtelor.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;

public class TutorialPagerAdapter extends PagerAdapter {
    Context context;
    private final int[] drawableImgs = {
            R.drawable.tutorial1, R.drawable.tutorial2, R.drawable.tutorial3, R.drawable.tutorial4, R.drawable.tutorial5, R.drawable.tutorial6
    };

    public TutorialPagerAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return drawableImgs.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);

        // Both of Glide's caches are skipped, so a decoded bitmap is not kept once its page is
        // removed. centerCrop fills the view and crops any overflow.
        Glide.with(context).load(drawableImgs[position]).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).apply(RequestOptions.centerCropTransform()).into(imageView);
        // Index 0 places the new page first among the container's children.
        container.addView(imageView, 0);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
