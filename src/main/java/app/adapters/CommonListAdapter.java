/*
 * Backs a ListView-style widget with a list of strings, one text row per entry, drawn from the
 * common_list_content layout. getView inflates a new row on every call and fills it with the
 * string at that position. The row count and the text therefore come straight from the items list
 * handed to the constructor.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import store.logastech.logas.logas.R;

public class CommonListAdapter extends BaseAdapter {

    public ArrayList<String> items;
    public LayoutInflater inflater;

    public CommonListAdapter(Context context, ArrayList<String> items){
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        View view = inflater.inflate(R.layout.common_list_content,null);
        TextView listContent = view.findViewById(R.id.list_content_tv);
        listContent.setText(this.items.get(position));
        return view;
    }
}
