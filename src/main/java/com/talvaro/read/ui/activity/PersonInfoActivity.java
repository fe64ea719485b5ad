/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, gender, phone binding and
 * password. When the preference flag is unset, initData first opens LoginActivity under request
 * code 19. The profile is then loaded through mPresenter, and onSuccess fills the rows from the
 * returned UserInfo and from values kept in SharedPreferences. Choosing an avatar runs through the
 * bottom dialog, a permission check, the camera or album, EXIF rotation, a square crop into
 * smallFilePath and an upload. Each step hands the next its file path through the imgPath and
 * smallFilePath fields, which are also saved with the instance state.
 */
package com.talvaro.read.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.media.ExifInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.FileUtils;
import com.talvaro.dev.libs.utils.ImageFactory;
import com.talvaro.dev.libs.utils.MiPictureHelper;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.api.support.UploadWrapper;
import com.talvaro.read.bean.UserInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.contract.UserInfoContract;
import com.talvaro.read.ui.presenter.UserInfoPresenter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.glide.GlideCircleTransform;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class PersonInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    /**
     * Request codes for the screens started from here; onActivityResult tells the results apart by
     * them, so each value must stay distinct from the others and from the login request code 19.
     */
    private static final int CHANGE_PASSWORD = 24;
    private static final int GET_PHONE = 25;
    private static final int PHOTOGRAPH = 32;
    private static final int FROM_ALBUM = 33;
    private static final int CUT_PHOTO = 34;
    private static final int EDIT_NICKNAME = 35;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.input_avatar_iv)
    ImageView inputAvatarIv;
    @BindView(R.id.avatar_rl)
    RelativeLayout avatarRl;
    @BindView(R.id.update_avatar_give_ll)
    LinearLayout updateAvatarGiveLl;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.input_nickname_iv)
    ImageView inputNicknameIv;
    @BindView(R.id.nickname_rl)
    RelativeLayout nicknameRl;
    @BindView(R.id.update_nickname_give_ll)
    LinearLayout updateNicknameGiveLl;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.input_sex_iv)
    ImageView inputSexIv;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.use_id_tv)
    TextView useIdTv;
    @BindView(R.id.phone_num_tv)
    TextView phoneNumTv;
    @BindView(R.id.input_phone_iv)
    ImageView inputPhoneIv;
    @BindView(R.id.phone_num_rl)
    RelativeLayout phoneNumRl;
    @BindView(R.id.update_phone_give_ll)
    LinearLayout updatePhoneGiveLl;
    @BindView(R.id.change_password_rl)
    RelativeLayout changePasswordRl;
    @BindView(R.id.input_password_iv)
    ImageView inputPasswordIv;
    /**
     * Read from preferences after every refresh and shown in the phone row once the server reports
     * a bound phone; it also decides whether an OAuth account must bind a phone before changing
     * its password.
     */
    private String phoneNumber;
    /**
     * Full path of the picture being worked on: the camera's output file, or the picked album
     * file, or its rotated copy. It is set before the next screen is launched, so the result
     * handler can find the file.
     */
    private String imgPath;
    /**
     * Path of the file the crop screen writes to; CUT_PHOTO uploads this file and code 13 of
     * onSuccess shows it.
     */
    private String smallFilePath;
    /**
     * Rebuilt on each avatar-row click; getPhotoFromCamera and getPhotoFromAlbum dismiss it, so
     * they may only run after showBottomDialog has set it.
     */
    private DialogPlus dialogPlus;
    private Uri imgUri;
    private String account;
    /**
     * Request parameters for the presenter, freshly taken from AbsHashParams before each call and
     * then given call-specific keys.
     */
    private Map<String, String> map;
    private DialogPlus sexDialog;

    /*handle picture from local phone*/
    private Handler dealPicHandler = new Handler() {
        // Runs on the main thread once the message queue reaches it. It turns the picked Uri into
        // a file path, fixes rotation, then starts the crop.
        @Override
        public void handleMessage(Message msg) {
            // Any failure in path lookup, file creation or rotation lands in the catch below, and
            // the crop screen is then never opened.
            super.handleMessage(msg);
            try {
                // 获取到用户所选图片的Uri
                Uri uri = (Uri) msg.obj;
                // imgPath now points at the picked album file. That file is the user's own, so a
                // rotation below is saved to a new file, which imgPath then points at.
                imgPath = MiPictureHelper.getPath(PersonInfoActivity.this, uri);//handle picture
                imgPath = rotateImageIdNeed(imgPath, FileUtils.createImgFile().getAbsolutePath());
                // The crop intent is given a content Uri for the possibly new rotated file, not
                // the Uri the album returned.
                Uri imgUris = FileUtils.getImageContentUri(PersonInfoActivity.this, new File(imgPath));
                /*get picture from album already, and cut it for later use*/
                startPhotoZoom(imgUris);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login result is handled whatever its result code: the flag in preferences decides
        // whether to load the profile or close this screen. Code 19 has no case in the switch
        // below, so nothing else happens for it.
        if (requestCode == 19) {
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                phoneNumber = SharedPreferencesUtil.getInstance().getString("phone");
                account = SharedPreferencesUtil.getInstance().getString("account");
                map = AbsHashParams.getMap();
                mPresenter.getActivityStatus(map);
                // Marks this screen's result as OK so the caller can refresh its own copy of the
                // profile.
                setResult(RESULT_OK);
            } else {
                finish();
            }
        }
        // Every branch below needs RESULT_OK; cancelled screens leave the fields and views as they
        // were.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // A password change and a phone binding both re-read phone and account and reload
                // the profile, which redraws the phone row and rechecks the OAuth rule.
                case CHANGE_PASSWORD:
                case GET_PHONE://绑定手机号
                    phoneNumber = SharedPreferencesUtil.getInstance().getString("phone");
                    account = SharedPreferencesUtil.getInstance().getString("account");
                    map = AbsHashParams.getMap();
                    mPresenter.getActivityStatus(map);
                    setResult(RESULT_OK);
                    break;
                case PHOTOGRAPH://照相
                    // The camera wrote into the file made in getPhotoFromCamera; an empty file
                    // means no picture was written, and the flow stops here.
                    if (new File(imgPath).length() > 0) {
                        // imgUri must be set before addPicToAlbum, which broadcasts it.
                        imgUri = FileUtils.getImageContentUri(PersonInfoActivity.this, new File(imgPath));//img path to uri to use
                        addPicToAlbum();//add current pics to album
                        // Source and target are the same path, so an upright copy replaces the
                        // original. The returned path is the same either way, and imgUri still
                        // points at it.
                        rotateImageIdNeed(imgPath, imgPath);//if rotate, correct it
                        /*get picture from camera already, and cut it for later use*/
                        startPhotoZoom(imgUri);
                    }
                    break;
                case FROM_ALBUM://上传相册
                    // The album Uri is handed to dealPicHandler rather than processed inline; the
                    // work still runs on the main thread, after this callback returns.
                    if (data != null) {
                        Message msg = new Message();
                        msg.obj = data.getData();
                        dealPicHandler.sendMessage(msg);
                    }
                    break;
                case CUT_PHOTO:
                    // smallFilePath was chosen in startPhotoZoom before the crop screen opened; it
                    // is restored from saved state if this activity was recreated meanwhile.
                    if (data != null) {
                        map = AbsHashParams.getMap();
                        map.put("action", "avatarUpload");
                        if (!TextUtils.isEmpty(smallFilePath)) {
                            // The cropped file is sent as a multipart part named "avatar" with
                            // action avatarUpload; the view is updated later in onSuccess.
                            mPresenter.uploadAvatar(map,
                                    UploadWrapper.uploadFilePart("avatar", smallFilePath));
                        } else {
                            ToastUtils.showToast("头像上传失败");
                        }


                    }
                    break;
                // A nickname edit triggers the same refresh as the phone and password cases.
                case EDIT_NICKNAME:
                    phoneNumber = SharedPreferencesUtil.getInstance().getString("phone");
                    account = SharedPreferencesUtil.getInstance().getString("account");
                    map = AbsHashParams.getMap();
                    mPresenter.getActivityStatus(map);
                    setResult(RESULT_OK);
                    break;
                default:
                    break;


            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // The camera or crop screen may outlive this one; the files it writes are found again here.
        if (savedInstanceState != null) {
            imgPath = savedInstanceState.getString("imgPath");
            smallFilePath = savedInstanceState.getString("smallFilePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgPath", imgPath);
        outState.putString("smallFilePath", smallFilePath);
    }


    @Override
    protected void onResume() {
        // Page start and end for analytics are paired in onResume and onPause under the same page
        // name.
        TCAgentUtils.onPageStart(mContext, "个人资料");
        super.onResume();
    }

    @Override
    public void onPause() {
        TCAgentUtils.onPageEnd(mContext, "个人资料");
        super.onPause();
    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_person_data);
        BookApi.setInstanceUrl();
        // mPresenter is created here and used by initData, onActivityResult and the sex dialog.
        initPresenter(new UserInfoPresenter(this));
    }

    @Override
    public void initData() {
        // With the flag set, the profile is requested straight away. Otherwise login runs first,
        // and onActivityResult case 19 does the same request or closes the screen.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            phoneNumber = SharedPreferencesUtil.getInstance().getString("phone");
            account = SharedPreferencesUtil.getInstance().getString("account");
            map = AbsHashParams.getMap();
            mPresenter.getActivityStatus(map);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 19);
        }
    }

    @Override
    public void bindEvent() {
        // Only these five rows get clicks; each one has a case in onClick.
        changePasswordRl.setOnClickListener(this);
        avatarRl.setOnClickListener(this);
        nicknameRl.setOnClickListener(this);
        sexRl.setOnClickListener(this);
        phoneNumRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_rl:
                showBottomDialog();
                break;
            case R.id.nickname_rl:
                baseStartActivityForResult(NicknameActivity.class, EDIT_NICKNAME);
                break;
            case R.id.sex_rl:
                showBottomSexDialog();
                break;
            case R.id.phone_num_rl:
                baseStartActivityForResult(BindPhoneActivity.class, GET_PHONE);
                break;
            case R.id.change_password_rl:
                // Accounts whose name contains "OAuth" must have a bound phone before changing the
                // password. The confirm button opens the bind screen under GET_PHONE, so binding
                // refreshes phoneNumber. Other accounts go straight to the password screen.
                if (account.contains("OAuth")) {
                    if (TextUtils.isEmpty(phoneNumber)) {
                        DialogManager.getInstance().initDialog(this, getString(R.string.text_please_bind_phone), new OnDialogButtonClickListener() {
                            @Override
                            public void onDialogConfirmClick() {
                                baseStartActivityForResult(BindPhoneActivity.class, GET_PHONE);
                            }

                            @Override
                            public void onDialogCancelClick() {

                            }
                        }).show();
                    } else {
                        // Both paths open the same screen under CHANGE_PASSWORD, so its result
                        // triggers the status refresh.
                        baseStartActivityForResult(ChangePassWordActivity.class, CHANGE_PASSWORD);
                    }
                } else {
                    baseStartActivityForResult(ChangePassWordActivity.class, CHANGE_PASSWORD);
                }

                break;
        }


    }

    @Override
    protected void onDestroy() {
        BookApi.setInstanceUrl();
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public <T> void onSuccess(T result, int code) {
        switch (code) {
            case 11:
                // Code 11 only stores the gender flag in preferences; the row text is drawn later
                // from that stored value under code 12.
                UserInfo infoLocal = (UserInfo) result;
                SharedPreferencesUtil.getInstance().putBoolean("Gender", infoLocal.isGender());
                break;
            case 12:
                UserInfo info = (UserInfo) result;
                // Gender and user id come from preferences, not from the UserInfo result; UserInfo
                // only supplies the three flags tested below.
                boolean gender = SharedPreferencesUtil.getInstance().getBoolean("Gender");
                if (gender) {
                    sexTv.setText(R.string.text_man);
                } else {
                    sexTv.setText(R.string.text_woman);
                }
                useIdTv.setText(SharedPreferencesUtil.getInstance().getString("uid"));


                if (info.isHasCgAvatar()) {
                    avatarIv.setVisibility(View.VISIBLE);
                    updateAvatarGiveLl.setVisibility(View.GONE);
                    // The avatar URL is read from preferences; code 13 writes it there after an
                    // upload. Failures and the wait both show the default avatar, cropped to a
                    // circle.
                    String avatar = SharedPreferencesUtil.getInstance().getString("avatar");
                    Glide.with(this).load(avatar)
                            .error(R.mipmap.lc_default_avatar)
                            .placeholder(R.mipmap.lc_default_avatar)//预览图
                            .transform(new GlideCircleTransform(mContext))
                            .into(avatarIv);
                } else {
                    avatarIv.setVisibility(View.GONE);
                    updateAvatarGiveLl.setVisibility(View.VISIBLE);
                }



                if (info.isHasCgNkName()) {
                    nicknameTv.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the row's layout size, so the nickname and
                    // hint swap in place.
                    updateNicknameGiveLl.setVisibility(View.INVISIBLE);
                    nicknameTv.setText(SharedPreferencesUtil.getInstance().getString("nickName"));
                } else {
                    nicknameTv.setVisibility(View.INVISIBLE);
                    updateNicknameGiveLl.setVisibility(View.VISIBLE);
                }

                if (info.isHasBindMob()) {
                    phoneNumTv.setVisibility(View.VISIBLE);
                    updatePhoneGiveLl.setVisibility(View.INVISIBLE);
                    inputPhoneIv.setVisibility(View.INVISIBLE);
                    phoneNumTv.setText(phoneNumber);
                    // Once a phone is bound the row is disabled, so onClick no longer opens the
                    // bind screen from it.
                    phoneNumRl.setEnabled(false);

                } else {
                    phoneNumTv.setVisibility(View.INVISIBLE);
                    updatePhoneGiveLl.setVisibility(View.VISIBLE);
                    inputPhoneIv.setVisibility(View.VISIBLE);
                    phoneNumRl.setEnabled(true);
                }


                break;
            case 13:
                UserInfo userInfo = (UserInfo) result;
                avatarIv.setVisibility(View.VISIBLE);
                updateAvatarGiveLl.setVisibility(View.GONE);
                // Shows the local cropped file at once, without another network load. The server's
                // avatar URL is stored for the next profile load.
                Glide.with(this).load(smallFilePath)
                        .error(R.mipmap.lc_default_avatar)
                        .placeholder(R.mipmap.lc_default_avatar)//预览图
                        .transform(new GlideCircleTransform(mContext))
                        .into(avatarIv);
                SharedPreferencesUtil.getInstance().putString("avatar", userInfo.getAvatar());
                // Tells the caller the avatar changed.
                setResult(RESULT_OK);
                break;
        }
    }

    @Override
    public void onFailStatus(int code, int status) {

    }

    /**
     * Inflates a new bottom sheet on every call and replaces dialogPlus, so dismiss calls always
     * reach the sheet now showing.
     */
    private void showBottomDialog() {

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.view_select_avatar, null);
        dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(mMenuView))
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .create();
        TextView photographTv = mMenuView.findViewById(R.id.photograph_tv);
        TextView fromAlbumSelectTv = mMenuView.findViewById(R.id.from_album_select_tv);
        TextView cancelBtn = mMenuView.findViewById(R.id.cancel_btn);

        photographTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*check permission*/
                if (AndPermission.hasPermission(PersonInfoActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    getPhotoFromCamera();
                } else {
                    // Request code 100 links this request to getCameraYes and getCamreaNo, which
                    // carry @PermissionYes(100) and @PermissionNo(100); callback(this) lets the
                    // library find them.
                    AndPermission.with(PersonInfoActivity.this)
                            .requestCode(100)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .rationale(new com.yanzhenjie.permission.RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    AndPermission.rationaleDialog(PersonInfoActivity.this, rationale).show();
                                }
                            })
                            .callback(PersonInfoActivity.this)
                            .send();
                }
            }
        });
        fromAlbumSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*check permission*/
                if (AndPermission.hasPermission(PersonInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    getPhotoFromAlbum();
                } else {
                    // Request code 200 pairs with getReadYes and getReadNo for album access.
                    AndPermission.with(PersonInfoActivity.this)
                            .requestCode(200)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .rationale(new com.yanzhenjie.permission.RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    AndPermission.rationaleDialog(PersonInfoActivity.this, rationale).show();
                                }
                            })
                            .callback(PersonInfoActivity.this)
                            .send();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
    }

    /**
     * Picking a gender sends editUserInfo with "true" for man or "false" for woman. The row text
     * is set at once, without waiting for the server; the stored Gender preference changes only
     * when code 11 arrives.
     */
    private void showBottomSexDialog() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.view_select_sex, null);
        sexDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(mMenuView))
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .create();
        TextView manTv = mMenuView.findViewById(R.id.man_tv);
        TextView womanTv = mMenuView.findViewById(R.id.woman_tv);
        TextView cancelBtn = mMenuView.findViewById(R.id.cancel_btn);

        manTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map = AbsHashParams.getMap();
                map.put("gender", "true");
                // The string value is put into the map as is; onFailStatus is empty, so a failed
                // edit leaves the new text showing.
                mPresenter.editUserInfo(map);
                sexTv.setText(R.string.text_man);
                sexDialog.dismiss();
            }
        });
        womanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map = AbsHashParams.getMap();
                map.put("gender", "false");
                mPresenter.editUserInfo(map);
                sexTv.setText(R.string.text_woman);
                sexDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
            }
        });
        sexDialog.show();
    }

    /**
     * Creates the output file before launching, so the camera writes straight into it and imgPath
     * already names it when the result arrives.
     */
    private void getPhotoFromCamera() {
        dialogPlus.dismiss();
        // 跳转相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //临时读取写入权限
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 创建文件，保存拍摄的照片
        File imageFile = FileUtils.createImgFile();
        imgPath = imageFile.getAbsolutePath();
        // The file is passed to the camera as a Uri from FileUtils.getUriForFile, rather than a
        // raw path.
        Uri imgUri = FileUtils.getUriForFile(PersonInfoActivity.this, imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, PHOTOGRAPH);
    }

    private void getPhotoFromAlbum() {
        dialogPlus.dismiss();
        // ACTION_PICK on the external images collection returns a content Uri in data.getData(),
        // which dealPicHandler turns into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");//对所有图片都能显示都要写成“image/*”
        //跳转相册
        startActivityForResult(intent, FROM_ALBUM);
    }


    /* restore picture after getting from camera*/
    private void addPicToAlbum() {
        // Asks the media scanner to index the new camera photo so it shows up in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imgUri);
        this.sendBroadcast(mediaScanIntent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passing the result on to super lets the permission library's annotated callbacks run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getCameraYes(List<String> grantedPermissions) {
        getPhotoFromCamera();
    }

    /**
     * Shows a toast on denial; if the user also chose never to be asked again, the settings dialog
     * offers the system settings, which is the only way left to grant the permission.
     */
    @PermissionNo(100)
    private void getCamreaNo(List<String> deniedPermissions) {
        ToastUtils.showToast(getString(R.string.reject_permission));
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // Request code 0 has no case in onActivityResult, so coming back from settings starts
            // nothing; the user must tap the option again.
            AndPermission.defaultSettingDialog(this, 0)
                    .show();
        }
    }

    @PermissionYes(200)
    private void getReadYes(List<String> grantedPermissions) {
        getPhotoFromAlbum();
    }

    @PermissionNo(200)
    private void getReadNo(List<String> deniedPermissions) {
        ToastUtils.showToast(getString(R.string.reject_permission));
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 0)
                    .show();
        }
    }

    /**
     * 检测图片是否需要旋转. A turned picture is saved upright to target, and target is returned;
     * otherwise path is.
     */
    private String rotateImageIdNeed(String path, String target) {
        int degree = 0;
        try {

            //用于获取图片文件的属性(如拍摄设备，拍摄日期，图片尺寸，光圈，ISO等)
            ExifInterface exifInterface = new ExifInterface(path);
            //获取图片方向
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            //将获得的方向转换为度数
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

            //旋转
            if (degree != 0) {

                /* 旋转图片 */
                //得到原位图
                //对资源进行缩放，否则直接读取矫正会出现OOM
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first decode reads only the size, without allocating pixels, to choose a
                // sample size.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int width = opts.outWidth;
                int height = opts.outHeight;
                int size = 1;
                // The longer side is reduced toward 360 pixels: size is the long side divided by
                // 360, truncated, plus 1. For 4000 by 3000, 4000 / 360 is 11.1, so size is 12 and
                // the decoded width is roughly 333.
                int base = 360;//360 of width and height

                // Each test needs strict inequality between width and height, so a square picture
                // of any size keeps size 1 and is decoded at full resolution.
                if (width > height && width > base) {
                    size = (int) ((float) width / (float) base) + 1;
                }
                if (height > width && height > base) {
                    size = (int) ((float) height / (float) base) + 1;
                }

                opts.inSampleSize = size > 0 ? size : 1;
                // The second decode, with inSampleSize applied, returns the reduced bitmap that
                // gets rotated.
                opts.inJustDecodeBounds = false;
                Bitmap srcBitmap = BitmapFactory.decodeFile(path, opts);

                //使用Matrix对图片进行处理
                //指定旋转角度
                Matrix matrix = new Matrix();//实例化Matrix
                matrix.postRotate(degree);//设置旋转角度
                //将原图按照Matrix的关系进行变换，注意返回为Bitmap对象
                Bitmap newBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
                //保存旋转后的图片
                ImageFactory.saveImage(newBitmap, target); //保存新的图片
                // Callers use this return value as the picture's path from now on; the upright
                // copy is also reduced in size.
                return target;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Sends the picture to a crop screen for a square 1:1 region scaled to 600 by 600 pixels. The
     * result is written as JPEG into a new file rather than returned in the intent, and the
     * CUT_PHOTO result handler uploads that file.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");// 不是裁剪，他只是按照你设置的参数来响应的处理
        intent.putExtra("aspectX", 1);// 输出图片的宽高比例 例如宽高比为10:10
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);// 输出图片的宽高度
        intent.putExtra("outputY", 600);
        intent.putExtra("return-data", false);//若为false则表示不返回数据
        intent.putExtra("scale", true);//设置是否保持原图的比例裁剪，默认为false
        intent.putExtra("scaleUpIfNeeded", true);//设置输出的最大X和Y不能超过这个值，仅当scale为true的时候才有效
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        // 创建一个临时文件来存储要发生的裁剪
        File mivpaImage = FileUtils.createImgFile();
        // smallFilePath is updated before launching, so onSaveInstanceState keeps it if this
        // screen is destroyed during cropping.
        smallFilePath = mivpaImage.getAbsolutePath();
        // The output location is given as a plain file Uri built from the path.
        Uri uri3 = Uri.fromFile(new File(smallFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri3);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CUT_PHOTO);
    }
}
