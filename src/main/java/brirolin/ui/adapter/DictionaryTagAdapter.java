/*
 * Turns a list of SysDictionary entries into tag views for TagFlowLayout. Each entry becomes a
 * TextView inflated from R.layout.tv and showing the entry's dicValue. The layout uses the tags'
 * positions to report which ones are selected.
 */
package brirolin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import brirolin.R;
import brirolin.net.res.SysDictionary;
import brirolin.ui.view.tagflowlayout.TagAdapter;
import brirolin.ui.view.tagflowlayout.TagFlowParent;

/**
 * 适配 FlowLayout adapter
 */
public class DictionaryTagAdapter extends TagAdapter<SysDictionary> {
    private Context context;
    private LayoutInflater inflater;

    public DictionaryTagAdapter(List<SysDictionary> datas, Context context) {
        super(datas);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(TagFlowParent parent, int position, SysDictionary dict) {
        // Passing the parent gives the view its layout params, and false keeps inflate from
        // attaching it, so the view is returned unattached.
        TextView textview = (TextView) inflater.inflate(R.layout.tv, parent, false);
        // dicValue is the same text BriroLinEvaluate2Activity joins into the submitted comment.
        textview.setText(dict.dicValue);
        return textview;
    }
}
