/*
 * Cycles a list of strings, or strings with an icon, through a ViewFlipper on a timer, one
 * TextView per item. The constructor reads styled attributes into the public fields, creates and
 * adds the flipper, and starts the timer at once; setDatas or setDatasWithDrawableIcon then fills
 * the flipper with children whose indexes match the list. FlipTask reposts itself while isFlipping
 * is true, and attach and detach callbacks restart or cancel it through isDetached. A tap on the
 * flipper reports the displayed child's text and index to the click listener.
 */
package com.dallevan.framework.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dallevan.framework.interfaces.ITextBannerItemClickListener;
import com.dallevan.framework.util.DisplayUtil;

import app.res.AnimRes;
import app.res.StyleableRes;

import java.util.List;

/**
 * @title: 跑马灯
 * @description: 跑马灯
 */
public class TextBannerView extends RelativeLayout {
	
	public ViewFlipper flipper;
	
	public List<String> datas;
	
	/**
	 * Delay before the first flip; later flips are spaced flipInterval plus animDuration apart,
	 * 3000 + 1500 = 4500 ms with the defaults, so each item rests for the full interval after its
	 * animation ends.
	 */
	public int flipInterval = 3000;  //滚动间隔
	
	public boolean singleLine = false; //是否单行
	
	public int textColor = 0xff000000; //文字字体颜色
	/**
	 * Stored in sp because setupTextView passes it to TextView.setTextSize(float), which treats
	 * the value as sp.
	 */
	public int textSize = 16; //文字字体大小（sp）
	public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
	
	public boolean hasDirection = false;
	public int direction = 0; //滚动方向【0：从下到上；1：从上到下；2：从左到右;3：从右到左】
	
	public int inAnimRes = AnimRes.anim_right_in, outAnimRes = AnimRes.anim_left_out;
	public int animDuration = 1500; //动画默认时长（ms）
	
	/**
	 * Holds the raw attribute code only until initAttributes maps it to real Paint flags; -1 and
	 * any unknown code become ANTI_ALIAS_FLAG alone.
	 */
	public int paintFlags = -1;
	public int typefaceStyle = Typeface.NORMAL; //字体样式（正常，粗体，斜体，粗斜体）
	
	public boolean isFlipping, isDetached; //是否滚动中、是否已从窗口分离
	
	public ITextBannerItemClickListener itemClickListener;
	
	/**
	 * A single instance, so removeCallbacks in stopFlipping can find and cancel the pending post.
	 */
	public FlipTask flipTask = new FlipTask();
	
	public TextBannerView(Context context) {
		this(context, null);
	}
	
