/*
 * Renders replies as styled HTML text: the user name and a colon in one color, then the reply body
 * in another, with inline emoji tags turned into images. Each bind builds an HTML string from the
 * reply. It passes that string to Html.fromHtml together with an ImageGetter that loads each
 * referenced image from the app's assets.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaro.read.R;
import com.talvaro.read.bean.ReplayComment;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ReplyCommentAdapter extends RecyclerArrayAdapter<ReplayComment> {

    private Context context;

    public ReplyCommentAdapter(Context context, List<ReplayComment> objects) {
        super(context, objects);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reply_comment_view, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        final ReplayComment itemData = getItem(position);
        ReplyCommentViewHolder holder = (ReplyCommentViewHolder) viewHolder;
        // Emoji tags resolve to images in the assets' face folder
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                String name = source + ".png";
                try {
                    int dp = context.getResources().getDimensionPixelSize(R.dimen.view_comment_face_image_size);
                    // For the source 12 the asset path becomes face.png/12.png. The stream is
                    // closed in the finally block even if decoding fails.
                    InputStream in = context.getResources().getAssets().open("face.png" + "/" + name);
                    try {
                        drawable = Drawable.createFromStream(in, null);
                    } finally {
                        in.close();
                    }
                    // The image is square, each side being half the dimension plus 10 pixels. For
                    // example, a 40 px dimension gives 30 x 30.
                    drawable.setBounds(0, 0, ((dp / 2) + 10), ((dp / 2)+10));
                } catch (IOException e) {
                    e.printStackTrace();
                }


                return drawable;
            }
        };

        // A tag such as [em=12] becomes <img src="12" />, so the ImageGetter receives 12 as its
        // source.
        String replyComment = "<font color='#6E96B2'>" + itemData.getUsername()+ ":" + "</font>" + "<font color='#666666'>" + itemData.getContents().replace("[em=", "<" + "img src=\"").
                replace("]", "\" " + "/" + ">") + "</font>";
        // CRLF line breaks are turned into HTML breaks, because Html.fromHtml treats raw newlines
        // as plain whitespace.
        replyComment = replyComment.replace("\r\n", "<br />");
        holder.tvReplyComment.setText(Html.fromHtml(replyComment, imgGetter, null));
    }

    protected class ReplyCommentViewHolder extends BaseViewHolder {

        TextView tvReplyComment;

        public ReplyCommentViewHolder(View itemView) {
            super(itemView);
            tvReplyComment = (TextView) itemView.findViewById(R.id.tvReplyComment);
        }
    }
}
