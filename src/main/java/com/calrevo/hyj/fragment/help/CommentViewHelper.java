/*
 * Collects and submits a comment or a reply on an information item through a bottom-up dialog. A
 * caller builds the helper with an activity, sets the target with params and a listener with
 * callback, then calls showDialog; the constructor has already created the presenter. Submitting
 * sends the typed text under the signed-in user's id. On success, the presenter's callback tells
 * the listener whether a plain comment or a reply was added, chosen by whether commentId is set.
 * Presenter errors are shown as toasts on the activity.
 */
package com.calrevo.hyj.fragment.help;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.information.bean.InformationCommentBean;
import com.calrevo.hyj.module.information.bean.InformationCommentParams;
import com.calrevo.hyj.module.information.presenter.InformationCommentOptionPresenter;

import org.json.JSONException;

import per.sue.gear2.dialog.GearCustomDialog;
import per.sue.gear2.utils.ToastUtils;

public class CommentViewHelper {

    InformationCommentOptionPresenter informationCommentOptionPresenter;

    public CommentViewHelper(Activity activity) {
        this.activity = activity;

        initPresenter();
    }

    private void initPresenter() {
        // The callbacks read commentId and onCommentListener when they fire, not when the
        // presenter is built, so params and callback may be set after construction.
        informationCommentOptionPresenter = new InformationCommentOptionPresenter(new InformationCommentOptionPresenter.View() {
            @Override
            public void onError(final int reqCode, String msg) {
                ToastUtils.showError(msg, activity);
            }

            @Override
            public void onSuccessCommentAdd(InformationCommentBean bean) {
                // 直接刷新评论列表
                if (TextUtils.isEmpty(commentId)) {

                    // With no listener set, a successful submit gives no notice.
                    if (onCommentListener != null) {
                        onCommentListener.onSuccessComment();
                    }
                } else { // 回复评论列表
                    if (onCommentListener != null) {
                        onCommentListener.onSuccessReply();
                    }
                }

            }
        });
    }

    private Activity activity;
    OnCommentListener onCommentListener;

    public CommentViewHelper callback(OnCommentListener callabck) {
        onCommentListener = callabck;
        return this;
    }

    // 参数
    String id, name, userId, commentId;

    /**
     * Sets only the information id; name, userId and commentId keep their earlier values, which
     * are null on a fresh helper, so a submit then posts a top-level comment.
     */
    public CommentViewHelper params(String id) {
        this.id = id;
        return this;
    }

    /**
     * A non-empty commentId turns the submit into a reply to that comment, addressed to userId.
     */
    public CommentViewHelper params(String id, String name, String userId, String commentId) {
        this.id = id;
        this.name = name;
        this.userId = userId;
        this.commentId = commentId;
        return this;
    }

    public void showDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_comment, null);

        // Bottom-up dialog built around the inflated view; it is shown before the listeners are
        // attached.
        final GearCustomDialog dialog =
                new GearCustomDialog.Builder(activity).setBottomUp(true).setContentView(view).setUseDefult(false).create();
        dialog.show();

        final EditText contentET = (EditText) view.findViewById(R.id.contentET);
        TextView cancelTV = (TextView) view.findViewById(R.id.cancelTV);
        TextView submitTV = (TextView) view.findViewById(R.id.submitTV);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        submitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the text is checked, so an empty entry also closes it,
                // with only a toast shown.
                if (dialog != null) {
                    dialog.dismiss();
                }

                String content = contentET.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    // 提交操作
                    final InformationCommentParams params = new InformationCommentParams();
                    params.content = content;
                    // The sender is always the signed-in account from the token, never the userId
                    // passed to params.
                    params.userId = AccountDataRepository.instance().getTokenBean().userId;
                    params.informationId = id;
                    // For example, commentId "c1" with userId "u9" sends replyUserId u9 and
                    // commentId c1; with no commentId both stay unset and the comment is
                    // top-level.
                    if (!TextUtils.isEmpty(commentId)) {
                        params.replyUserId = userId;
                        params.commentId = commentId;
                    }

                    try {
                        // addComment can throw JSONException while building the request; that case
                        // shows a data-error toast.
                        informationCommentOptionPresenter.addComment(params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showError("数据异常", activity);
                    }
                } else {
                    ToastUtils.showError("请输入内容", activity);
                }
            }
        });

        contentET.requestFocus();
        // 强制显示键盘
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state; SHOW_FORCED keeps it up until it is
        // hidden explicitly.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);


    }

    ////////////////////////
    // callback listener
    ////////////////////////
    public interface OnCommentListener {

        /**
         * Called after a top-level comment succeeds, when commentId is empty.
         */
        void onSuccessComment();

        /**
         * Called after a reply succeeds, when commentId is set.
         */
        void onSuccessReply();
    }

}