	public TextBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}
	
	 /**
	  * @title: 初始化自定义属性
	  * @description: 初始化自定义属性
	 */
	public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.TextBannerViewStyle, defStyle
				, 0);
		
		flipInterval = ta.getInteger(StyleableRes.TextBannerViewStyle_setInterval, flipInterval);
		singleLine = ta.getBoolean(StyleableRes.TextBannerViewStyle_setSingleLine, false);
		textColor = ta.getColor(StyleableRes.TextBannerViewStyle_setTextColor, textColor);
		if (ta.hasValue(StyleableRes.TextBannerViewStyle_setTextSize)) {
			// getDimension returns pixels, so the value is converted back to sp for setTextSize.
			int sizePx = (int) ta.getDimension(StyleableRes.TextBannerViewStyle_setTextSize, textSize);
			textSize = DisplayUtil.px2sp(context, sizePx);
		}
		// Codes other than 0, 1 and 2 leave the left and vertical-center default in place.
		int gravityInt = ta.getInt(StyleableRes.TextBannerViewStyle_setGravity, 0);
		switch (gravityInt) {
		case 0: //left + center_vertical
			gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			break;
		case 1: //center + center_vertical
			gravity = Gravity.CENTER;
			break;
		case 2: //right + center_vertical
			gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			break;
		}
		
		if (ta.hasValue(StyleableRes.TextBannerViewStyle_setAnimDuration)) {
			animDuration = ta.getInt(StyleableRes.TextBannerViewStyle_setAnimDuration, animDuration);
		} else {
			animDuration = ta.getInt(StyleableRes.TextBannerViewStyle_setAnimDuration, animDuration);
		}
		
		hasDirection = ta.hasValue(StyleableRes.TextBannerViewStyle_setDirection);
		direction = ta.getInt(StyleableRes.TextBannerViewStyle_setDirection, direction);
		// Without the attribute, or with a code above 3, the right-in and left-out pair is used.
		if (hasDirection) {
			switch (direction) {
			case 0: //◇◇◇ 由下往上 ◇◇◇
				inAnimRes = AnimRes.anim_bottom_in;
				outAnimRes = AnimRes.anim_top_out;
				break;
			case 1: //◇◇◇ 由上往下 ◇◇◇
				inAnimRes = AnimRes.anim_top_in;
				outAnimRes = AnimRes.anim_bottom_out;
				break;
			case 2: //◇◇◇ 由左到右 ◇◇◇
				inAnimRes = AnimRes.anim_right_in;
				outAnimRes = AnimRes.anim_left_out;
				break;
			case 3: //◇◇◇ 由右到左 ◇◇◇
				inAnimRes = AnimRes.anim_left_in;
				outAnimRes = AnimRes.anim_right_out;
				break;
			}
		} else {
			inAnimRes = AnimRes.anim_right_in;
			outAnimRes = AnimRes.anim_left_out;
		}
		
		paintFlags = ta.getInt(StyleableRes.TextBannerViewStyle_setFlags, paintFlags);
		switch (paintFlags) {
		case 0: //STRIKE_THRU_TEXT_FLAG 删除线的标志
			// setupTextView replaces all paint flags with this value, so anti-aliasing must be
			// included here or the text would lose it.
			paintFlags = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;  //画笔标记为：删除线、抗锯齿
			break;
		case 1: //UNDERLINE_TEXT_FLAG 下划线的标志
			paintFlags = Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;  //画笔标记为：下划线、抗锯齿
			break;
		default: //ANTI_ALIAS_FLAG 抗锯齿的标志
			paintFlags = Paint.ANTI_ALIAS_FLAG;
			break;
		}
		typefaceStyle = ta.getInt(StyleableRes.TextBannerViewStyle_setTypeface, typefaceStyle);
		switch (typefaceStyle) {
		case 1:
			typefaceStyle = Typeface.BOLD;
			break;
		case 2:
			typefaceStyle = Typeface.ITALIC;
			break;
		case 3:
			typefaceStyle = Typeface.BOLD_ITALIC;
			break;
		}
		
		flipper = new ViewFlipper(getContext());
		flipper.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(flipper);
		// Runs before data is set; showNext on an empty flipper does nothing, so early ticks are
		// harmless.
		startFlipping();
		
		flipper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				int selectIndex = flipper.getDisplayedChild();
				// The index check covers a list that was replaced while older children remain,
				// since setDatas leaves the flipper untouched when the list fails its emptiness
				// check.
				if (null != itemClickListener && null != datas && selectIndex < datas.size()) {
					itemClickListener.onItemClick(datas.get(selectIndex), selectIndex);
				}
			}
		});
	}
	
	/**
	 * @title: 设置动画
	 * @description: 设置动画
	 *
	*/
	public final void setAnimations(int inAnimRes, int outAnimRes) {
		// Reloaded on every tick, so a change to animDuration or to the animation ids takes effect
		// at the next flip.
		Animation in = AnimationUtils.loadAnimation(getContext(), inAnimRes);
		in.setDuration(animDuration);
		flipper.setInAnimation(in);
		Animation out = AnimationUtils.loadAnimation(getContext(), outAnimRes);
		out.setDuration(animDuration);
		flipper.setOutAnimation(out);
	}
	
	/**
	 * @title: 设置 TextView 样式
	 * @description: 设置 TextView 样式
	 *
	*/
	public final void setupTextView(TextView textView, int position) {
		// position must be a valid index into datas, so datas has to be set before this is called.
		textView.setText(datas.get(position));
		textView.setSingleLine(singleLine);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTextColor(textColor);
		textView.setTextSize(textSize);
		textView.setGravity(gravity);
		textView.getPaint().setFlags(paintFlags);
		textView.setTypeface(null, typefaceStyle);
	}
	
	/**
	 * @description: 开始滚动。
	*/
	public void startFlipping() {
		// The guard stops a second post when attachment follows the constructor's call, which
		// would otherwise double the flip rate.
		if (isFlipping || isDetached) return;
		isFlipping = true;
		postDelayed(flipTask, flipInterval);
	}
	
	/**
	 * @description: 停止滚动。
	 *
	*/
	public void stopFlipping() {
		if (isFlipping) {
			removeCallbacks(flipTask);
			isFlipping = false;
		}
	}
	
	/**
	 * @description: 附加到窗口时开始滚动
	 *
	*/
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		isDetached = false;
		startFlipping();
	}
	
	/**
	 * @description: 从窗口分离时停止滚动
	 *
	*/
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isDetached = true;
		stopFlipping();
	}
	
	/**
	 * @title: 设置数据
	 * @description: 展现纯文字的跑马灯
	 *
	*/
	public void setDatas(List<String> list) {
		this.datas = list;
		if (DisplayUtil.notEmpty(this.datas)) {
			// Children are added with index i so that getDisplayedChild in the click handler maps
			// straight to datas.
			flipper.removeAllViews();
			for (int i = 0; i < datas.size(); i++) {
				TextView textView = new TextView(getContext());
				setupTextView(textView, i);
				flipper.addView(textView, i);
			}
		}
	}
	
	/**
	 * @title: 设置数据
	 * @description: 展现带文字+图标的跑马灯
	 *
	*/
	public void setDatasWithDrawableIcon(List<String> list, Drawable iconDrawable, int iconDpSize, int iconGravity) {
		this.datas = list;
		if (DisplayUtil.isEmpty(this.datas)) return;
		flipper.removeAllViews();
		
		for (int i = 0; i < datas.size(); i++) {
			TextView textView = new TextView(getContext());
			setupTextView(textView, i);
			textView.setCompoundDrawablePadding(8);
			// Rounds dp to pixels: 20 dp at density 1.5 gives 30 + 0.5 = 30.5, which truncates to
			// 30.
			int iconPxSize = (int) (iconDpSize * getResources().getDisplayMetrics().density + 0.5f);
			// The same drawable is shared by every item, so its bounds are set to the same square
			// each time.
			iconDrawable.setBounds(0, 0, iconPxSize, iconPxSize);
			
			// Any other iconGravity value leaves the text without an icon.
			if (iconGravity == Gravity.LEFT) {
				textView.setCompoundDrawables(iconDrawable, null, null, null);
			} else if (iconGravity == Gravity.TOP) {
				textView.setCompoundDrawables(null, iconDrawable, null, null);
			} else if (iconGravity == Gravity.RIGHT) {
				textView.setCompoundDrawables(null, null, iconDrawable, null);
			} else if (iconGravity == Gravity.BOTTOM) {
				textView.setCompoundDrawables(null, null, null, iconDrawable);
			}
			
			// The wrapper lets the banner gravity position the wrap-content text and icon
			// together.
			LinearLayout layoutView = new LinearLayout(getContext());
			layoutView.setOrientation(LinearLayout.HORIZONTAL);
			layoutView.setGravity(gravity);
			layoutView.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			flipper.addView(layoutView, i);
		}
	}
	
	/**
	 * @title: 设置简单版事件监听
	 * @description: 设置简单版事件监听
	 *
	*/
	public void setItemOnClickListener(ITextBannerItemClickListener l) {
		itemClickListener = l;
	}
	
	/**
	 * @title: 滚动任务
	 * @description: 滚动任务
	 *
	*/
	public class FlipTask implements Runnable {
		@Override
		public void run() {
			// stopFlipping sets isFlipping false and removes the post; this branch only runs if
			// the task fires after that, and it then ends the cycle without reposting.
			if (isFlipping) {
				setAnimations(inAnimRes, outAnimRes);
				flipper.showNext();
				postDelayed(this, flipInterval + animDuration);
			} else {
				stopFlipping();
			}
		}
	}
	
}
