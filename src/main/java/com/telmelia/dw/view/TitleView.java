/*
 * Builds a fixed title bar in code: a centered white title and two transparent buttons pinned left
 * and right. Each button stays hidden until setLeftButtonAction or setRightButtonAction gives it
 * text and a click target. Each of these calls replaces the button's earlier listener.
 */
package com.telmelia.dw.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏
 * A title in the middle, a left and a right button; a button shows once an action is set.
 */
public class TitleView extends RelativeLayout {
	private TextView titleText;
	private Button leftButton;
	private Button rightButton;

	public TitleView(Context context) {
		// Delegates so that views built in code and views inflated from XML share one setup.
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xd9, 0x3a, 0x4f));
		titleText = new TextView(context);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(18);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(CENTER_IN_PARENT);
		// Children are added with the title first, then the left button, then the right button;
		// AboutTest reads the title at index 0 and the back button at index 1, so reordering
		// breaks it.
		addView(titleText, titleParams);
		leftButton = addButton(context, ALIGN_PARENT_LEFT);
		rightButton = addButton(context, ALIGN_PARENT_RIGHT);
	}

	private Button addButton(Context context, int rule) {
		Button button = new Button(context);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setGravity(Gravity.CENTER);
		// INVISIBLE rather than GONE keeps the button's place in the layout while it takes no
		// touches.
		button.setVisibility(View.INVISIBLE);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(rule);
		params.addRule(CENTER_VERTICAL);
		addView(button, params);
		return button;
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setLeftButtonAction(String text, final LeftClickListener listener) {
		leftButton.setText(text);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});
	}

	public void setRightButtonAction(String text, final RightClickListener listener) {
		rightButton.setText(text);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRightClick(v);
			}
		});
	}

	/**
	 * Only changes the right button's background; the button stays hidden until
	 * setRightButtonAction is called.
	 */
	public void setRightButtonBackground(int resId) {
		rightButton.setBackgroundResource(resId);
	}

	public interface LeftClickListener {
		void onClick(View v);
	}

	/**
	 * Its method is named onRightClick, not onClick, so one class can implement both interfaces
	 * with separate left and right handlers.
	 */
	public interface RightClickListener {
		void onRightClick(View v);
	}
}
