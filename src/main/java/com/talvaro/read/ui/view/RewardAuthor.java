/*
 * Builds the panel for rewarding a book's author with a prop. It shows the book's cover and reward
 * totals from the ReadActivity singleton, lists props in a grid, and turns the single action
 * button into login, recharge or reward depending on the reader's state and balance. Props arrive
 * either directly through setPropInfoList or from the presenter through showProp, which filters
 * the list, restores the selection and redraws the grid. The host dialog must be bound with
 * setDialogPlus and wired to onClickListener and onDismissListener, because the button click and
 * the follow-up recharge dialog run through them. The view registers itself with ReadActivity when
 * created and clears that link when detached.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaro.dev.libs.base.view.BaseFrameLayout;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.BookInfo;
import com.talvaro.read.bean.PropInfo;
import com.talvaro.read.bean.RechargeInfo;
import com.talvaro.read.bean.UserInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.LoginActivity;
import com.talvaro.read.ui.activity.PaymentActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.contract.RewardAuthorContract;
import com.talvaro.read.ui.presenter.RewardAuthorPresenter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 打赏作者
 */
public class RewardAuthor extends BaseFrameLayout<RewardAuthorPresenter> implements
        RewardAuthorContract.View {

    /**
     * Three modes for the action button. rewardType holds one of them, and the click listener
     * dispatches on it.
     */
    private int REWARD_TYPE_LOGIN=1,REWARD_TYPE_RECHARGE=2,REWARD_TYPE_REWARD=3;

    /**
     * Starts in reward mode until setRewardView picks a mode from the login state and the balance.
     */
    private int rewardType=REWARD_TYPE_REWARD;

    private TextView tvMoney,tvRewardAuthor;
    /**
     * The adapter and the grid click listener read this field each time, so when showProp replaces
     * the reference the grid shows the new list.
     */
    private List<PropInfo> propInfoList=new ArrayList<>();
    private PropGridViewAdapter adapter;
    /**
     * The selected prop and its grid position are kept across showProp calls, so a reloaded list
     * can select the same prop again by id.
     */
    private PropInfo selectPropInfo=null;
    private int index=0;
    private RechargeInfo rechargeInfo;
    //对话框
    private DialogPlus dialogPlus;
    private Context context;
    /**
     * Set when the button starts a login. The next showProp call then submits the reward
     * automatically.
     */
    private boolean isLoginReward=false;
    /**
     * Read by onDismissListener to open a recharge dialog after this one closes. The click handler
     * clears it before rewarding.
     */
    private boolean isShowRechargeView=false;

    private GridView gridView;
    public RewardAuthor(Context context) {
        super(context);
        init(context);
    }

    public RewardAuthor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RewardAuthor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the activity's reference so it stops pointing at this detached view.
        if (ReadActivity.getInstance()!=null){
            ReadActivity.getInstance().setRewardAuthor(null);
        }
    }

    /**
     * 初始化
     * @param context
     */
    private void init(Context context){
        this.context=context;
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.view_reward_prop,this);
        //初始化控件
        initView();
        //初始化Presenter
        initPresenter(new RewardAuthorPresenter(context,this));
        // Lets ReadActivity reach this view until onDetachedFromWindow clears the link.
        if (ReadActivity.getInstance()!=null){
            ReadActivity.getInstance().setRewardAuthor(this);
        }
    }

    /**
     * 绑定对话框
     * @param dialogPlus
     */
    public void setDialogPlus(DialogPlus dialogPlus) {
        this.dialogPlus = dialogPlus;
    }


    /**
     * 传入道具列表则直接显示，否则从接口获取
     * @param propInfoList
     */
    public void setPropInfoList(List<PropInfo> propInfoList) {
        // A null list makes the presenter request the props, and the result comes back through
        // showProp.
        if (propInfoList!=null){
            showProp(propInfoList);
        }else{
            mPresenter.getProp(AbsHashParams.getMap());
        }
    }

    public void setRechargeInfo(RechargeInfo rechargeInfo) {
        this.rechargeInfo = rechargeInfo;
    }

    private void initView(){
        // Either the activity or its book detail may be missing. In that case the cover and totals
        // keep their layout defaults.
        if (ReadActivity.getInstance()!=null && ReadActivity.getInstance().getBookDetail()!=null){
            BookInfo bookInfo=ReadActivity.getInstance().getBookDetail().getBook();
            if (bookInfo!=null){
                //设置显示封面
                setImageUrl((ImageView) findViewById(R.id.ivCover),"https://res.reader.example/"+bookInfo.getCover(),R.mipmap.lc_book_image);
                //设置打赏数据
                if (bookInfo.getData()!=null){
                    ((TextView) findViewById(R.id.tvRewardCount)).setText(""+bookInfo.getData().getExtcredits3());
                    ((TextView) findViewById(R.id.tvRewardMoney)).setText(""+bookInfo.getData().getExtcredits1());
                }
            }
        }
        //设置落尘币显示
        tvMoney=(TextView)findViewById(R.id.tvLuochenMoney);
        //打赏道具
        gridView = (GridView) findViewById(R.id.gridViewProp);
        adapter=new PropGridViewAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag first, so only the clicked prop is marked selected once
                // setRewardView runs.
                for (int j=0;j<propInfoList.size();j++){
                    propInfoList.get(j).setSelected(false);
                }
                setRewardView(propInfoList.get(position),position);
                // Redraws the grid so getView disables the selected cell and enables the others.
                adapter.notifyDataSetChanged();
            }
        });
        //充值或打赏按钮
        tvRewardAuthor=(TextView)findViewById(R.id.tvRewardAuthor);
    }

    /**
     * Records the selection and picks the button mode. Login is chosen when the guide_activity
     * preference is false, when no user is known, or when the user has no data. Recharge is chosen
     * when the balance is below the prop price, and reward otherwise. For a price of 100, a
     * balance of "80" gives recharge and "100" gives reward. propInfo must not be null, because it
     * is marked selected before any check.
     */
    public void setRewardView(PropInfo propInfo,int index){
        selectPropInfo=propInfo;
        selectPropInfo.setSelected(true);
        this.index=index;
        // Shows zero until a known user's balance replaces it.
        tvMoney.setText("0");
        UserInfo userInfo=null;
        if (ReadActivity.getInstance()!=null){
            userInfo=ReadActivity.getInstance().getUserInfo();
        }
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && userInfo!=null){
            if (userInfo!=null && userInfo.getData()!=null){
                String vipMoney=userInfo.getData().getVipMoney();
                tvMoney.setText(vipMoney);
                // A null balance counts as 0. A non-numeric string makes Float.valueOf throw
                // NumberFormatException.
                float money=vipMoney==null?0f:Float.valueOf(vipMoney);
                if (propInfo==null){
                    rewardType=REWARD_TYPE_RECHARGE;
                }else{
                    if (money>=propInfo.getPrice()){
                        rewardType=REWARD_TYPE_REWARD;
                        tvRewardAuthor.setText(R.string.text_reward_author);
                    }else{
                        rewardType=REWARD_TYPE_RECHARGE;
                    }
                }
            }else{
                rewardType=REWARD_TYPE_LOGIN;
            }
        }else{
            rewardType=REWARD_TYPE_LOGIN;
            tvRewardAuthor.setText(R.string.text_reward_login);
        }

        // The final label is set here from the chosen mode and replaces any label set in the
        // branches above.
        if (rewardType==REWARD_TYPE_LOGIN){
            tvRewardAuthor.setText(R.string.text_reward_login);
        }else if (rewardType==REWARD_TYPE_RECHARGE){
            tvRewardAuthor.setText(R.string.text_recharge_tips);
        }else if (rewardType==REWARD_TYPE_REWARD){
            tvRewardAuthor.setText(R.string.text_reward_author);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    public class PropGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return propInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return propInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view_prop, parent, false);
                holder = new ViewHolder();
                holder.rlItemLayout = (RelativeLayout) convertView.findViewById(R.id.rlItemLayout);
                holder.tvPropName=(TextView)convertView.findViewById(R.id.tvPropName);
                holder.tvPropPrice=(TextView)convertView.findViewById(R.id.tvPropPrice);
                holder.ivPropIcon=(ImageView)convertView.findViewById(R.id.ivPropIcon);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            //设置数据
            if (position == 0){
                // Icons are chosen by grid position, not by prop. Only the first four positions
                // set an image here; other cells keep whatever image the view already has.
                holder.ivPropIcon.setImageResource(R.mipmap.xl_icon);
            }else if (position ==1){
                holder.ivPropIcon.setImageResource(R.mipmap.ys_icon);
            }else if (position ==2){
                holder.ivPropIcon.setImageResource(R.mipmap.jj_icon);
            }else if (position ==3){
                holder.ivPropIcon.setImageResource(R.mipmap.hg_icon);
            }
            holder.tvPropName.setText(propInfoList.get(position).getTitle());
            holder.tvPropPrice.setText(context.getString(R.string.text_reward_luochen_money,String.valueOf(propInfoList.get(position).getPrice())));
            // The selected cell's layout is disabled, and the name and price copy its enabled
            // state, so the selected cell and its texts show in their disabled state.
            if (propInfoList.get(position).isSelected()){
                holder.rlItemLayout.setEnabled(false);
            }else {
                holder.rlItemLayout.setEnabled(true);
            }

            holder.rlItemLayout.findViewById(R.id.tvPropName).setEnabled(holder.rlItemLayout.isEnabled());
            holder.rlItemLayout.findViewById(R.id.tvPropPrice).setEnabled(holder.rlItemLayout.isEnabled());
            return convertView;
        }

        class ViewHolder{
            ImageView ivPropIcon;
            TextView tvPropName;
            TextView tvPropPrice;
            RelativeLayout rlItemLayout;
        }
    }


    /**
     * 初始化对话框控件点击监听
     */
    public com.orhanobut.dialogplus.OnClickListener onClickListener=new com.orhanobut.dialogplus.OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {

            // Only the action button is handled. The mode chosen by setRewardView decides between
            // starting login for request code 19, opening the payment screen, and submitting the
            // reward.
            if (view.getId()== R.id.tvRewardAuthor){
                if (rewardType == REWARD_TYPE_LOGIN) {
                    // On its next call, showProp sees this flag and submits the reward with the
                    // bound dialog.
                    isLoginReward = true;
                    ReadActivity.getInstance().baseStartActivityForResult(LoginActivity.class, 19);
                } else if (rewardType == REWARD_TYPE_RECHARGE) {
                    Intent intent=new Intent(context, PaymentActivity.class);
                    context.startActivity(intent);
                } else if (rewardType == REWARD_TYPE_REWARD) {
                    isShowRechargeView=false;
                    rewardAuthor(dialog);
                }
            }
        }
    };


    /**
     *对话框隐藏监听，显示下一个对话框
     */
    public OnDismissListener onDismissListener=new OnDismissListener() {
        @Override
        public void onDismiss(DialogPlus dialog) {

            // The flag is cleared before anything else, so one dismissal opens at most one
            // recharge dialog.
            if (isShowRechargeView){
                isShowRechargeView=false;
                if (ReadActivity.getInstance()!=null){
                    RechargeView rechargeView=new RechargeView(ReadActivity.getInstance());
                    int price=0;
                    if (selectPropInfo!=null){
                        price=selectPropInfo.getPrice();
                    }
                    // Prices of 100 or more are divided by 100 using integer division; smaller
                    // prices pass through as they are. For example, 500 becomes "5", 250 becomes
                    // "2" and 80 stays "80".
                    rechargeView.setPayMoney(price>=100?(""+price/100):(""+price));
                    rechargeView.setRechargeInfo(null,ReadActivity.getInstance()!=null? ReadActivity.getInstance().getUserInfo():null);
                    rechargeView.setPropInfoList(propInfoList);
                    // Creates a bottom dialog that cannot be cancelled and uses the recharge
                    // view's own adapter and listeners. The view receives the dialog reference
                    // before the dialog is shown.
                    DialogPlus rechargeDialog=DialogPlus.newDialog(context)
                            .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(rechargeView))
                            .setAdapter(rechargeView.getAdapter())
                            .setCancelable(false)
                            .setOnClickListener(rechargeView.onClickListener)
                            .setOnDismissListener(rechargeView.onDismissListener)
                            .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                            .setGravity(Gravity.BOTTOM)
                            .create();
                    rechargeView.setDialog(rechargeDialog);
                    rechargeDialog.show();
                }
            }
        }
    };


        /**
         * 打赏作者
         */
    public void rewardAuthor(DialogPlus dialog){
        // Needs the activity for the book id and a selected prop. Without the activity nothing
        // happens; without a prop a toast asks the reader to choose one.
        if (ReadActivity.getInstance()!=null){
            if (selectPropInfo!=null){
                Map<String,String> parmMap= AbsHashParams.getMap();
                parmMap.put("bid",ReadActivity.getInstance().getBookId());
                // Sends one unit of the selected prop, with its id as iType. The dialog is passed
                // along so showSaveProp can dismiss it.
                parmMap.put("num","1");
                parmMap.put("iType",""+selectPropInfo.getId());
                mPresenter.saveProp(parmMap,dialog);
            }else{
                ToastUtils.showSingleToast(R.string.text_reward_prop_select);
            }
        }
    }

    //////////////////////////////////////
    // 接口返回数据
    //////////////////////////////////////


    @Override
    public void showProp(List<PropInfo> propInfos) {
        // The field takes the caller's list object itself, so the removal below changes that list
        // too.
        propInfoList=propInfos;
        // A null or empty list stops here, with no selection and no grid redraw.
        if (propInfoList==null || propInfoList.size()<=0){
            return;
        }


        // Removes only the first prop priced at 500. The break also stops the index loop right
        // after the list shrinks.
        for (int i=0;i<propInfoList.size();i++){
            PropInfo info=propInfoList.get(i);
            //价格为500的道具不显示
            if (info.getPrice()==500){
                propInfoList.remove(info);
                break;
            }
        }

        for (int i=0;i<propInfoList.size();i++){
            propInfoList.get(i).setSelected(false);
        }
        // With no earlier selection, the second prop is selected by default, and only when at
        // least two props exist.
        if (selectPropInfo==null){
            if (propInfoList.size()>=2){
                setRewardView(propInfoList.get(1),1);
            }
        }else {
            // Looks up the stored prop by id in the new list and selects that entry. If it is not
            // found, the stored object and index are reused.
            PropInfo current=selectPropInfo;
            int currentIndex=index;
            for (int i=0;i<propInfoList.size();i++){
                // Ids are compared as strings, so the check works whatever numeric type getId
                // returns.
                if ((""+propInfoList.get(i).getId()).equals(""+selectPropInfo.getId())){
                    current=propInfoList.get(i);
                    currentIndex=i;
                    break;
                }
            }
            setRewardView(current,currentIndex);
        }
        // Finishes a reward started before login. It submits with the bound dialog and does not
        // check the button mode again.
        if (isLoginReward){
            isLoginReward=false;
            rewardAuthor(dialogPlus);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSaveProp(DialogPlus dialog) {
        // After a successful reward, refreshes the book totals and the user's balance, then closes
        // the dialog if one was passed.
        if (ReadActivity.getInstance()!=null){
            ReadActivity.getInstance().updateBookDetail();
            ReadActivity.getInstance().updateUserInfo();
        }
        if (dialog!=null){
            dialog.dismiss();
        }
        ToastUtils.showSingleToast(R.string.text_reward_success);
    }

}
