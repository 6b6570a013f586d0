/*
 * An ImageView drawn with rounded corners: draw paints a white rounded rectangle in an offscreen
 * layer, then draws the image into a second layer whose SRC_IN paint keeps only the pixels inside
 * that rectangle.
 */
package com.telmelia.dw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {
	/**
	 * Set in onLayout to the view's full size; draw uses it for both layers and the rounded shape.
	 */
	private final RectF bounds = new RectF();

	/**
	 * Pixels once initPaints multiplies the 10 dp default by density, e.g. 20 px at density 2.0.
	 */
	private float radius = 10.0f;

	private final Paint maskPaint = new Paint();

	private final Paint bgPaint = new Paint();

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public RoundCornerImageView(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		bgPaint.setAntiAlias(true);
		bgPaint.setColor(0xffffffff);

		float density = getResources().getDisplayMetrics().density;
		radius = radius * density;
	}

	/**
	 * Takes pixels: the value is stored as given, without the density scaling initPaints applies
	 * to the default.
	 */
	public void setRectRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int w = getWidth();
		int h = getHeight();
		bounds.set(0, 0, w, h);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.saveLayer(bounds, bgPaint, Canvas.ALL_SAVE_FLAG);
		canvas.drawRoundRect(bounds, radius, radius, bgPaint);
		// SRC_IN keeps the image only where the white shape below it is opaque, which clips it to
		// the rounded corners.
		canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		canvas.restore();
	}
}
