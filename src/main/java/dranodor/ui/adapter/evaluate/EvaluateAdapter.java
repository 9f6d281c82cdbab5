/*
 * Fills a ListView with patient evaluations, one EvaluateRes per row. Each row shows a star
 * rating, a source text, the comment content, the creation time, and the patient's name hint and
 * avatar. The comment data comes from the row's sysComment and the patient data from its userPat.
 * Views are found once per row view and kept in a holder stored as the view's tag.
 */
package dranodor.ui.adapter.evaluate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.library.baseui.util.number.NumberParser;
import com.library.baseui.util.date.DateUtil;
import com.list.library.adapter.BaseListAdapter;

import modulebase.util.image.ImageLoader;
import modulebase.util.common.GenderUtil;
import modulebase.net.res.pat.UserPat;

import dranodor.AppRes;
import dranodor.net.res.evaluate.EvaluateRes;
import dranodor.net.res.evaluate.SysComment;

public class EvaluateAdapter extends BaseListAdapter<EvaluateRes> {

    @Override
    protected View createView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated and its holder is stored as the tag. A recycled row reads its
        // holder back from the tag.
        EvaluateHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(AppRes.Layout.mdoc_item_grade, null);
            holder = new EvaluateHolder(view);
            view.setTag(holder);
        } else {
            holder = (EvaluateHolder) view.getTag();
        }

        EvaluateRes evaluateRes = items.get(i);
        SysComment sysComment = evaluateRes.sysComment;
        UserPat userPat = evaluateRes.userPat;

        // The score string is parsed with 0.0 passed as the default and then halved for the rating
        // bar. For example, "10" gives 5.0 stars, "7" gives 3.5 and "0" gives 0.
        float score = NumberParser.parseFloat(sysComment.score, 0.0F) / 2.0F;
        holder.ratingBar.setRating(score);

        holder.sourceView.setText(sysComment.getModuleDiyStr());
        holder.contentView.setText(sysComment.content);

        String timeStr = DateUtil.formatDate(sysComment.createTime);
        // The time gets a padded bar in front of it so it reads as a separate segment of the row.
        holder.timeView.setText("    |    " + timeStr);
        // getPatNameHint supplies the shown name instead of a raw name field.
        holder.patNameView.setText(userPat.getPatNameHint());

        // The placeholder comes from getDefaultHead, picked by the patient's gender, and is passed
        // to ImageLoader with the patient's avatar address.
        int headBg = GenderUtil.getDefaultHead(userPat.patGender);
        ImageLoader.loadImage(viewGroup.getContext(), userPat.patAvatar, headBg, holder.headView);

        return view;
    }

    class EvaluateHolder {
        RatingBar ratingBar;
        TextView sourceView;
        TextView contentView;
        TextView timeView;
        ImageView headView;
        TextView patNameView;

        EvaluateHolder(View view) {
            ratingBar = (RatingBar) view.findViewById(AppRes.Id.grade_rb);
            sourceView = (TextView) view.findViewById(AppRes.Id.grade_source_tv);
            contentView = (TextView) view.findViewById(AppRes.Id.grade_context_tv);
            timeView = (TextView) view.findViewById(AppRes.Id.grade_time_tv);
            headView = (ImageView) view.findViewById(AppRes.Id.pat_head_iv);
            patNameView = (TextView) view.findViewById(AppRes.Id.pat_name_iv);
        }
    }

}
