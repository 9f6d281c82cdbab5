/*
 * Shows the user's patient cards in a RecyclerView. It loads them through the inherited onPatReq
 * request and renders them when the base class calls cardsShow with its pats list. Changes made on
 * other screens arrive as EventBus events aimed at this class: PatSelectEvent adds, deletes,
 * reloads or updates a card, and IllPatEvent with code 1 updates one. The adapter is created in
 * onCreate before doRequest and registration, so every handler can rely on it. Registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package lorrizo.ui.activity.cards;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.resources.ResourceIds;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.PatSelectEvent;

import lorrizo.ui.adapter.cards.CardsAdapter;
import lorrizo.ui.event.IllPatEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：常用就诊人
 */
public class CardsActivity extends CardBaseDataActivity {

    RecyclerView viewRv;
    CardsAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatSelectEvent event) {
        // Events are broadcast, and only those whose targets include this class name are handled.
        if (!event.isTarget(getClass().getName())) return;
        IllPatRes patRes = event.pat;
        switch (event.type) {
            case 1://添加
                adapter.addData(patRes);
                break;
            case 3://删除
                adapter.onCardDelete(patRes.id);
                break;
            case 9://刷新
                doRequest();
                break;
            // Any type other than 1, 3 or 9 is treated as an update of an existing card; for
            // example, type 2 replaces the matching card with patRes.
            default://更新
                adapter.onCardUpdate(patRes);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IllPatEvent event) {
        if (!event.isTarget(getClass().getName())) return;
        // Only code 1 is handled, and all other codes are ignored.
        if (event.code == 1) {
            IllPatRes patRes = event.patRes;
            adapter.onCardUpdate(patRes);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.mbase_view_rc, true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "常用就诊人");
        viewRv = (RecyclerView) findViewById(ResourceIds.ViewIds.rc);
        viewRv.setBackgroundColor(0xfff5f5f5);
        viewRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before doRequest and register, because both the response and the
        // event handlers call adapter methods.
        adapter = new CardsAdapter();
        viewRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CardItemClickListener());
        doRequest();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void doRequest() {
        onPatReq("057001");
    }

    @Override
    protected void cardsShow() {
        loadingSucceed();
        // The right-hand bar text is set only once data has loaded, and identity card data is then
        // fetched for the self card.
        setBarTvText(2, 0xff0893ff, "添加");
        onCheckIdentityCard();
        adapter.setData(pats);
    }

    @Override
    protected void option() {
        // With five cards already in the list, a toast is shown and the add screen is not opened.
        if (pats.size() == 5) {
            ToastUtil.show("就诊人最多5个，无法添加更多");
            return;
        }
        ActivityNavigator.startActivity(CardAddActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the identity card check on resume when the list has not loaded yet or is empty,
        // such as a resume that comes before the first response.
        if (pats == null || pats.size() == 0) return;
        onCheckIdentityCard();
    }

    @Override
    protected void onIdentityCardSucceed() {
        // Only the first card flagged self receives the fetched identity card number. The list is
        // then pushed to the adapter again so the row redraws.
        for (int i = 0; i < pats.size(); i++) {
            IllPatRes patRes = pats.get(i);
            if (patRes.self) {
                patRes.commpatIdcard = identityCard;
                break;
            }
        }
        adapter.setData(pats);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class CardItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {

        @Override
        public void onItemClickListener(View v, int position) {
            IllPatRes patRes = adapter.getItem(position);
            // The self card is edited through the account data screen, which the application looks
            // up by name, instead of through the card detail screen.
            if (patRes.self) {
                ActivityNavigator.startActivity(application.getActivityClass("MAccountUserDataActivity"));
                return;
            }
            // The card and its position, as a string, are passed to the detail screen.
            ActivityNavigator.startActivity(CardDetailsActivity.class,patRes, position + "");
        }
    }
}
