/*
 * Holds the detail record for one book and lets it pass between Android components as a
 * Parcelable. The record covers ids, category names, title and author, status flags, latest and
 * VIP chapter update info, ranking data and a nested BookDatas object. A Parcel carries no field
 * names, so the Parcel constructor and writeToParcel must handle the fields in the same sequence
 * with matching types. CREATOR is the entry Android uses to rebuild instances from that data.
 * Every getter and setter stores or returns the value as given, with no checks, so nulls and any
 * numbers pass through unchanged.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 书籍详细信息
 */
public class BookInfo implements Parcelable {
    private int id; //文章ID
    private int siteid; //所属系统编号
    private int channelid; //所属系统ID
    private int tclassid; //顶级栏目ID
    private String tclass; // 顶级栏目名称
    private int nclassid; //栏目ID
    private String nclass; // 栏目的名称
    private String booktitle; //书籍名称，精确搜索
    private int authorid; //作者ID
    private String author; //作者姓名
    /**
     * Stored as a long and parcelled with writeLong and readLong, so changing its type means
     * changing both parcel methods.
     */
    private long bookLength; //文章长度
    private String addtime; //入库时间
    private int state; //状态 0=待审，1=已审

    private String roles; //权限，待定
    private String cover; //书籍大图
    private String htmlPath; //HTML静态文章路径
    private String Pinyin; //作品名称中文拼音，精确搜索
    private String Initial; //作品名称拼音缩写，最小1位
    private int booksq; //作品在其栏目中的顺序
    /**
     * The five boolean flags from here to isDisplay, plus isNotCheck below, each travel through
     * the Parcel as one byte.
     */
    private boolean isVip; //是否为VIP章节
    private boolean isFrist; //是否为首发
    private boolean isCheck; //是否审查
    private boolean isContract; //是否为签约作品
    private boolean isDisplay; //是否正常显示
    private int saveNumber; //连载数

    private int updateid; //最新章节ID
    private String updateTitle; // 最新章节 名称
    private String updateTime; // 最新 章节 更新 时间
    private int vipUpdateid; //	最新章节ID(VIP)

    /**
     * Title of the newest VIP chapter, paired with vipUpdateid and vipUpdateTime and parcelled
     * between those two.
     */
    private String vipUpdateTitle;
    private String vipUpdateTime; // 最新章节 更新 时间(VIP)
    private int lastUpdateid; //	最后更新章节ID
    private String lastUpdateTitle; // 最后章节 名称
    private String lastUpdate; // 最后更新 时间

    private int Series; //是否连载，0=没连载，1=连载
    private String readLable; //	可阅读的标记 12=Vip,13=点卷,14=版权
    private String Styles; //	作品风格，精确搜索

    private String ManType; //备用，现在改为TagName,标签只针对 男生类型作品
    private String WomanType; //备用，现在改为TagName,标签只针对 女生类型作品
    private String timeBack; //	时光倒流
    private String Directional; //定向	// 如 ：95后

    private int weight; //重要程度，用于排序顺序
    private String saleTime; //本书本月销量 用于 排行展示用
    private int editor_id; //	编辑ID	// 单书版权信息
    private int group_id; //	定向	// 版权信息

    private String lastUpdateUrl; //最新章节路由路径
    private boolean isNotCheck; //是否审查
    private String Introduction; //	书籍介绍(最简)
    private String firstChapter; //首发
    /**
     * Nested Parcelable payload, written last and read last in the parcel sequence; a null value
     * round-trips as null.
     */
    private BookDatas data;

