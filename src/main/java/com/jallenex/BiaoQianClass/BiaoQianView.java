/*
 * Draws tags over a square picture and, in edit mode, lets the user add, drag and delete them.
 * init sizes the view to a square and fixes the side length that turns each point's fractional x
 * and y into pixels. Every change to addPointList is followed by showPointList, which discards all
 * child views and rebuilds one per point. In edit mode a tap adds a point and asks
 * PushSunStep3Activity for its content, which comes back through updatePointForView or DelPoint;
 * tempDelIp and isAddContent carry the pending tag between those calls. In display mode, tapping
 * an audio tag's label plays it through AudioLoader.
 */
package com.jallenex.BiaoQianClass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavio.R;
import com.jallenex.activity.PushSunStep3Activity;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.Utils;
import com.speex.encode.AudioLoader;
import com.speex.encode.AudioPlayListener;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BiaoQianView extends FrameLayout{

	public  static final int ISTEXT=0;
	public  static final int ISVIDEO=1;
	/**
	 * Points drawn by showPointList. init may replace it with the caller's list, which is then
	 * changed in place.
	 */
	public  List<BiaoQianPoint>  addPointList=null;
	/**
	 * Base width in dp for text tags, added to the measured label width.
	 */
	private int MinWidth=51-2;
	/**
	 * Next temporary id for a new point. Removals and updates match points by this id, so each new
	 * tap takes a fresh value.
	 */
	private int tempMarkId=0;
	/**
	 * After init, the square's side in pixels. Both coordinates are divided by it when stored and
	 * multiplied by it when drawn.
	 */
	private int ScreenWidth=0;
	private PushSunStep3Activity mActivity;
	private Activity mHomeActivity;
	/**
	 * Point that removePointForView deletes. A cancelling tap sets it, and so does a tap on an
	 * existing tag before the delete dialog opens.
	 */
	private BiaoQianPoint tempDelIp=null;
	/**
	 * Most recently added point that is still waiting for content.
	 */
	private BiaoQianPoint pendingIp=null;
	private static int POINTNUM=5;
	private Context mContext ;
	/**
	 * True while a new tag waits for content; the next tap then cancels that tag instead of adding
	 * another.
	 */
	private boolean isAddContent=false;
	private boolean isDialogShow=false;
	private boolean isAddMark=false;
	private long lastClickTime = 0;
	// arg1 == 1: 移除当前标签
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The removal acts on whatever tempDelIp holds when the message is handled.
			switch (msg.arg1) {
			case 1:
				removePointForView();
				break;
			default:
				break;
			}
		}
	};
	public BiaoQianView(Context context) {
		super(context);
		mContext=context;
		initView();
	}

	public BiaoQianView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initView();
	}
	private void initView(){
		addPointList=new ArrayList<BiaoQianPoint>();
		tempMarkId=0;
	}
	/**
	 * The text comes from the list's toString, which puts the points' own toString results inside
	 * brackets, separated by commas; an empty list gives "[]".
	 */
	public  String GetBqJson(){
		String sRet = "";
		sRet = addPointList.toString();
		
		return sRet;
	}

	/**
	 * Only swaps in the list. Nothing is redrawn and the view keeps its size.
	 */
	public void init(Activity activity,boolean isAddMark,List<BiaoQianPoint> LBQPT){
		this.addPointList=LBQPT;
	}
	
	/**
	 * Needs FrameLayout layout params already set on this view, so call it once the view sits in a
	 * FrameLayout. Both branches make the view a square of screen width minus 20 dp and store that
	 * side in ScreenWidth. For example, a 1080 px screen at density 3 gives 1080 - 60 = 1020. Only
	 * edit mode casts the activity to PushSunStep3Activity, which taps and the delete dialog rely
	 * on.
	 */
	public void init(Activity activity,Bitmap bitmap,boolean isAddMark,List<BiaoQianPoint> LBQPT){
		FrameLayout.LayoutParams params = (LayoutParams) getLayoutParams();
		ScreenWidth=Utils.getScreenWidth(activity);
		
		if (isAddMark){
			mActivity=(PushSunStep3Activity)activity;
			mHomeActivity=activity;
			params.width=params.height=(ScreenWidth-Utils.dip2px(activity, 20));
			ScreenWidth =ScreenWidth-Utils.dip2px(activity, 20);
		}else{
			mHomeActivity=activity;
			params.width=params.height=(ScreenWidth-Utils.dip2px(activity, 20));
			ScreenWidth =ScreenWidth-Utils.dip2px(activity, 20);
		}
		this.isAddMark=isAddMark;
		this.setLayoutParams(params);
		// Points are drawn here only in display mode. In edit mode the view keeps the list it
		// already holds.
		if ((!this.isAddMark)&&(LBQPT!=null)) {
			this.addPointList=LBQPT;
			showPointList();
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int moveX = 0;
		int moveY = 0;
		int[] location = new int[2]; // 0是X坐标 1是Y坐标
		getLocationInWindow(location);
		// Taps are handled only in edit mode and only on ACTION_DOWN; the event is still passed on
		// to the superclass.
		if (isAddMark) {

			moveX = (int) event.getX();
			moveY = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//处理多次点击事件
				long curClickTime = System.currentTimeMillis();
				// A down within 100 ms of the last accepted tap is ignored. lastClickTime is
				// updated only after a tap that adds or cancels a tag.
				if ((curClickTime - lastClickTime) >= 100) {
					// At five points every tap just shows the limit message, even a tap that would
					// cancel a pending tag.
					if (addPointList.size() == POINTNUM) {
						JalleNexToast.makeText(mContext, "最多添加五个标签!", Toast.LENGTH_SHORT).show();
					} else {
						// A second tap while content is pending removes the pending tag instead of
						// placing another.
						if (isAddContent) {
							mActivity.RemoveDisplayIV();
							tempDelIp = pendingIp;
							removePointForView();
							isAddContent = false;
						} else {
							BiaoQianPoint ip = new BiaoQianPoint();
							// Both coordinates are divided by the side length. With a side of
							// 1020, a tap at (510, 255) stores x 0.5 and y 0.25.
							ip.setX((float) moveX / ScreenWidth);
							ip.setY((float) moveY / ScreenWidth);
							ip.setMarkTempId((int) tempMarkId++);
							ip.setItype(ISTEXT);
							ip.setMarkStr(null);
							addPointList.add(ip);
							// The tag is drawn first, then the activity is asked for its content;
							// the answer returns through updatePointForView or DelPoint.
							showPointList();
							tempDelIp = ip;
							pendingIp = ip;
							mActivity.ShowDisplayIV(ip);
							isAddContent = true;
						}
						lastClickTime = System.currentTimeMillis();
					}
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Drops the points whose temporary id equals tempDelIp's, then redraws. tempDelIp must be set
	 * before this is called.
	 */
	public void removePointForView(){
		for (int i = 0; i < addPointList.size(); i++) {
			BiaoQianPoint temp = addPointList.get(i);
			if (temp.getMarkTempId() == tempDelIp.getMarkTempId()) {
				addPointList.remove(i);
			}
		}
		showPointList();
	}
	
	/**
	 * A null point only ends the pending state. Otherwise points with its temporary id are
	 * dropped, the view is redrawn and the pending state ends.
	 */
	public void DelPoint(BiaoQianPoint ip){
		if (ip == null) {
			isAddContent = false;
		} else {
			for (int i = 0; i < addPointList.size(); i++) {
				BiaoQianPoint temp = addPointList.get(i);
				if (temp.getMarkTempId() == ip.getMarkTempId()) {
					addPointList.remove(i);
				}
			}

			showPointList();
			isAddContent = false;
		}
	}
	
	/**
	 * Copies the label, audio string and type onto the listed point with the same temporary id.
	 * The pending state ends only if a match is found, but the view is redrawn either way.
	 */
	public void updatePointForView(BiaoQianPoint ip){
		for (int i = 0; i < addPointList.size(); i++) {
			BiaoQianPoint temp = addPointList.get(i);
			if (temp.getMarkTempId() == ip.getMarkTempId()) {
				temp.setMarkStr(ip.getMarkStr());
				temp.setVideoStr(ip.getVideoStr());
				temp.setItype(ip.getItype());
				isAddContent=false;
				break;
			}
		}

		showPointList();
		
	}
	
	/**
	 * Edit-mode drag: the tag follows raw screen movement and stays inside the square. Its new
	 * top-left corner, as fractions of the side, is written back into the point.
	 */
	private void setTouchListenerToText(final View view, final BiaoQianPoint ip) {

		view.setOnTouchListener(new MoveViewTouchListener(view, ip) {

			int lastX, lastY;
			PointF pA = new PointF();
			PointF pB = new PointF();

			@Override
			public void onTouchListener(View v, BiaoQianPoint ip, MotionEvent e) {
				int ea = e.getAction();
				switch (ea) {
				case MotionEvent.ACTION_DOWN:
					lastX = (int) e.getRawX();
					lastY = (int) e.getRawY();
					// pA keeps where the touch began and pB where it last was; on release only
					// these two positions are compared.
					pA.set(e.getRawX(), e.getRawY());
					pB.set(e.getRawX(), e.getRawY());
					break;
				case MotionEvent.ACTION_MOVE:
					int dx = (int) e.getRawX() - lastX;
					int dy = (int) e.getRawY() - lastY;

					lastX = (int) e.getRawX();
					lastY = (int) e.getRawY();
					pB.set(e.getRawX(), e.getRawY());
					int l = v.getLeft() + dx;
					int b = v.getBottom() + dy;
					int r = v.getRight() + dx;
					int t = v.getTop() + dy;
					// Each clamp also moves the opposite edge by the view's size, so the tag keeps
					// its width and height. With a side of 1020 and a width of 200, a left edge of
					// 900 becomes 820, with the right edge at 1020.
					if (l < 0) {
						l = 0;
						r = l + v.getWidth();
					}
					if (t < 0) {
						t = 0;
						b = t + v.getHeight();
					}
					if (r > ScreenWidth) {
						r = ScreenWidth;
						l = r - v.getWidth();
					}
					if (b > ScreenWidth) {
						b = ScreenWidth;
						t = b - v.getHeight();
					}
					LogDebugUtil.i("VIEW", "{" + l + "," + r + "}:{" + t + "," + b +"}");
					Log.e("l-t",((float) l / ScreenWidth)+"-"+((float) t / ScreenWidth));
					// Stores the tag's top-left corner as its position, not the touch point.
					ip.setX((float) l / ScreenWidth);
					ip.setY((float) t / ScreenWidth);

					// New params with LEFT|TOP gravity and these margins place the tag at (l, t)
					// inside this FrameLayout.
					FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(
							v.getWidth(), v.getHeight());
					layParams.gravity = Gravity.LEFT | Gravity.TOP;
					
					
					layParams.leftMargin = l;
					layParams.topMargin = t;
					v.setLayoutParams(layParams);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// Less than 5 px between the start and the last position counts as a tap, so
					// dragging away and back also counts.
					float distance_abs = spacing(pA.x, pA.y, pB.x, pB.y);
					if (distance_abs < 5) {
						doubleClick(v);
					}
					break;
				}

			}
		});
	}

	/**
	 * Straight-line distance between the two points.
	 */
	private float spacing(float ax, float ay, float bx, float by) {
		float x = ax - bx;
		float y = ay - by;
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Inflated without a parent, so the layout params the caller passes to addView set size and
	 * position.
	 */
	private View inflateView(int resource) {

		return ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(resource, null);
	}

	

	/**
	 * The view's tag holds its point. When ClickFilter.filter() returns false, that point becomes
	 * tempDelIp and the delete dialog opens, with a play button for audio tags.
	 */
	private void doubleClick(View v) {
		if (!ClickFilter.filter()) {
			tempDelIp=(BiaoQianPoint)v.getTag();
			showDelTipDialog(tempDelIp.getItype());
		}
		
	}
	
	/**
	 * Plays tempDelIp's audio string in the given view; every playback callback is left empty.
	 */
	public void paly(View v){
		AudioLoader.getInstance().display(tempDelIp.getVideoStr(),v, new AudioPlayListener(){
			@Override
			public void onDisplayingPause(long curTime, long totalTime,
					View view) {
				
			}

			@Override
			public void onDisplayingStart(long curTime, long totalTime,
					View view) {
				
			}

			@Override
			public void onDisplayingEnd(long curTime, long totalTime,
					View view) {
				
			}

			@Override
			public void onDisplayPreparing(View view) {
				
			}});
	        
	}
	
	/**
	 * Removes every child and inflates one tag per point, so no child view survives a list change.
	 * Each tag is 26 dp high. Its width is the label's measured width plus 49 dp for text or 72 dp
	 * for audio.
	 */
	private void showPointList() {
		removeAllViews();
		FrameLayout.LayoutParams layParams;
		TextView tv_lefttext_icon;
		TextView tv_bq_lefttext;
		ImageView iv_bq_icon=null;
		
		for (BiaoQianPoint ip : addPointList) {
			View inflate=null;
			// Any type other than ISTEXT uses the audio layouts below.
			if (ip.getItype()==ISTEXT) {
				inflate = inflateView(R.layout.biaoqianlefttext);
				tv_lefttext_icon=(TextView)inflate.findViewById(R.id.tv_bq_lefttext_icon);
				tv_bq_lefttext=(TextView)inflate.findViewById(R.id.tv_bq_lefttext);
				iv_bq_icon=(ImageView)inflate.findViewById(R.id.iv_bq_icon);
				TextPaint paint = tv_bq_lefttext.getPaint(); 
				int moveX = (int) (ScreenWidth * ip.getX());
				int moveY = (int) (ScreenWidth * ip.getY());
				int len=0,bqwidth=0;
				if (ip.getMarkStr()!=null) {
					len = (int)paint.measureText(ip.getMarkStr());
					tv_bq_lefttext.setVisibility(View.VISIBLE);
					tv_bq_lefttext.setText(ip.getMarkStr());
				}else{
					tv_bq_lefttext.setVisibility(View.GONE);
				}
				bqwidth = len + Utils.dip2px(mContext, MinWidth);
				// If the left-facing tag would pass the right edge, the right-facing layout is
				// inflated and the label is measured again with that layout's paint.
				if (moveX+ bqwidth>ScreenWidth) {
					
					inflate = inflateView(R.layout.biaoqianrighttext);
					tv_lefttext_icon=(TextView)inflate.findViewById(R.id.tv_bq_righttext_icon);
					tv_bq_lefttext=(TextView)inflate.findViewById(R.id.tv_bq_righttext);
					iv_bq_icon=(ImageView)inflate.findViewById(R.id.iv_bq_icon);
					paint = tv_bq_lefttext.getPaint(); 

					if (ip.getMarkStr()!=null){
						len= (int)paint.measureText(ip.getMarkStr());
						tv_bq_lefttext.setVisibility(View.VISIBLE);
						tv_bq_lefttext.setText(ip.getMarkStr());
					}else{
						tv_bq_lefttext.setVisibility(View.GONE);
					}

					bqwidth = len + Utils.dip2px(mContext, MinWidth);
				}
				
				
				layParams = new FrameLayout.LayoutParams(bqwidth,Utils.dip2px(mContext,26));
				layParams.gravity = Gravity.LEFT | Gravity.TOP;

				// A flipped tag ends 5 px left of its point. With a side of 1020, x 0.9 gives 918.
				// A 120 px label plus 147 px (49 dp at density 3) gives 267, so the left margin
				// becomes 918 - 267 - 5 = 646.
				if (moveX+ bqwidth>ScreenWidth) {
					moveX=moveX - bqwidth-5;
				}
				layParams.leftMargin = moveX;
				//最下边的
				if (moveY+45>ScreenWidth) {
					moveY=moveY-65;
				}
				layParams.topMargin = moveY;

			}else{
				inflate = inflateView(R.layout.biaoqianleftvideo);
				tv_lefttext_icon=(TextView)inflate.findViewById(R.id.tv_bq_lefttext_icon);
				tv_bq_lefttext=(TextView)inflate.findViewById(R.id.tv_bq_lefttext);
				iv_bq_icon=(ImageView)inflate.findViewById(R.id.iv_bq_icon);
				int moveX = (int) (ScreenWidth * ip.getX());
				int moveY = (int) (ScreenWidth * ip.getY());
				TextPaint paint = tv_bq_lefttext.getPaint(); 
				int len=0,bqwidth=0;
				if (ip.getMarkStr()!=null) {
					len = (int)paint.measureText(ip.getMarkStr());
					tv_bq_lefttext.setVisibility(View.VISIBLE);
					tv_bq_lefttext.setText(ip.getMarkStr());
				}else{
					tv_bq_lefttext.setVisibility(View.GONE);
				}
				// Audio tags reserve 72 dp beside the label, then follow the same flip and bottom
				// rules as text tags.
				bqwidth = len + Utils.dip2px(mContext, 72);
				if (moveX+ bqwidth>ScreenWidth) {
					
					inflate = inflateView(R.layout.biaoqianrightvideo);
					tv_lefttext_icon=(TextView)inflate.findViewById(R.id.tv_bq_righttext_icon);
					tv_bq_lefttext=(TextView)inflate.findViewById(R.id.tv_bq_righttext);
					iv_bq_icon=(ImageView)inflate.findViewById(R.id.iv_bq_icon);
					paint = tv_bq_lefttext.getPaint(); 

					if (ip.getMarkStr()!=null){
						len= (int)paint.measureText(ip.getMarkStr());
						tv_bq_lefttext.setVisibility(View.VISIBLE);
						tv_bq_lefttext.setText(ip.getMarkStr());
					}else{
						tv_bq_lefttext.setVisibility(View.GONE);
					}

					bqwidth = len + Utils.dip2px(mContext, 72);
				}
				
				
				layParams = new FrameLayout.LayoutParams(bqwidth,Utils.dip2px(mContext,26));
				layParams.gravity = Gravity.LEFT | Gravity.TOP;

				if (moveX+ bqwidth>ScreenWidth) {
					moveX=moveX - bqwidth-5;
				}
				layParams.leftMargin = moveX;	
				if (moveY+45>ScreenWidth) {
					moveY=moveY-65;
				}
				layParams.topMargin = moveY;
			}
			this.addView(inflate, layParams);
			// In display mode the label plays audio on click and the icon animations run once.
			// Edit mode gets dragging and animations that repeat endlessly.
			if (!isAddMark) {
				tv_bq_lefttext.setOnClickListener(new MarkViewClickListener(ip) {

					@Override
					public void onClick(View v, BiaoQianPoint ip) {
						// Only audio tags respond. Each listener holds its own point, so each tag
						// plays its own audio string.
						if (ip.getItype() == ISVIDEO) {
							AudioLoader.getInstance().display(ip.getVideoStr(),v, new AudioPlayListener(){
								@Override
								public void onDisplayingPause(long curTime,
										long totalTime, View view) {
									
								}

								@Override
								public void onDisplayingStart(long curTime,
										long totalTime, View view) {
									TextView tv=(TextView)view;
									// Each non-null compound drawable of the label is cast to
									// AnimationDrawable, so the layout must supply drawables of
									// that type.
									for (Drawable drawable : tv.getCompoundDrawables()) {
										if(drawable!=null){
											AnimationDrawable dr=(AnimationDrawable)drawable;
											dr.start();
										}
									}
								}

								@Override
								public void onDisplayingEnd(long curTime,
										long totalTime, View view) {
									if (view!=null) {
										
										TextView tv=(TextView)view;
										for (Drawable drawable : tv.getCompoundDrawables()) {
											if(drawable!=null){
												AnimationDrawable dr=(AnimationDrawable)drawable;
												if (dr!=null) {
													dr.stop();
												}
											}
										}
									}
								}

								@Override
								public void onDisplayPreparing(View view) {
									
								}
					        });
						}
					}
				});
				tv_bq_lefttext.setTag(ip);
				Animation anim = AnimationUtils.loadAnimation(mHomeActivity, R.anim.biaoqian_zd);
				tv_lefttext_icon.startAnimation(anim);

				Animation anim1 = AnimationUtils.loadAnimation(mHomeActivity,
						R.anim.biaoqian_black);
				iv_bq_icon.startAnimation(anim1);
			}else{
				setTouchListenerToText(inflate, ip);
				Animation anim = AnimationUtils.loadAnimation(mHomeActivity, R.anim.biaoqian_zd);
				anim.setRepeatCount(Animation.INFINITE);
				tv_lefttext_icon.startAnimation(anim);


				Animation anim1 = AnimationUtils.loadAnimation(mHomeActivity,
						R.anim.biaoqian_black);
				anim1.setRepeatCount(Animation.INFINITE);
				iv_bq_icon.startAnimation(anim1);
			}
			// The root view's tag lets doubleClick find the point behind a touched tag.
			inflate.setTag(ip);
		}
		

	}
	
	/**
	 * Binds a point to a view's touch listener. Returning true consumes every event, so the view
	 * keeps receiving the moves and the release of the gesture.
	 */
	private abstract class MoveViewTouchListener implements OnTouchListener {
		private View view;
		private BiaoQianPoint ip;

		public MoveViewTouchListener(View v, BiaoQianPoint i) {

			view = v;
			ip = i;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			onTouchListener(v, ip, event);
			return true;
		}

		public abstract void onTouchListener(View v, BiaoQianPoint ip,
				MotionEvent e);

	}

	/**
	 * Binds a point to a click listener so the callback receives it directly.
	 */
	private abstract class MarkViewClickListener implements OnClickListener {
		private BiaoQianPoint ip;

		public MarkViewClickListener(BiaoQianPoint ip) {

			this.ip = ip;
		}

		@Override
		public void onClick(View v) {

			onClick(v, ip);
		}

		public abstract void onClick(View v, BiaoQianPoint ip);

	}
	
	/**
	 * Uses mActivity, so it needs edit-mode init first. A type of 1 (ISVIDEO) adds a play button.
	 * Request code 55 is passed with the dialog's button callbacks to the activity.
	 */
	private void showDelTipDialog(int videotype){

		
		SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment
				.createBuilder(mActivity, mActivity.getSupportFragmentManager());
		builder.setCancelable(true);
		builder.setTitle(" ");
		builder.setMessage("您要删除刚添加的标签吗?");
		builder.setPositiveButtonText("删除");
		builder.setNegativeButtonText("取消");
		if (videotype==1) {
			builder.setNeutralButtonText("播放");
		}
		builder.setRequestCode(55);
		builder.show();
	}
}
