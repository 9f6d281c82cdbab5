/*
 * Binds IllPatRes patient records into RecyclerView cards that show the name, gender and age, a
 * masked ID number and phone, and card number info. The record list is shared with the base
 * adapter. The update and delete methods find a record by its id, change or remove the first
 * match, and then redraw the whole list. onCardUpdate swaps in the whole record, while the
 * onUpdate methods change a single field in place. A spacer view shows only under the last card.
 */
package lorrizo.ui.adapter.cards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.library.baseui.utils.text.ColorTextUtils;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import modulebase.net.res.pat.IllPatRes;

public class CardsAdapter extends AbstractRecyclerAdapter<IllPatRes, CardsAdapter.CardHolder> {


    @Override
    protected CardHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_card, null);
        return new CardHolder(view);
    }


    @Override
    protected void onCreateData(CardHolder holder, int position) {

        IllPatRes item = list.get(position);
        holder.nameTv.setText(item.commpatName);
        String data = item.getPatGender() + "    " + item.getPatAge();
        holder.dataTv.setText(data);

        // keep the first 3 and last 4 characters visible
        String id = ColorTextUtils.mask(item.commpatIdcard, 3, 4);
        // When the masked ID comes back empty, a placeholder is shown instead of a blank field.
        if (TextUtils.isEmpty(id)) {
            id = "缺失";
        }

        holder.idTv.setText(id);
        // The phone is masked the same way, keeping 3 leading and 4 trailing characters, but no
        // placeholder is used, so an empty result leaves the field blank.
        holder.phoneTv.setText(ColorTextUtils.mask(item.commpatMobile,3,4));
        holder.cardIdTv.setText(item.getILlNumberInfo());

        int adapterPosition = holder.getAdapterPosition();
        // With 5 cards only adapter position 4 shows the spacer; after a delete the full redraw
        // rebinds every card, so the spacer moves to the new last card.
        holder.spaceView.setVisibility(adapterPosition == list.size()-1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Replaces the first record whose id equals pat.id, so pat.id must not be null. If no record
     * matches, the list is unchanged but still redrawn.
     */
    public void onCardUpdate(IllPatRes pat) {
        String id = pat.id;
        for (int i = 0; i < list.size(); i++) {
            IllPatRes item = list.get(i);
            if (id.equals(item.id)) {
                list.set(i, pat);
                break;
            }
        }
        notifyDataSetChanged();
    }

    class CardHolder extends BaseRecyclerViewAdapter<CardsAdapter.CardHolder>.BaseHolder {

        RelativeLayout cardRl;
        ImageView arrowIv;
        View spaceView;
        TextView nameTv, dataTv, idTv, phoneTv, cardIdTv;

        public CardHolder(View view) {
            super(view);

            cardRl = (RelativeLayout) view.findViewById(ResourceIds.ViewIds.card_rl);
            arrowIv = (ImageView) view.findViewById(ResourceIds.ViewIds.arrow_iv);
            nameTv = (TextView) view.findViewById(ResourceIds.ViewIds.pat_name_tv);
            dataTv = (TextView) view.findViewById(ResourceIds.ViewIds.pat_data_tv);
            idTv = (TextView) view.findViewById(ResourceIds.ViewIds.pat_id_tv);
            phoneTv = (TextView) view.findViewById(ResourceIds.ViewIds.pat_phone_tv);
            cardIdTv = (TextView) view.findViewById(ResourceIds.ViewIds.pat_card_id_tv);
            spaceView = view.findViewById(ResourceIds.ViewIds.space_view);

        }
    }


    /**
     * Changes the matched record in place. The id argument is the receiver of equals, so it must
     * not be null. Only the first match is changed, and the list is redrawn even when nothing
     * matched.
     */
    public void onUpdateName(String id, String name) {

        for (int i = 0; i < list.size(); i++) {

            IllPatRes res = list.get(i);
            String illId = res.id;
            if (id.equals(illId)) {
                res.commpatName = name;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same lookup as onUpdateName, but it writes the ID card number, which onCreateData masks
     * again when the card is redrawn.
     */
    public void onUpdateNumber(String id, String number) {

        for (int i = 0; i < list.size(); i++) {

            IllPatRes res = list.get(i);
            String illId = res.id;
            if (id.equals(illId)) {
                res.commpatIdcard= number;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same lookup as onUpdateName, but it writes the phone, which is masked again when the card is
     * redrawn.
     */
    public void onUpdatePhone(String id, String phone) {

        for (int i = 0; i < list.size(); i++) {

            IllPatRes res = list.get(i);
            String illId = res.id;
            if (id.equals(illId)) {
                res.commpatMobile= phone;
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Removes only the first record with a matching id. The loop stops right after remove, so the
     * index shift that remove causes never matters. The redraw also moves the spacer to the new
     * last card.
     */
    public void onCardDelete(String id) {

        for (int i = 0; i < list.size(); i++) {
            IllPatRes res = list.get(i);
            String illId = res.id;
            if (id.equals(illId)) {
                list.remove(i);
                break;
            }
        }
        notifyDataSetChanged();

    }
}
