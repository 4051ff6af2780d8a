/*
 * Renders an HTML string in a text view and fills in its images in the background. setHtmlText
 * parses the markup with this view as the image getter, so each img tag calls getDrawable. That
 * method returns a placeholder at once and starts a LoadImage task for the source. When the
 * download finishes on the UI thread, the task swaps in the bitmap and resets the text, so the
 * layout is measured again at the real image size.
 */
package kr.co.ixtelor.app.base.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import kr.co.ixtelor.app.R;

public class HTMLTextView extends AppCompatTextView implements Html.ImageGetter {

    public HTMLTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlText(String html) {
        CharSequence sequence = Html.fromHtml(html, this, null);
        setText(sequence);
    }

    @Override
    public Drawable getDrawable(String source) {
        // Level 0 holds the launcher-icon placeholder and level 1 later holds the download; the
        // drawable is returned before the task runs, so its bounds start at the icon's size.
        LevelListDrawable drawable = new LevelListDrawable();
        Drawable empty = ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher);
        drawable.addLevel(0, 0, empty);
        drawable.setBounds(0, 0, empty.getIntrinsicWidth(),
                    empty.getIntrinsicHeight());
        new LoadImage().execute(source, drawable);
        return drawable;
    }

    class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String url = (String) params[0];
            if (!url.contains("http://") && !url.contains("https://")) url = "http://" + url;
            mDrawable = (LevelListDrawable) params[1];
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                mDrawable.addLevel(1, 1, drawable);
                // Bounds are widened from the icon size to the bitmap size, and switching to level
                // 1 shows the downloaded image instead of the placeholder.
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
                // Setting the same text again makes the view lay out its spans once more and pick
                // up the new bounds; if decoding failed, the placeholder stays.
                setText(getText());
            }
        }
    }
}