    /**
     * Rebuilds a BookInfo from a Parcel filled by writeToParcel, reading each field in exactly the
     * order it was written: ints with readInt, the length with readLong, texts with readString and
     * flags as bytes. Reading out of order shifts every later value; for example, reading tclass
     * before tclassid would give the int field data written for the string and misalign all that
     * follows. Because this is the only declared constructor, the class has no no-arg constructor.
     */
    protected BookInfo(Parcel in) {
        id = in.readInt();
        siteid = in.readInt();
        channelid = in.readInt();
        tclassid = in.readInt();
        tclass = in.readString();
        nclassid = in.readInt();
        nclass = in.readString();
        booktitle = in.readString();
        authorid = in.readInt();
        author = in.readString();
        bookLength = in.readLong();
        addtime = in.readString();
        state = in.readInt();
        roles = in.readString();
        cover = in.readString();
        htmlPath = in.readString();
        Pinyin = in.readString();
        Initial = in.readString();
        booksq = in.readInt();
        // A byte of 0 gives false and any other value gives true, matching the 1 or 0 bytes
        // written in writeToParcel.
        isVip = in.readByte() != 0;
        isFrist = in.readByte() != 0;
        isCheck = in.readByte() != 0;
        isContract = in.readByte() != 0;
        isDisplay = in.readByte() != 0;
        saveNumber = in.readInt();
        updateid = in.readInt();
        updateTitle = in.readString();
        updateTime = in.readString();
        vipUpdateid = in.readInt();
        vipUpdateTitle = in.readString();
        vipUpdateTime = in.readString();
        lastUpdateid = in.readInt();
        lastUpdateTitle = in.readString();
        lastUpdate = in.readString();
        Series = in.readInt();
        readLable = in.readString();
        Styles = in.readString();
        ManType = in.readString();
        WomanType = in.readString();
        timeBack = in.readString();
        Directional = in.readString();
        weight = in.readInt();
        saleTime = in.readString();
        editor_id = in.readInt();
        group_id = in.readInt();
        lastUpdateUrl = in.readString();
        // isNotCheck is read here, after lastUpdateUrl and apart from the other flags, because
        // that is where writeToParcel puts it.
        isNotCheck = in.readByte() != 0;
        Introduction = in.readString();
        firstChapter = in.readString();
        // Passing BookDatas' class loader lets the Parcel find that class when it rebuilds the
        // nested object.
        data = in.readParcelable(BookDatas.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSiteid() {
        return siteid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public int getTclassid() {
        return tclassid;
    }

    public void setTclassid(int tclassid) {
        this.tclassid = tclassid;
    }

    public String getTclass() {
        return tclass;
    }

    public void setTclass(String tclass) {
        this.tclass = tclass;
    }

    public int getNclassid() {
        return nclassid;
    }

    public void setNclassid(int nclassid) {
        this.nclassid = nclassid;
    }

    public String getNclass() {
        return nclass;
    }

    public void setNclass(String nclass) {
        this.nclass = nclass;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public int getAuthorid() {
        return authorid;
    }

    public void setAuthorid(int authorid) {
        this.authorid = authorid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getBookLength() {
        return bookLength;
    }

    public void setBookLength(long bookLength) {
        this.bookLength = bookLength;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    public String getPinyin() {
        return Pinyin;
    }

    /**
     * The parameter name differs from the field only in case, so the bare assignment writes the
     * field without needing this.
     */
    public void setPinyin(String pinyin) {
        Pinyin = pinyin;
    }

    public String getInitial() {
        return Initial;
    }

    public void setInitial(String initial) {
        Initial = initial;
    }

    public int getBooksq() {
        return booksq;
    }

    public void setBooksq(int booksq) {
        this.booksq = booksq;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * Boolean setters drop the is prefix; for example, setVip writes isVip, pairing with the
     * isVip() getter.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isFrist() {
        return isFrist;
    }

    public void setFrist(boolean frist) {
        isFrist = frist;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isContract() {
        return isContract;
    }

    public void setContract(boolean contract) {
        isContract = contract;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public int getSaveNumber() {
        return saveNumber;
    }

    public void setSaveNumber(int saveNumber) {
        this.saveNumber = saveNumber;
    }

    public int getUpdateid() {
        return updateid;
    }

    public void setUpdateid(int updateid) {
        this.updateid = updateid;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getVipUpdateid() {
        return vipUpdateid;
    }

    public void setVipUpdateid(int vipUpdateid) {
        this.vipUpdateid = vipUpdateid;
    }

    public String getVipUpdateTitle() {
        return vipUpdateTitle;
    }

    public void setVipUpdateTitle(String vipUpdateTitle) {
        this.vipUpdateTitle = vipUpdateTitle;
    }

    public String getVipUpdateTime() {
        return vipUpdateTime;
    }

    public void setVipUpdateTime(String vipUpdateTime) {
        this.vipUpdateTime = vipUpdateTime;
    }

    public int getLastUpdateid() {
        return lastUpdateid;
    }

    public void setLastUpdateid(int lastUpdateid) {
        this.lastUpdateid = lastUpdateid;
    }

    public String getLastUpdateTitle() {
        return lastUpdateTitle;
    }

    public void setLastUpdateTitle(String lastUpdateTitle) {
        this.lastUpdateTitle = lastUpdateTitle;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getSeries() {
        return Series;
    }

    public void setSeries(int series) {
        Series = series;
    }

    public String getReadLable() {
        return readLable;
    }

    public void setReadLable(String readLable) {
        this.readLable = readLable;
    }

    public String getStyles() {
        return Styles;
    }

    public void setStyles(String styles) {
        Styles = styles;
    }

    public String getManType() {
        return ManType;
    }

    public void setManType(String manType) {
        ManType = manType;
    }

    public String getWomanType() {
        return WomanType;
    }

    public void setWomanType(String womanType) {
        WomanType = womanType;
    }

    public String getTimeBack() {
        return timeBack;
    }

    public void setTimeBack(String timeBack) {
        this.timeBack = timeBack;
    }

    public String getDirectional() {
        return Directional;
    }

    public void setDirectional(String directional) {
        Directional = directional;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public int getEditor_id() {
        return editor_id;
    }

    public void setEditor_id(int editor_id) {
        this.editor_id = editor_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getLastUpdateUrl() {
        return lastUpdateUrl;
    }

    public void setLastUpdateUrl(String lastUpdateUrl) {
        this.lastUpdateUrl = lastUpdateUrl;
    }

    public boolean isNotCheck() {
        return isNotCheck;
    }

    public void setNotCheck(boolean notCheck) {
        isNotCheck = notCheck;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getFirstChapter() {
        return firstChapter;
    }

    public void setFirstChapter(String firstChapter) {
        this.firstChapter = firstChapter;
    }

    /**
     * Returns the stored object reference, not a copy, so changes made through it show in this
     * BookInfo.
     */
    public BookDatas getData() {
        return data;
    }

    public void setData(BookDatas data) {
        this.data = data;
    }

    /**
     * Returns 0, declaring that the parcelled contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them. Adding or moving a field
     * means making the same change at the same point in both methods. No version marker is
     * written, so both sides must use the same layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(siteid);
        dest.writeInt(channelid);
        dest.writeInt(tclassid);
        dest.writeString(tclass);
        dest.writeInt(nclassid);
        dest.writeString(nclass);
        dest.writeString(booktitle);
        dest.writeInt(authorid);
        dest.writeString(author);
        dest.writeLong(bookLength);
        dest.writeString(addtime);
        dest.writeInt(state);
        dest.writeString(roles);
        dest.writeString(cover);
        dest.writeString(htmlPath);
        dest.writeString(Pinyin);
        dest.writeString(Initial);
        dest.writeInt(booksq);
        // Each boolean becomes one byte, 1 for true and 0 for false, because the constructor reads
        // it back with readByte.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeByte((byte) (isFrist ? 1 : 0));
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeByte((byte) (isContract ? 1 : 0));
        dest.writeByte((byte) (isDisplay ? 1 : 0));
        dest.writeInt(saveNumber);
        dest.writeInt(updateid);
        dest.writeString(updateTitle);
        dest.writeString(updateTime);
        dest.writeInt(vipUpdateid);
        dest.writeString(vipUpdateTitle);
        dest.writeString(vipUpdateTime);
        dest.writeInt(lastUpdateid);
        dest.writeString(lastUpdateTitle);
        dest.writeString(lastUpdate);
        dest.writeInt(Series);
        dest.writeString(readLable);
        dest.writeString(Styles);
        dest.writeString(ManType);
        dest.writeString(WomanType);
        dest.writeString(timeBack);
        dest.writeString(Directional);
        dest.writeInt(weight);
        dest.writeString(saleTime);
        dest.writeInt(editor_id);
        dest.writeInt(group_id);
        dest.writeString(lastUpdateUrl);
        // Written here, after lastUpdateUrl, so it must stay at this point to match the read in
        // the constructor.
        dest.writeByte((byte) (isNotCheck ? 1 : 0));
        dest.writeString(Introduction);
        dest.writeString(firstChapter);
        // The caller's flags are passed on to the nested object, so it sees the same write
        // context, such as a return-value write.
        dest.writeParcelable(data, flags);
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel BookInfo objects, so
     * its name and type must stay as they are.
     */
    public static final Creator<BookInfo> CREATOR = new Creator<BookInfo>() {
        @Override
        public BookInfo createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which does all the field reading.
            return new BookInfo(in);
        }

        @Override
        public BookInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new BookInfo[size];
        }
    };
}
