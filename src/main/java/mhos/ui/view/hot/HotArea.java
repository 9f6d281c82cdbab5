/*
 * Models one clickable region read from markup: a title, a code, a flat list of integer
 * coordinates parsed from text, and nested child regions. toShape turns the coordinates into a
 * closed Android Path wrapped in a Shape, and the Shape's containsPoint answers whether a touch
 * falls inside. A region with no parsed coordinates yields no Shape.
 */
package mhos.ui.view.hot;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotArea implements Serializable {

	private String title;

	private String code; // 编码

	private String pointsText;

	private int[] points;

	private List<HotArea> children = new ArrayList<HotArea>();

	/**
	 * An entry that fails to parse becomes 0 rather than stopping the loop, so "10,x,30" gives
	 * [10,0,30]. Null or empty input leaves points as it was.
	 */
	private void parsePoints(String[] stringArray) {
		if (stringArray == null || stringArray.length == 0) {
			return;
		}
		int len = stringArray.length;
		points = new int[len];
		int point;
		for (int i = 0; i < len; i++) {
			try {
				point = Integer.parseInt(stringArray[i]);
			} catch (Exception e) {
				point = 0;
			}
			points[i] = point;
		}
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPoints(String[] stringArray) {
		parsePoints(stringArray);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<HotArea> getChildren() {
		return children;
	}

	/**
	 * The raw text is kept even when it or the separator is empty, but in that case points is not
	 * touched.
	 */
	public void setPointsText(String val, String sub) {
		pointsText = val;
		if (TextUtils.isEmpty(val) || TextUtils.isEmpty(sub)) {
			return;
		}
		String[] array = val.split(sub);
		setPoints(array);
	}

	public Shape toShape() {
		Shape shape = points != null ? new Shape(points, pointsText) : null;
		return shape;
	}

	public class Shape {

		private Path path;

		private int[] points;

		private String pointsText;

		/** 检测坐标位置是否在区域内 */
		public boolean containsPoint(RectF r, float x, float y) {
			if (this.path == null) {
				return false;
			}
			r.setEmpty();
			path.computeBounds(r, true);
			if (rectangular) {
				return r.contains(x, y);
			}
			Region region = new Region();
			region.setPath(path, region);
			// Region(int left, int top, int right, int bottom)
			region.setPath(path,
					new Region((int) r.left, (int) r.top, (int) r.right,
							(int) r.bottom));
			return region.contains((int) x, (int) y);
		}

		/** 是否矩形 */
		private boolean rectangular;

		private Shape(int[] points, String pointsText) {
			this.pointsText = pointsText;
			this.points = points;
			this.path = new Path();
			int len = points.length;
			rectangular = len == 4;
			int index = 0;
			// 坐标按 x,y 成对排列
			while (index < len) {
				if (index == 0) {
					path.moveTo(points[index++], points[index++]);
				} else {
					path.lineTo(points[index++], points[index++]);
				}
			}
			path.close();
		}

	}

}
