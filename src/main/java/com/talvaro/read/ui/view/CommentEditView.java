/*
 * Comment input bar. The constructor inflates the layout, creates the presenter, lists face images
 * from the "face.png" asset folder and shows them in a 7-column grid. Tapping a face inserts an
 * "[em=name]" token drawn as its picture. Send posts the trimmed text as a new topic or, in reply
 * mode, as a reply to tid. The view is registered on the event bus only while attached, and the
 * matching refresh event clears the input. setBaseActivity must be called before the face toggle,
 * loading or refresh run, since those use baseActivity without a null check.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookCommentEntity;
import com.talvaro.read.bean.ReplayComment;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.contract.BookCommentContract;
import com.talvaro.read.ui.presenter.BookCommentPresenter;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论输入栏：发表书评（setReplay(false)）或回复评论（setReplay(true)），表情以 [em=name] 写入
 */
public class CommentEditView extends LinearLayout implements BookCommentContract.View {

    /**
     * Host activity, used to hide the keyboard and to show and dismiss the loading dialog.
     */
    private BaseActivity baseActivity;
    private BookCommentPresenter presenter;
    private EditText etComment;
    private RecyclerView faceRecyclerView;
    private final List<String> faces = new ArrayList<>();
    /**
     * Chooses both the request sent on send and which refresh event clears the input.
     */
    private boolean isReplay = false;
    private String bookId = "";
    /**
     * Sent only in reply mode, as the comment being replied to.
     */
    private String tid = "";

    public CommentEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_comment_edit, this);
        etComment = (EditText) findViewById(R.id.etComment);
        faceRecyclerView = (RecyclerView) findViewById(R.id.faceRecyclerView);
        presenter = new BookCommentPresenter(context, this);
        try {
            // "face.png" is an asset folder. Each file name minus ".png" becomes a face key, for
            // example "smile.png" becomes "smile". An IOException leaves the list empty, so the
            // grid shows no faces.
            for (String name : context.getAssets().list("face.png")) {
                faces.add(name.replace(".png", ""));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each grid cell spans its column's width and is faceSize pixels tall.
        final int faceSize = getResources().getDimensionPixelSize(R.dimen.view_comment_face_image_size);
        RecyclerArrayAdapter<String> faceAdapter = new RecyclerArrayAdapter<String>(context, faces) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, faceSize));
                return new BaseViewHolder<String>(imageView) {
                    @Override
                    public void setData(String name, int position) {
                        ((ImageView) itemView).setImageDrawable(getFace(name));
                    }
                };
            }
        };
        faceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The editor text keeps the "[em=name]" token. The ImageSpan covering all of it
                // only changes how it is drawn, so send posts the token.
                String text = "[em=" + faces.get(position) + "]";
                SpannableString face = new SpannableString(text);
                face.setSpan(new ImageSpan(getFace(faces.get(position))), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // getSelectionStart is -1 when there is no cursor; clamping to 0 inserts the face
                // at the start instead of failing.
                etComment.getText().insert(Math.max(etComment.getSelectionStart(), 0), face);
            }
        });
        faceRecyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        faceRecyclerView.setAdapter(faceAdapter);
        // The first face becomes the toggle button's icon; with no faces the layout's own image
        // stays.
        if (faces.size() > 0) {
            ((ImageView) findViewById(R.id.ivFace)).setImageDrawable(getFace(faces.get(0)));
        }
        findViewById(R.id.ivFace).setOnClickListener(onClickListener);
        findViewById(R.id.tvSend).setOnClickListener(onClickListener);
    }

    private Drawable getFace(String name) {
        Drawable drawable = null;
        InputStream is = null;
        try {
            // The inline face is half the grid cell size plus 10 px, for example 40 px for a 60 px
            // cell. Bounds must be set or the ImageSpan has no size.
            int size = getResources().getDimensionPixelSize(R.dimen.view_comment_face_image_size) / 2 + 10;
            is = getContext().getAssets().open("face.png/" + name + ".png");
            drawable = Drawable.createFromStream(is, null);
            drawable.setBounds(0, 0, size, size);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every case, including after a failed decode.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void setReplay(boolean isReplay) {
        this.isReplay = isReplay;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void showSoftKeyboard() {
        // Hides the face grid first so that the grid and the keyboard are never both open.
        faceRecyclerView.setVisibility(GONE);
        etComment.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivFace:
                    // The face button toggles between the two panels: grid open switches to the
                    // keyboard, otherwise the keyboard closes and the grid opens.
                    if (faceRecyclerView.getVisibility() == VISIBLE) {
                        showSoftKeyboard();
                    } else {
                        baseActivity.hideSoftKeyboard();
                        faceRecyclerView.setVisibility(VISIBLE);
                    }
                    break;
                case R.id.tvSend:
                    String content = etComment.getText().toString().trim();
                    // Text that is empty or only whitespace is refused with a toast and no request
                    // is made.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showSingleToast(R.string.text_comment_empty);
                        break;
                    }
                    Map<String, String> map = AbsHashParams.getMap();
                    map.put("bid", bookId);
                    map.put("content", content);
                    if (isReplay) {
                        map.put("tid", tid);
                        presenter.addReplyComment(map);
                    } else {
                        presenter.addTopic(map);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistering in onDetachedFromWindow, so the view hears
        // events only while attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        // Detaching also ends the presenter's pending subscriptions.
        presenter.unSubscribe();
        super.onDetachedFromWindow();
    }

    /**
     * 发表成功后清空输入
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        // The event that clears the input depends on the mode: "RefreshCommentReplay" in reply
        // mode, "RefreshComment" for new topics.
        if (event.getMessage().equals(isReplay ? "RefreshCommentReplay" : "RefreshComment")) {
            etComment.setText("");
            faceRecyclerView.setVisibility(GONE);
            baseActivity.hideSoftKeyboard();
        }
    }

    @Override
    public void showLoading() {
        baseActivity.showDialog();
    }

    @Override
    public void hideLoading() {
        baseActivity.dismissDialog();
    }

    /**
     * The presenter's result callbacks are left empty; this view reacts only to the refresh
     * events.
     */
    @Override
    public void showTopic(BookCommentEntity book) {
    }

    @Override
    public void showReplyComment(List<ReplayComment> replCommentList) {
    }

    @Override
    public void onCompleted() {
    }
}
