package mhos.ui.view.hot;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * A picture with tappable areas. The picture and its area map are named like asset files
 * ("male_fore.png", "male_fore.xml") and shipped as res/drawable-nodpi and res/raw resources of
 * those names; area points are in the picture's pixels. A tap inside an area sends the handler's
 * message with the area as obj.
 */
public class HotView extends ImageView {

	private HotArea root;
	private Handler handler;
	private int what;
	private final RectF bounds = new RectF();

	public HotView(Context context) {
		super(context);
	}

	public HotView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param mode the picture's scale type, by its ordinal (3 fits it in the centre)
	 */
	public void setImage(String image, String xml, short mode) {
		setScaleType(ScaleType.values()[mode]);
		setImageResource(resId(image, "drawable"));
		root = null;
		int xmlId = resId(xml, "raw");
		if (xmlId != 0) {
			InputStream in = getResources().openRawResource(xmlId);
			root = HotAreaParser.getInstance(getContext()).parse(in);
		}
	}

	public void setHandler(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	private int resId(String file, String type) {
		int dot = file.lastIndexOf('.');
		String name = dot < 0 ? file : file.substring(0, dot);
		return getResources().getIdentifier(name, type, getContext().getPackageName());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() != MotionEvent.ACTION_UP || root == null || handler == null) {
			return super.onTouchEvent(event);
		}
		// view point -> picture point
		float[] point = {event.getX(), event.getY()};
		Matrix inverse = new Matrix();
		getImageMatrix().invert(inverse);
		inverse.mapPoints(point);
		HotArea area = find(root, point[0], point[1]);
		if (area != null) {
			handler.obtainMessage(what, area).sendToTarget();
		}
		return true;
	}

	/** The innermost area that holds the point. */
	private HotArea find(HotArea area, float x, float y) {
		for (HotArea child : area.getChildren()) {
			HotArea hit = find(child, x, y);
			if (hit != null) {
				return hit;
			}
		}
		HotArea.Shape shape = area.toShape();
		return shape != null && shape.containsPoint(bounds, x, y) ? area : null;
	}
}
