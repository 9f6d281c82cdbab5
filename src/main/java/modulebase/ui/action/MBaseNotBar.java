/*
 * Activity base that forwards each click to onClick(int) with the view's id; the default handler
 * does nothing, so subclasses override it.
 */
package modulebase.ui.action;

import android.view.View;

import modulebase.ui.activity.MBaseActivity;

public class MBaseNotBar extends MBaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    protected void onClick(int id) {

    }



}
