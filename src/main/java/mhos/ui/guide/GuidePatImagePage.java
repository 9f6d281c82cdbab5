/*
 * Shows a body image with tappable hot areas for the guide, picking one of four image and
 * area-file pairs from sex ("1" or "2") and isFront. The flip button toggles front and rear and
 * plays a fade-in. The sex button toggles sex and tells the HosGuideActivity, while setSex changes
 * it from outside without that notice. Each image load installs a new HotPointHandler, which turns
 * a tapped area into a PartsRes and opens its symptom details.
 */
package mhos.ui.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.library.baseui.util.number.NumberParser;

import mhos.R;
import mhos.net.res.guide.PartsRes;
import mhos.ui.activity.guide.HosGuideActivity;
import mhos.ui.view.hot.HotArea;
import mhos.ui.view.hot.HotView;

import modulebase.ui.pages.MBaseViewPage;

/**
 * 导诊分诊病灶图片
 */
public class GuidePatImagePage extends MBaseViewPage implements View.OnClickListener {

    private HotView hotView;

    private Animation rollAnimation;

    private boolean isFront = true;

    private String sex = "1";

    public GuidePatImagePage(Context context) {
        super(context);
    }

    /**
     * With sex "2" and isFront false, for example, the rear female files are used; any other sex
     * value matches none of the four branches.
     */
    private void refreshImage() {
        String url = "";
        String xml = "";
        if ("2".equals(sex) && isFront) {
            url = "women_fore.png";
            xml = "women_fore.xml";
        }
        if ("2".equals(sex) && !isFront) {
            url = "women_rear.png";
            xml = "women_rear.xml";
        }
        if ("1".equals(sex) && isFront) {
            url = "male_fore.png";
            xml = "male_fore.xml";
        }
        if ("1".equals(sex) && !isFront) {
            url = "male_rear.png";
            xml = "male_rear.xml";
        }
        loadImage(url, xml);
    }

    private void loadImage(String url1, String url2) {
        hotView.setImage(url1, url2, (short) 3);
        hotView.setHandler(new HotPointHandler(), 1);
    }


    /**
     * Must run after onViewCreated, since refreshImage uses hotView; it does not call sexChange on
     * the activity.
     */
    public void setSex(String sex) {
        this.sex = sex;
        refreshImage();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.pat_rollback_tv) {
            isFront = !isFront;
            refreshImage();
            hotView.startAnimation(rollAnimation);

        } else if (i == R.id.pat_sex_iv) {
            // Flips between "1" and "2"; any other value becomes "1".
            sex = "1".equals(sex) ? "2" : "1";
            refreshImage();
            ((HosGuideActivity) context).sexChange(sex);

        }
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.hos_pager_guide_pat_image);
        rollAnimation = AnimationUtils.loadAnimation(context, R.anim.font_in);
        hotView = (HotView) findViewById(R.id.pat_image_view);
        findViewById(R.id.pat_rollback_tv).setOnClickListener(this);
        findViewById(R.id.pat_sex_iv).setOnClickListener(this);
        refreshImage();
    }

    class HotPointHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message without a HotArea is ignored.
            HotArea area = (HotArea) msg.obj;
            if (null == area) return;
            String title = area.getTitle();
            String id = area.getCode();
            PartsRes res = new PartsRes();
            // The area code becomes the part id, with 1 as the default handed to the parser.
            res.id = NumberParser.parseLong(id, 1L);
            res.partName = title;
            ((HosGuideActivity) context).symptomDetails(res,false);

        }
    }
}
