/*
 * initView must run before showPopupWindow or any click, since it creates the popup, the list and
 * its adapter. It inflates the frame, sets its background and builds a focusable PopupWindow that
 * a tap outside closes. setPos stores the highlighted type and refreshes the rows. setxOff sets
 * the horizontal offset, and the vertical offset comes from initView. A click closes the menu and
 * reports the entry's type and model to the listener.
 */
package com.talvaro.read.view.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvaro.read.R;

import java.util.List;

/**
 * A drop-down menu under an anchor view. The entry whose type equals the chosen position is
 * highlighted; a click closes the menu and reports the entry's type.
 */
public class PopupWindowView {

    private Activity activity;
    private PopupWindow popupWindow;
    private List<PopupWindowModel> models;
    private ModelAdapter adapter;
    private int xOff;
    private int yOff;
    /**
     * -1 highlights nothing until setPos is called, unless an entry's type is itself -1.
     */
    private int pos = -1;
    private OnPopupWindowClickListener onPopupWindowClickListener;

    public PopupWindowView(Activity activity) {
        this.activity = activity;
    }

    public void initView(int width, int height, int yOff, int bgRes, List<PopupWindowModel> models) {
        this.yOff = yOff;
        this.models = models;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_popup_window_list, null);
        contentView.findViewById(R.id.popup_window_bg).setBackgroundResource(bgRes);
        ListView listView = (ListView) contentView.findViewById(R.id.popup_window_list_view);
        adapter = new ModelAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu closes before the listener hears the click.
                popupWindow.dismiss();
                // The row position indexes the list passed to initView.
                PopupWindowModel model = PopupWindowView.this.models.get(position);
                if (onPopupWindowClickListener != null) {
                    onPopupWindowClickListener.onPopWindowClick(model.getType(), model);
                }
            }
        });
        // The focusable flag lets the popup take input. The transparent background and
        // outside-touchable flag let a tap outside close it.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void setPos(int pos) {
        this.pos = pos;
        // Before initView there is no adapter, so only the value is stored; it applies once the
        // list is built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setxOff(int xOff) {
        this.xOff = xOff;
    }

    public void showPopupWindow(View anchor) {
        // The offsets are measured from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.onPopupWindowClickListener = listener;
    }

    private class ModelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The list from initView is held by reference, so later changes to it show after the
            // next refresh, such as setPos.
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every field below is set again; otherwise a reused row would
            // keep the previous entry's icon or colour.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_popup_window_list, parent, false);
            }
            PopupWindowModel model = models.get(position);
            ImageView icon = (ImageView) convertView.findViewById(R.id.popup_item_icon);
            TextView text = (TextView) convertView.findViewById(R.id.popup_item_text);
            icon.setVisibility(model.getIconRes() != 0 ? View.VISIBLE : View.GONE);
            if (model.getIconRes() != 0) {
                icon.setImageResource(model.getIconRes());
            }
            text.setText(model.getTextRes());
            // The highlight compares the entry's type with pos, not its row index: pos 2 colours
            // the entry whose type is 2, in whichever row it sits.
            text.setTextColor(ContextCompat.getColor(activity, model.getType() == pos ? R.color.color_29ada3 : R.color.font_gray_black));
            return convertView;
        }
    }
}
