/*
 * A ListView that takes its height from the sum of all its rows rather than from the space its
 * parent offers.
 */
package com.telmelia.dw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义继承ListView，实现了ListView的自适应大小<br>
 * 用法与一般的android表格的控件相同
 */

public class ListViewScrollView extends ListView {
	public ListViewScrollView(Context context) {
		super(context);
	}

	public ListViewScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so the largest size that fits is
		// Integer.MAX_VALUE >> 2; under AT_MOST a ListView then measures the total height of every
		// row up to that cap, while the width spec passes through unchanged.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
