/*
 * Builds a bottom share popup from the sharetoxx layout and routes each button tap to a share
 * channel or a server action. The constructor calls shareAppKeyUtils.CheckValue so that app IDs
 * and the server host are resolved. It then inflates the layout with this object as the click
 * listener for every button, and shows or hides the save and qubao rows by share type. Callers set
 * content with setContent, then open the popup with showAtLocation or showAsDropDown. The five
 * share buttons do nothing while content is null, and each button that acts dismisses the popup.
 */
package com.jallenex.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavio.R;
import com.jallenex.net.Http;
import com.jallenex.share.utils.ShareContent;
import com.jallenex.utils.JalleNexToast;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareMenu implements View.OnClickListener {

    /**
     * Used only to look up the LayoutInflater in the constructor.
     */
    private final Context context;

    /**
     * Created in the constructor and never cleared, so setShareType and both show methods use it
     * without a null check.
     */
    public PopupWindow popWindow;

    private ShareContent shareContent;// 设置要分享的内容;
    private View view;
    /**
     * Values for the constructor's shareType: SHAREME hides the save and qubao rows, and
     * SHAREFRIEND shows them.
     */
    public static final int SHAREME = 1;
    public static final int SHAREFRIEND = 2;
    private int ShareType = ShareMenu.SHAREME;
    /**
     * Passed to the QQ, Weibo and Http calls; when it is null the QQ branches skip sharing but
     * still dismiss.
     */
    private Activity mactivity;

    private SsoHandler mSsoHander;

    private Http http;

    public ShareMenu(Context inContext, Activity Activity,int shareType) {
        // Runs before any share SDK call can read the app IDs, so defaults are filled in even when
        // the online config is empty.
        shareAppKeyUtils.CheckValue();
        context = inContext;
        mactivity = Activity;
        // Always true on a new instance, so each ShareMenu inflates its own layout.
        if (popWindow == null) {
            // 分享菜单的布局
            LayoutInflater mLayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; the PopupWindow below supplies the size.
            View view = mLayoutInflater.inflate(
                    R.layout.sharetoxx, null);

            // 绑定事件；
            TextView llfriend = (TextView) view
                    .findViewById(R.id.tv_share_friendquan);
            llfriend.setOnClickListener(this);

            // 绑定事件；
            TextView llqq = (TextView) view.findViewById(R.id.tv_share_qq);
            llqq.setOnClickListener(this);

            // 绑定事件；
            TextView llqqweibo = (TextView) view.findViewById(R.id.tv_share_qzone);
            llqqweibo.setOnClickListener(this);

            // 绑定事件；
            TextView llsinaweibo = (TextView) view
                    .findViewById(R.id.tv_share_weibo);
            llsinaweibo.setOnClickListener(this);

            // 绑定事件；
            TextView llweixin = (TextView) view
                    .findViewById(R.id.tv_share_weixin);
            llweixin.setOnClickListener(this);
            // 绑定事件；
            TextView ll_share_canel = (TextView) view
                    .findViewById(R.id.tv_share_canel);
            ll_share_canel.setOnClickListener(this);

            //绑定收藏事件
            TextView ll_share_save = (TextView) view
                    .findViewById(R.id.tv_share_save);
            ll_share_save.setOnClickListener(this);

            //绑定取报
            TextView ll_share_qubao = (TextView) view
                    .findViewById(R.id.tv_share_qubao);
            ll_share_qubao.setOnClickListener(this);

            // Full width and only as tall as its content, so showAtLocation draws it as a strip
            // along the bottom.
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        // Any other value leaves the rows as the layout declares them; setShareType repeats this
        // switch for an existing menu.
        if(shareType == 1){
            View mPopView = popWindow.getContentView();
            LinearLayout lltemp = (LinearLayout)mPopView.findViewById(R.id.ll_share_save);
            lltemp.setVisibility(View.GONE);
            LinearLayout lltemp1 = (LinearLayout)mPopView.findViewById(R.id.ll_share_qubao);
            lltemp1.setVisibility(View.GONE);
        }else if(shareType == 2){
            View mPopView = popWindow.getContentView();
            LinearLayout lltemp = (LinearLayout)mPopView.findViewById(R.id.ll_share_save);
            lltemp.setVisibility(View.VISIBLE);
            LinearLayout lltemp1 = (LinearLayout)mPopView.findViewById(R.id.ll_share_qubao);
            lltemp1.setVisibility(View.VISIBLE);
        }

        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A PopupWindow dismisses on outside touches and the back key only when it has a
        // background on older Android releases, so an empty BitmapDrawable is set alongside the
        // focusable and outside-touchable flags.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.update();
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }
    /**
     * Lets one menu switch between the two layouts after construction: 1 hides the save and qubao
     * rows, 2 shows them, and any other value changes nothing.
     */
    public void setShareType(int shareType){
        if(shareType == 1){
            View mPopView = popWindow.getContentView();
            LinearLayout lltemp = (LinearLayout)mPopView.findViewById(R.id.ll_share_save);
            lltemp.setVisibility(View.GONE);
            LinearLayout lltemp1 = (LinearLayout)mPopView.findViewById(R.id.ll_share_qubao);
            lltemp1.setVisibility(View.GONE);
        }else if(shareType == 2){
            View mPopView = popWindow.getContentView();
            LinearLayout lltemp = (LinearLayout)mPopView.findViewById(R.id.ll_share_save);
            lltemp.setVisibility(View.VISIBLE);
            LinearLayout lltemp1 = (LinearLayout)mPopView.findViewById(R.id.ll_share_qubao);
            lltemp1.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Null-safe, although popWindow is always set once the constructor returns.
     */
    private void dismiss() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    /**
     * Anchors the popup to the bottom-left of the window that holds parent, with no offset.
     */
    public void showAtLocation(View parent) {
        // 显示窗口
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0,
                0);
    }

    /**
     * Places the popup below the anchor view instead.
     */
    public void showAsDropDown(View parent) {
        popWindow.showAsDropDown(parent);
    }

    public void setContent(ShareContent content) {
        this.shareContent = content;
    }

    @Override
    public void onClick(View v) {
        // Routes by the tapped view's id; each case that acts closes the popup afterwards.
        switch (v.getId()) {
            case R.id.tv_share_weibo:// 分享到sina微博
                if (shareContent != null) {
                    sharebysinaweibo mshare = sharebysinaweibo.getInstance();
                    // The Weibo share returns an SsoHandler, which is kept in mSsoHander.
                    mSsoHander = mshare.share(mactivity, shareContent);

                    dismiss();
                }
                break;
            case R.id.tv_share_qzone:// 分享到qq空间
                if (shareContent != null) {
                    sharebyqq mshare;
                    if (mactivity != null) {
                        // Builds a fresh QQ sharer on each tap. Only errors give feedback, as a
                        // short toast of the SDK's message; completion and cancel are silent.
                        mshare = new sharebyqq(mactivity, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {

                            }

                            @Override
                            public void onError(UiError uiError) {
                                JalleNexToast.makeText(mactivity,
                                        uiError.errorMessage, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        mshare.ShareToQZone(shareContent);
                    }

                    dismiss();

                }
                break;
            case R.id.tv_share_qq:// 分享到qq
                if (shareContent != null) {
                    sharebyqq mshare;
                    if (mactivity != null) {
                        mshare = new sharebyqq(mactivity, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {

                            }

                            @Override
                            public void onError(UiError uiError) {
                                JalleNexToast.makeText(mactivity,
                                        uiError.errorMessage, Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        // Uses the same listener as the QQ-zone branch, but sends to a QQ chat
                        // instead.
                        mshare.ShareToQQ(shareContent);
                    }

                    dismiss();
                }
                break;
            case R.id.tv_share_weixin:// 分享到微信好友
                    if (shareContent != null) {
                        // Switches the shared content to image mode; the change stays on the
                        // content object for later taps.
                        shareContent.setIsSendImage(ShareContent.SEND_IMAGE);
                        sharebyweixin.getInstance().share(shareContent, false);
                        dismiss();

                    }

                break;
            case R.id.tv_share_friendquan:// 分享到微信朋友圈
                    if (shareContent != null) {
                        shareContent.setIsSendImage(ShareContent.SEND_IMAGE);

                        // The second argument is true for the timeline and false in the
                        // friend-chat branch above.
                        sharebyweixin.getInstance().share(shareContent, true);
                        dismiss();

                    }

                break;
            case R.id.tv_share_save:
                //收藏
                http = new Http(mactivity);
                // A new Http bound to the activity is built on each tap, and the request is keyed
                // by the content's showid, so content must already be set.
                http.Favourite(shareContent.getShowid());
                dismiss();
                break;

            case R.id.tv_share_qubao:
                //取报
                http = new Http(mactivity);
                // Works like saving, but sends the qubao request.
                http.Qubao(shareContent.getShowid());
                dismiss();
                break;

            case R.id.tv_share_canel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
