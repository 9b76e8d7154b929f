/*
 * Plays short property animations on views with the nineoldandroids animators. One is a Y-axis
 * flip that also swaps a share button's background; the other is a like effect that bobs a count
 * label and pulses an icon. Each animation runs 1000 ms and starts at once, and neither method
 * waits for it to end.
 */
package com.jallenex.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavio.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class AnimatorUtils {

	/**
	 * 翻转动画，并按 tag 设置分享按钮背景
	 */
	public static void titleAnimiation(View view) {
		if (view != null) {
			ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY",
					new float[] { 0, 180, 0 });
			anim.setDuration(1000).start();
			// The tag must be an Integer, or unboxing fails; 0, 1 and 2 pick a background, and
			// other values leave it unchanged. The background changes at once, not when the flip
			// ends.
			int itype = (Integer) view.getTag();

			if (itype == 0) {
				view.setBackgroundResource(R.drawable.home_share_wx_click);
			} else if (itype == 1) {
				view.setBackgroundResource(R.drawable.home_share_qzone_click);
			} else if (itype == 2) {
				view.setBackgroundResource(R.drawable.home_share_sina_click);
			}
		}
	}

	/**
	 * 点赞动画
	 * 
	 * @param tv
	 * @param iv
	 * @param islink
	 */
	public static void PariseAnimiation(TextView tv, ImageView iv, int islink) {
		if (tv != null && iv != null) {
			// Only 1 counts as a like; any other value plays the reverse effect, which shrinks the
			// icon from 1.3 to 1.
			if (islink == 1) {
				// 如果是up，点击效果，向上移动20,需要时间1000毫秒。
				ObjectAnimator
						.ofFloat(tv, "translationY", 0, -20, 0, 0)
						.setDuration(1000).start();
				ValueAnimator anim = ObjectAnimator.ofFloat(iv, "scaleX",
						new float[] { 1, 1.3F, 1 });
				ValueAnimator anim1 = ObjectAnimator.ofFloat(iv, "scaleY",
						new float[] { 1, 1.3F, 1 });
				anim.setDuration(1000);
				anim1.setDuration(1000);
				// Two separate play calls with no ordering make both scale animators start
				// together, so the icon grows evenly in width and height.
				AnimatorSet animationSet = new AnimatorSet();
				animationSet.play(anim);
				animationSet.play(anim1);
				animationSet.start();
			} else {
				// 如果是undown，点击效果，向下移动20,需要时间1000毫秒。
				ObjectAnimator
						.ofFloat(tv, "translationY", 0, 20, 0, 0)
						.setDuration(1000).start();
				ValueAnimator anim = ObjectAnimator.ofFloat(iv, "scaleX",
						new float[] { 1.3F, 1, 1 });
				ValueAnimator anim1 = ObjectAnimator.ofFloat(iv, "scaleY",
						new float[] { 1.3F, 1, 1 });
				anim.setDuration(1000);
				anim1.setDuration(1000);
				AnimatorSet animationSet = new AnimatorSet();
				animationSet.play(anim);
				animationSet.play(anim1);
				animationSet.start();
			}
		}
	}
}
