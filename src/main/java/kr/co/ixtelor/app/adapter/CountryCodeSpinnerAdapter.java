/*
 * Feeds a Spinner with country dialing entries, each shown as its name followed by its dial code
 * in parentheses. The closed spinner uses one layout and the dropdown rows use another. Besides
 * positional access, it offers lookup by country code and the reverse mapping from an entry to its
 * index, and both compare getCode values.
 */
package kr.co.ixtelor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.service.model.CountryCode;

public class CountryCodeSpinnerAdapter extends BaseAdapter {
    Context context;
    List<CountryCode> items;

    LayoutInflater inflater;

    public CountryCodeSpinnerAdapter(Context context, List<CountryCode> items) {
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // Recycled rows are reused as they are, and only their text is replaced.
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_spinner1_normal, parent, false);
        }

        if (items != null) {
            // For example, an entry named "Korea" with dial code "+82" is shown as "Korea(+82)".
            StringBuilder sb = new StringBuilder(items.get(position).getName()).append("(").append(items.get(position).getDialCode()).append(")");
            ((TextView) view.findViewById(R.id.spinnerText)).setText(sb);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_spinner1_dropdown, parent, false);
        }
        StringBuilder sb = new StringBuilder(items.get(position).getName()).append("(").append(items.get(position).getDialCode()).append(")");
        ((TextView) view.findViewById(R.id.spinnerText)).setText(sb);
        return view;
    }

    @Override
    public CountryCode getItem(int position) {
        return items.get(position);
    }

    /**
     * Scans the list in order and returns the first entry whose code equals the argument, or null
     * when none does; a null argument matches only an entry whose code is also null.
     */
    public CountryCode getItem(String code) {
        for (CountryCode c : items) {
            if (TextUtils.equals(code, c.getCode())) {
                return c;
            }
        }

        return null;
    }

    public int getItemPosition(CountryCode countryCode){
        for (int i = 0; i< items.size(); i++){
           if(TextUtils.equals(items.get(i).getCode(), countryCode.getCode())){
               return i;
           }
        }
        
        // With no match, the result falls back to index 0, the first entry, which a caller cannot
        // tell apart from a real match at that position.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
